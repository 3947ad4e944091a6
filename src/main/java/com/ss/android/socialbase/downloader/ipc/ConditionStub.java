/*
 * Exposes a p implementation through the n.a base type, forwarding a's two long arguments as given
 * and passing the m callback through g.a before handing it to the target.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.m;
import com.ss.android.socialbase.downloader.d.n;
import com.ss.android.socialbase.downloader.d.p;

final class ConditionStub extends n.a {
    final p target;

    ConditionStub(p target) {
        this.target = target;
    }

    @Override
    public boolean a(long first, long second, m callback) throws RemoteException {
        return this.target.a(first, second, g.a(callback));
    }
}
