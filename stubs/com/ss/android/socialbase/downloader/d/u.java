package com.ss.android.socialbase.downloader.d;

/**
 * Stand-in for the downloader library's local interface u: a filter that gets a string-list
 * callback.
 */
public interface u {
    boolean a(t callback);
}
