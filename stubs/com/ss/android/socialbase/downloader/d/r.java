package com.ss.android.socialbase.downloader.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in for the downloader library's binder interface r: the string-list callback (t across
 * processes).
 */
public interface r extends IInterface {
    void a(List<String> list) throws RemoteException;

    boolean a() throws RemoteException;

    /** Binder-side base that the ipc stubs extend. */
    abstract class a extends Binder implements r {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
