package com.ss.android.socialbase.downloader.d;

/**
 * Stand-in for the downloader library's local interface ac: a validator with two checks of a
 * download.
 */
public interface ac {
    boolean a(com.ss.android.socialbase.downloader.g.c info);

    boolean b(com.ss.android.socialbase.downloader.g.c info);
}
