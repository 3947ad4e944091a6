package com.ss.android.socialbase.downloader.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the downloader library's binder interface m: the condition's callback (o across
 * processes).
 */
public interface m extends IInterface {
    void a() throws RemoteException;

    /** Binder-side base that the ipc stubs extend. */
    abstract class a extends Binder implements m {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
