/*
 * Counterpart of ValidatorAdapter: exposes a local ac implementation through the ab.a base type,
 * passing the g.c argument to the target's a or b and returning its boolean unchanged, with no
 * exception handling.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.ab;
import com.ss.android.socialbase.downloader.d.ac;

final class ValidatorStub extends ab.a {

    final ac target;

    ValidatorStub(ac target) {
        this.target = target;
    }

    @Override
    public boolean a(com.ss.android.socialbase.downloader.g.c info) throws RemoteException {
        return this.target.a(info);
    }

    @Override
    public boolean b(com.ss.android.socialbase.downloader.g.c info) throws RemoteException {
        return this.target.b(info);
    }
}
