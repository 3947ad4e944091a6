package com.ss.android.socialbase.downloader.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the downloader library's binder interface e: the long-to-int query (downloader.i
 * across processes).
 */
public interface e extends IInterface {
    int a(long value) throws RemoteException;

    /** Binder-side base that the ipc stubs extend. */
    abstract class a extends Binder implements e {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
