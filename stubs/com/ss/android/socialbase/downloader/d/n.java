package com.ss.android.socialbase.downloader.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the downloader library's binder interface n: the download condition (p across
 * processes).
 */
public interface n extends IInterface {
    boolean a(long first, long second, m callback) throws RemoteException;

    /** Binder-side base that the ipc stubs extend. */
    abstract class a extends Binder implements n {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
