package com.ss.android.socialbase.downloader.d;

/**
 * Stand-in for the downloader library's local interface l: an event listener for a download, its
 * error and a value.
 */
public interface l {
    void a(com.ss.android.socialbase.downloader.g.c info, com.ss.android.socialbase.downloader.e.a error, int value);
}
