/*
 * Exposes an r implementation through the ad.a base type, forwarding a's two int arguments and
 * returning the target's long result unchanged.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.ad;
import com.ss.android.socialbase.downloader.downloader.r;

final class RangeStub extends ad.a {
    final r target;

    RangeStub(r target) {
        this.target = target;
    }

    @Override
    public long a(int first, int second) throws RemoteException {
        return this.target.a(first, second);
    }
}
