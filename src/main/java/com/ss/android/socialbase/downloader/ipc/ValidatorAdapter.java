/*
 * Adapts a remote ab target to the local ac interface, forwarding the g.c argument to the a or b
 * method of the same name and returning its boolean.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.ab;
import com.ss.android.socialbase.downloader.d.ac;

final class ValidatorAdapter implements ac {

    final ab target;

    ValidatorAdapter(ab target) {
        this.target = target;
    }

    @Override
    public boolean a(com.ss.android.socialbase.downloader.g.c info) {
        try {
            return this.target.a(info);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed remote call counts as false, so it reads the same as a negative answer.
            return false;
        }
    }

    @Override
    public boolean b(com.ss.android.socialbase.downloader.g.c info) {
        try {
            return this.target.b(info);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
