/*
 * Exposes a v implementation through the h.a base type, with a returning the target's boolean
 * unchanged and catching nothing.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.v;

final class FlagStub extends com.ss.android.socialbase.downloader.d.h.a {
    final v target;

    FlagStub(v target) {
        this.target = target;
    }

    @Override
    public boolean a() throws RemoteException {
        return this.target.a();
    }
}
