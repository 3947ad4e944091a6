package com.ss.android.socialbase.downloader.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the downloader library's binder interface s: the filter (u across processes).
 */
public interface s extends IInterface {
    boolean a(r callback) throws RemoteException;

    /** Binder-side base that the ipc stubs extend. */
    abstract class a extends Binder implements s {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
