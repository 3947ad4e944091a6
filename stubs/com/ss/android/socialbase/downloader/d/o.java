package com.ss.android.socialbase.downloader.d;

/**
 * Stand-in for the downloader library's local interface o: the condition's callback.
 */
public interface o {
    void a();
}
