/*
 * Adapts a remote g target to the local q interface, forwarding both strings and returning the
 * target's Uri.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.net.Uri;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.q;

final class UriResolverAdapter implements q {
    final com.ss.android.socialbase.downloader.d.g target;

    UriResolverAdapter(com.ss.android.socialbase.downloader.d.g target) {
        this.target = target;
    }

    @Override
    public Uri a(String first, String second) {
        try {
            return this.target.a(first, second);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed remote call yields null, so a null here may mean the call failed.
            return null;
        }
    }
}
