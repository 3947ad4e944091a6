package com.ss.android.socialbase.downloader.d;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the downloader library's binder interface g: the uri resolver (q across processes).
 */
public interface g extends IInterface {
    Uri a(String first, String second) throws RemoteException;

    /** Binder-side base that the ipc stubs extend. */
    abstract class a extends Binder implements g {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
