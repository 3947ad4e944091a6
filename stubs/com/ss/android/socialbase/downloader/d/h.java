package com.ss.android.socialbase.downloader.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the downloader library's binder interface h: the flag query (v across processes).
 */
public interface h extends IInterface {
    boolean a() throws RemoteException;

    /** Binder-side base that the ipc stubs extend. */
    abstract class a extends Binder implements h {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
