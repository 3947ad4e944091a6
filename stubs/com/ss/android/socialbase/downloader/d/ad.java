package com.ss.android.socialbase.downloader.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the downloader library's binder interface ad: the two-int query (downloader.r
 * across processes).
 */
public interface ad extends IInterface {
    long a(int first, int second) throws RemoteException;

    /** Binder-side base that the ipc stubs extend. */
    abstract class a extends Binder implements ad {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
