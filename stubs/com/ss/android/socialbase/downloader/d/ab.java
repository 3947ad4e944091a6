package com.ss.android.socialbase.downloader.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the downloader library's binder interface ab: the validator (ac across processes).
 */
public interface ab extends IInterface {
    boolean a(com.ss.android.socialbase.downloader.g.c info) throws RemoteException;

    boolean b(com.ss.android.socialbase.downloader.g.c info) throws RemoteException;

    /** Binder-side base that the ipc stubs extend. */
    abstract class a extends Binder implements ab {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
