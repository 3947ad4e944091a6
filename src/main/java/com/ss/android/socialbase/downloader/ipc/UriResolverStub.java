/*
 * Counterpart of UriResolverAdapter: exposes a local q implementation through the g.a base type,
 * forwarding both strings and returning its Uri without catching anything.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.net.Uri;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.q;

final class UriResolverStub extends com.ss.android.socialbase.downloader.d.g.a {
    final q target;

    UriResolverStub(q target) {
        this.target = target;
    }

    @Override
    public Uri a(String first, String second) throws RemoteException {
        return this.target.a(first, second);
    }
}
