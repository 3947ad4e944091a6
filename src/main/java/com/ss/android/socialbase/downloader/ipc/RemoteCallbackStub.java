/*
 * Counterpart of CallbackAdapter: wraps a local z implementation in the y.a base type so each of
 * its three a overloads calls the target directly, and exceptions propagate instead of becoming
 * defaults.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.y;
import com.ss.android.socialbase.downloader.d.z;

final class RemoteCallbackStub extends y.a {
    final z target;

    RemoteCallbackStub(z target) {
        this.target = target;
    }

    @Override
    public void a(int code, com.ss.android.socialbase.downloader.g.c info, String first, String second) throws RemoteException {
        this.target.a(code, info, first, second);
    }

    @Override
    public boolean a(boolean flag) throws RemoteException {
        return this.target.a(flag);
    }

    @Override
    public String a() throws RemoteException {
        return this.target.a();
    }
}
