package com.ss.android.socialbase.downloader.downloader;

/**
 * Stand-in for the downloader library's local long-to-int query (d.e across processes).
 */
public interface i {
    int a(long value);
}
