package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.ab;
import com.ss.android.socialbase.downloader.d.ac;
import com.ss.android.socialbase.downloader.d.ad;
import com.ss.android.socialbase.downloader.d.f;
import com.ss.android.socialbase.downloader.d.h;
import com.ss.android.socialbase.downloader.d.j;
import com.ss.android.socialbase.downloader.d.l;
import com.ss.android.socialbase.downloader.d.m;
import com.ss.android.socialbase.downloader.d.n;
import com.ss.android.socialbase.downloader.d.o;
import com.ss.android.socialbase.downloader.d.p;
import com.ss.android.socialbase.downloader.d.q;
import com.ss.android.socialbase.downloader.d.r;
import com.ss.android.socialbase.downloader.d.s;
import com.ss.android.socialbase.downloader.d.t;
import com.ss.android.socialbase.downloader.d.u;
import com.ss.android.socialbase.downloader.d.v;
import com.ss.android.socialbase.downloader.d.w;
import com.ss.android.socialbase.downloader.d.x;
import com.ss.android.socialbase.downloader.d.y;
import com.ss.android.socialbase.downloader.d.z;

/**
 * Stand-in for the downloader library's ipc converter: a local object goes across a binder in its
 * *Stub, and a remote one comes back as a local type in its *Adapter.
 */
public final class g {
    private g() {
    }

    public static y a(z local) {
        return new RemoteCallbackStub(local);
    }

    public static z a(y remote) {
        return new CallbackAdapter(remote);
    }

    public static n a(p local) {
        return new ConditionStub(local);
    }

    /** The condition's callback has no adapter class of its own; a failed call is printed and dropped. */
    public static o a(final m remote) {
        return () -> {
            try {
                remote.a();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        };
    }

    public static s a(u local) {
        return new FilterStub(local);
    }

    public static t a(r remote) {
        return new StringListAdapter(remote);
    }

    public static f a(l local) {
        return new EventStub(local);
    }

    public static h a(v local) {
        return new FlagStub(local);
    }

    public static j a(x local) {
        return new JsonConfigStub(local);
    }

    public static com.ss.android.socialbase.downloader.d.e a(com.ss.android.socialbase.downloader.downloader.i local) {
        return new ProgressStub(local);
    }

    public static com.ss.android.socialbase.downloader.downloader.i a(com.ss.android.socialbase.downloader.d.e remote) {
        return new ProgressAdapter(remote);
    }

    public static ad a(com.ss.android.socialbase.downloader.downloader.r local) {
        return new RangeStub(local);
    }

    public static w a(com.ss.android.socialbase.downloader.d.i remote) {
        return new TaskCallbackAdapter(remote);
    }

    public static com.ss.android.socialbase.downloader.d.g a(q local) {
        return new UriResolverStub(local);
    }

    public static q a(com.ss.android.socialbase.downloader.d.g remote) {
        return new UriResolverAdapter(remote);
    }

    public static ab a(ac local) {
        return new ValidatorStub(local);
    }

    public static ac a(ab remote) {
        return new ValidatorAdapter(remote);
    }
}
