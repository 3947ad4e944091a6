package com.ss.android.socialbase.downloader.d;

/**
 * Stand-in for the downloader library's local interface p: a download condition checked with two
 * sizes; it may call back later through o.
 */
public interface p {
    boolean a(long first, long second, o callback);
}
