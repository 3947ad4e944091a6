package com.ss.android.socialbase.downloader.g;

/**
 * Stand-in for the downloader library's download info; the ipc wrappers only pass it on.
 */
public class c {
}
