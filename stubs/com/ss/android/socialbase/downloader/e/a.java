package com.ss.android.socialbase.downloader.e;

/**
 * Stand-in for the downloader library's download error; the ipc wrappers only pass it on.
 */
public class a extends Exception {
}
