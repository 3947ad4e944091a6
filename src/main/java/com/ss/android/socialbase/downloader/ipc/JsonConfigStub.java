/*
 * Exposes an x implementation through the j.a base type, turning the incoming string into a
 * JSONObject for the target.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.d.x;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonConfigStub extends com.ss.android.socialbase.downloader.d.j.a {

    final x target;

    JsonConfigStub(x target) {
        this.target = target;
    }

    @Override
    public void a(String json) throws RemoteException {
        // Null or empty strings never reach the target; malformed JSON is printed and dropped, so
        // the caller sees no error.
        if (!TextUtils.isEmpty(json)) {
            try {
                this.target.a(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public String a() throws RemoteException {
        return this.target.b();
    }

    @Override
    public int[] b() throws RemoteException {
        // Returns null unless the target also implements c.
        return this.target instanceof com.ss.android.socialbase.downloader.d.c
                ? ((com.ss.android.socialbase.downloader.d.c)this.target).a() : null;
    }
}
