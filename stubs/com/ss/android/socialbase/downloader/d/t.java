package com.ss.android.socialbase.downloader.d;

import java.util.List;

/**
 * Stand-in for the downloader library's local interface t: a callback that takes a list of
 * strings and answers a flag.
 */
public interface t {
    void a(List<String> list);

    boolean a();
}
