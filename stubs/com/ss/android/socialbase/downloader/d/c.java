package com.ss.android.socialbase.downloader.d;

/**
 * Stand-in for the downloader library's local interface c: a config that also gives an int array.
 */
public interface c {
    int[] a();
}
