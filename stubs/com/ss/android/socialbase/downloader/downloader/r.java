package com.ss.android.socialbase.downloader.downloader;

/**
 * Stand-in for the downloader library's local two-int query (d.ad across processes).
 */
public interface r {
    long a(int first, int second);
}
