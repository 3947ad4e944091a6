/*
 * Adapts a remote r target to the local t interface, forwarding the string list and the boolean
 * query as they are.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.r;
import com.ss.android.socialbase.downloader.d.t;

import java.util.List;

final class StringListAdapter implements t {
    final r target;

    StringListAdapter(r target) {
        this.target = target;
    }

    @Override
    public void a(List<String> list) {
        try {
            this.target.a(list);
        } catch (RemoteException e) {
            // Printed and swallowed, so a failed delivery is silent to the caller.
            e.printStackTrace();
        }

    }

    @Override
    public boolean a() {
        try {
            return this.target.a();
        } catch (RemoteException e) {
            e.printStackTrace();
            // A false result can also mean the remote call failed.
            return false;
        }
    }
}
