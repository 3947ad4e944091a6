package com.ss.android.socialbase.downloader.d;

/**
 * Stand-in for the downloader library's local interface v: a flag query.
 */
public interface v {
    boolean a();
}
