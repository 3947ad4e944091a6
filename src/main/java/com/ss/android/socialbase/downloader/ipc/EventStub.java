/*
 * Exposes an l implementation through the f.a base type by passing each a call's info, error and
 * int value straight to the target; nothing is caught, so exceptions propagate to the caller.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.l;

final class EventStub extends com.ss.android.socialbase.downloader.d.f.a {
    final l target;

    EventStub(l target) {
        this.target = target;
    }

    @Override
    public void a(com.ss.android.socialbase.downloader.g.c info, com.ss.android.socialbase.downloader.e.a error, int value)
            throws RemoteException {
        this.target.a(info, error, value);
    }
}
