package com.ss.android.socialbase.downloader.d;

/**
 * Stand-in for the downloader library's local interface z: a callback that takes a notification,
 * answers a flag and gives a string.
 */
public interface z {
    void a(int code, com.ss.android.socialbase.downloader.g.c info, String first, String second);

    boolean a(boolean flag);

    String a();
}
