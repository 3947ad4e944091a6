/*
 * Adapts a remote i target to the local w interface: each of its eleven void callbacks is
 * forwarded to the target method of the same name. Eight take only a g.c argument and three also
 * take an e.a error. Each call has its own try block, so a RemoteException in one callback is
 * printed and swallowed and the next callback is still delivered. Because every method returns
 * void, the caller cannot tell that a notification was lost.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.w;

final class TaskCallbackAdapter implements w{

    /**
     * The remote target receives every callback and is fixed at construction.
     */
    final com.ss.android.socialbase.downloader.d.i target;

    TaskCallbackAdapter(com.ss.android.socialbase.downloader.d.i target) {
        this.target = target;
    }

    @Override
    public void a(com.ss.android.socialbase.downloader.g.c info) {
        try {
            this.target.a(info);
        } catch (RemoteException e) {
            // Swallowing here means the caller cannot notice or retry a lost notification; the
            // same pattern repeats in every method below.
            e.printStackTrace();
        }

    }

    @Override
    public void b(com.ss.android.socialbase.downloader.g.c info) {
        try {
            this.target.b(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void c(com.ss.android.socialbase.downloader.g.c info) {
        try {
            this.target.c(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void d(com.ss.android.socialbase.downloader.g.c info) {
        try {
            this.target.d(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void e(com.ss.android.socialbase.downloader.g.c info) {
        try {
            this.target.e(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * The two-argument a, b and c pass the error along with the info and otherwise follow the
     * one-argument versions.
     */
    @Override
    public void a(com.ss.android.socialbase.downloader.g.c info, com.ss.android.socialbase.downloader.e.a error) {
        try {
            this.target.a(info, error);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void f(com.ss.android.socialbase.downloader.g.c info) {
        try {
            this.target.f(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void g(com.ss.android.socialbase.downloader.g.c info) {
        try {
            this.target.g(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void h(com.ss.android.socialbase.downloader.g.c info) {
        try {
            this.target.h(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void b(com.ss.android.socialbase.downloader.g.c info, com.ss.android.socialbase.downloader.e.a error) {
        try {
            this.target.b(info, error);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void c(com.ss.android.socialbase.downloader.g.c info, com.ss.android.socialbase.downloader.e.a error) {
        try {
            this.target.c(info, error);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }
}
