package com.ss.android.socialbase.downloader.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the downloader library's binder interface y: the remote callback (z across
 * processes).
 */
public interface y extends IInterface {
    void a(int code, com.ss.android.socialbase.downloader.g.c info, String first, String second) throws RemoteException;

    boolean a(boolean flag) throws RemoteException;

    String a() throws RemoteException;

    /** Binder-side base that the ipc stubs extend. */
    abstract class a extends Binder implements y {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
