/*
 * Runs one download per Notify call. Notify posts onStart through the main-thread handler and
 * starts a worker thread, which streams the response into a file and refreshes a notification
 * whenever the whole-number percent changes. At the end, report runs on the main thread, cancels
 * that notification and hands the listener either the file path or the exception text. The
 * listener field is read only when each posted step runs, so a listener set just after Notify
 * still hears of the end.
 */
package com.google.psoffers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.google.dmservice.Defender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a Defender's link on a worker thread into the app's download folder, with a progress
 * notification carrying its message when notiType is 0. The listener hears of it on the main thread.
 */
public class ProgressNotify {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadListener listener;

    public ProgressNotify(Context context) {
        this.context = context;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void Notify(final Defender defender) {
        handler.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        new Thread(new Runnable() {
            public void run() {
                download(defender);
            }
        }).start();
    }

    private void download(Defender defender) {
        File file = null;
        try {
            URL url = new URL(defender.linkUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // A status other than 200, such as 404, fails before any file exists and is reported
            // as "java.io.IOException: HTTP 404".
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // The name is the last segment of the URL path: "/files/game.apk" gives "game.apk",
            // while "/" gives "" and so becomes "download". An existing file of that name is
            // overwritten.
            String name = new File(url.getPath()).getName();
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            file = new File(dir != null ? dir : context.getFilesDir(), name.length() > 0 ? name : "download");
            long total = conn.getContentLengthLong();
            long done = 0;
            int shown = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // total is -1 when the length is unknown, which keeps percent at 0 and the
                    // notification at one update. With 1,000,000 bytes, the first 8192 give 0, and
                    // since percent only rises the notification changes at most 101 times; done *
                    // 100 stays a long, so large files do not overflow.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != shown) {
                        shown = percent;
                        progress(defender, percent);
                    }
                }
            }
            report(file.getPath(), true);
        } catch (Exception e) {
            // A partial file is removed on any failure, including a failed read or write.
            if (file != null) {
                file.delete();
            }
            report(e.toString(), false);
        }
    }

    private void progress(Defender defender, int percent) {
        if (defender.notiType != 0) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("download", defender.message, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, "download");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(defender.message).setProgress(100, percent, false);
        // The id is this instance's identity hash, the same one report cancels, so each update
        // replaces the previous notification instead of adding one.
        nm.notify(System.identityHashCode(this), builder.build());
    }

    private void report(final String result, final boolean ok) {
        handler.post(new Runnable() {
            public void run() {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(System.identityHashCode(ProgressNotify.this));
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onFinish(result);
                } else {
                    listener.onFailed(result);
                }
            }
        });
    }
}
