/*
 * Mirrors ProgressAdapter: exposes a local i implementation through the e.a base type, returning
 * the target's int for each long value without catching anything.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

final class ProgressStub extends com.ss.android.socialbase.downloader.d.e.a {

    final com.ss.android.socialbase.downloader.downloader.i target;

    ProgressStub(com.ss.android.socialbase.downloader.downloader.i target) {
        this.target = target;
    }

    @Override
    public int a(long value) throws RemoteException {
        return this.target.a(value);
    }
}
