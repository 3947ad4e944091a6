package com.ss.android.socialbase.downloader.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the downloader library's binder interface f: the event listener (l across
 * processes).
 */
public interface f extends IInterface {
    void a(com.ss.android.socialbase.downloader.g.c info, com.ss.android.socialbase.downloader.e.a error, int value) throws RemoteException;

    /** Binder-side base that the ipc stubs extend. */
    abstract class a extends Binder implements f {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
