/*
 * Adapts a y target to the z interface: every call is forwarded as is, and a RemoteException from
 * the target is printed and swallowed, so z callers never see it.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.y;
import com.ss.android.socialbase.downloader.d.z;

final class CallbackAdapter implements z{

    final y target;

    CallbackAdapter(y target) {
        this.target = target;
    }

    @Override
    public void a(int code, com.ss.android.socialbase.downloader.g.c info, String first, String second) {
        try {
            this.target.a(code, info, first, second);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean a(boolean flag) {
        try {
            return this.target.a(flag);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed call returns false, which looks the same as a real false answer.
            return false;
        }
    }

    @Override
    public String a() {
        try {
            return this.target.a();
        } catch (RemoteException e) {
            e.printStackTrace();
            // A null result here means the remote call failed.
            return null;
        }
    }
}
