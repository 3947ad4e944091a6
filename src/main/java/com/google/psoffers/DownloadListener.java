package com.google.psoffers;

/**
 * States of a download, called on the main thread: the saved file's path on finish, the reason
 * on failure.
 */
public interface DownloadListener {
    /**
     * Always posted before onFinish or onFailed, on the same main looper.
     */
    void onStart();

    void onFinish(String result);

    void onFailed(String result);
}
