package com.ss.android.socialbase.downloader.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the downloader library's binder interface i: the task callback (w across processes).
 */
public interface i extends IInterface {
    void a(com.ss.android.socialbase.downloader.g.c info) throws RemoteException;

    void b(com.ss.android.socialbase.downloader.g.c info) throws RemoteException;

    void c(com.ss.android.socialbase.downloader.g.c info) throws RemoteException;

    void d(com.ss.android.socialbase.downloader.g.c info) throws RemoteException;

    void e(com.ss.android.socialbase.downloader.g.c info) throws RemoteException;

    void a(com.ss.android.socialbase.downloader.g.c info, com.ss.android.socialbase.downloader.e.a error) throws RemoteException;

    void f(com.ss.android.socialbase.downloader.g.c info) throws RemoteException;

    void g(com.ss.android.socialbase.downloader.g.c info) throws RemoteException;

    void h(com.ss.android.socialbase.downloader.g.c info) throws RemoteException;

    void b(com.ss.android.socialbase.downloader.g.c info, com.ss.android.socialbase.downloader.e.a error) throws RemoteException;

    void c(com.ss.android.socialbase.downloader.g.c info, com.ss.android.socialbase.downloader.e.a error) throws RemoteException;

    /** Binder-side base that the ipc stubs extend. */
    abstract class a extends Binder implements i {
        /**
         * Unlike a generated AIDL Stub, this base has no onTransact, so calls from another process
         * never reach these methods.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
