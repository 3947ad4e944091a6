/*
 * Exposes a u implementation through the s.a base type; a passes the incoming r callback through
 * g.a and returns the target's boolean answer unchanged.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.r;
import com.ss.android.socialbase.downloader.d.s;
import com.ss.android.socialbase.downloader.d.u;

final class FilterStub extends s.a {
    final u target;

    FilterStub(u target) {
        this.target = target;
    }

    @Override
    public boolean a(r callback) throws RemoteException {
        return this.target.a(g.a(callback));
    }
}
