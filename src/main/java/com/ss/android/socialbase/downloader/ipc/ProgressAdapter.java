/*
 * Adapts a remote e target to the local i interface: a forwards its long argument and returns the
 * target's int.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

final class ProgressAdapter implements com.ss.android.socialbase.downloader.downloader.i {
    final com.ss.android.socialbase.downloader.d.e target;

    ProgressAdapter(com.ss.android.socialbase.downloader.d.e target) {
        this.target = target;
    }

    @Override
    public int a(long value) {
        try {
            return this.target.a(value);
        } catch (RemoteException e) {
            e.printStackTrace();
            // 0 is returned when the remote call fails.
            return 0;
        }
    }
}
