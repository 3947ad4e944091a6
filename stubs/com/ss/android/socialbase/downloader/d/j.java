package com.ss.android.socialbase.downloader.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the downloader library's binder interface j: the JSON config (x across processes,
 * as a JSON string).
 */
public interface j extends IInterface {
    void a(String json) throws RemoteException;

    String a() throws RemoteException;

    int[] b() throws RemoteException;

    /** Binder-side base that the ipc stubs extend. */
    abstract class a extends Binder implements j {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
