package com.ss.android.socialbase.downloader.d;

import android.net.Uri;

/**
 * Stand-in for the downloader library's local interface q: a uri resolver for two strings.
 */
public interface q {
    Uri a(String first, String second);
}
