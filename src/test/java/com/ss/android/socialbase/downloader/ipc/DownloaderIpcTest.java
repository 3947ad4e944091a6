/*
 * Tests the IPC wrappers by recording calls: rec builds dynamic proxies that log each method name
 * and its arguments into calls and answer from ANSWERS, and took pops the oldest logged call and
 * compares it. The first test passes recorders through g.a once or twice and expects every call,
 * argument and result to arrive unchanged, including callbacks handed back as arguments. The
 * second uses dead proxies that throw RemoteException and expects defaults instead of exceptions.
 * The third feeds bad JSON to the config wrapper.
 */
package com.ss.android.socialbase.downloader.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.d.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloaderIpcTest {
    private static final Uri URI = Uri.parse("content://downloads/1");
    /**
     * Canned answers keyed by a method's return type. Any type not listed gets null, which is fine
     * for void, but for an unlisted primitive return type the proxy throws NullPointerException,
     * so each primitive type the tested interfaces return must appear here.
     */
    private static final Map<Class<?>, Object> ANSWERS = Map.of(boolean.class, true, int.class, 7,
            long.class, 9L, String.class, "s", Uri.class, URI, int[].class, new int[]{4, 2});

    /**
     * Shared by every recorder in one test, oldest first; each entry is the method name followed
     * by its arguments, so checks must consume entries in the order the calls happened.
     */
    private final List<List<Object>> calls = new ArrayList<>();
    private final com.ss.android.socialbase.downloader.g.c info = new com.ss.android.socialbase.downloader.g.c();
    private final com.ss.android.socialbase.downloader.e.a error = new com.ss.android.socialbase.downloader.e.a();

    /** An object of the given interfaces that logs each call and answers by its return type. */
    @SuppressWarnings("unchecked")
    private <T> T rec(Class<T> type, Class<?>... more) {
        List<Class<?>> types = new ArrayList<>(Arrays.asList(more));
        types.add(type);
        // The interface list is more followed by type, so rec(x.class, c.class) yields one object
        // that is both; type's class loader must see all of them.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), types.toArray(new Class<?>[0]), (p, m, args) -> {
            List<Object> call = new ArrayList<>(Arrays.asList(m.getName()));
            // A call with no arguments hands the handler null rather than an empty array, so it is
            // normalised to keep entries like ["a"].
            call.addAll(Arrays.asList(args == null ? new Object[0] : args));
            calls.add(call);
            return ANSWERS.get(m.getReturnType());
        });
    }

    /** A remote side whose binder is gone. */
    @SuppressWarnings("unchecked")
    private <T> T dead(Class<T> type) {
        // A checked RemoteException leaves the proxy unchanged only for methods that declare it;
        // for any other method the proxy rethrows it wrapped in UndeclaredThrowableException.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            throw new RemoteException("dead");
        });
    }

    private void took(Object... call) {
        // remove(0) on an empty log throws IndexOutOfBoundsException instead of an assertion
        // message; entries left over at the end of a test are never checked.
        assertEquals(Arrays.asList(call), calls.remove(0));
    }

    @Test
    public void wrappersHandCallsAndResultsThrough() throws Exception {
        // local -> stub -> adapter, as the two processes see each other
        z callback = g.a(g.a(rec(z.class)));
        callback.a(1, info, "x", "y");
        took("a", 1, info, "x", "y");
        // Every recorded boolean method answers true, so this shows the result crossed both
        // wrappings; it does not test how false is carried.
        assertTrue(callback.a(false));
        took("a", false);
        assertEquals("s", callback.a());
        took("a");
        assertEquals(7, g.a(g.a(rec(com.ss.android.socialbase.downloader.downloader.i.class))).a(5L));
        took("a", 5L);
        assertEquals(URI, g.a(g.a(rec(q.class))).a("path", "name"));
        took("a", "path", "name");
        ac validator = g.a(g.a(rec(ac.class)));
        assertTrue(validator.a(info));
        took("a", info);
        assertTrue(validator.b(info));
        took("b", info);

        // local objects behind their stubs
        assertEquals(9L, g.a(rec(com.ss.android.socialbase.downloader.downloader.r.class)).a(2, 3));
        took("a", 2, 3);
        assertTrue(g.a(rec(v.class)).a());
        took("a");
        g.a(rec(l.class)).a(info, error, 4);
        took("a", info, error, 4);
        j config = g.a(rec(x.class));
        config.a("{\"k\":1}");
        // The argument that reached the recorder is compared by its string form, so it need not be
        // the String passed in, only print as the same JSON.
        assertEquals("{\"k\":1}", calls.remove(0).get(1).toString());
        assertEquals("s", config.a());
        took("b");

        // the condition and the filter get their binder callbacks back as local ones
        m remoteDone = rec(m.class);
        assertTrue(g.a(rec(p.class)).a(1L, 2L, remoteDone));
        // The fourth argument is not remoteDone itself; calling a() on it must still land on
        // remoteDone, which the took below checks.
        List<Object> call = calls.remove(0);
        assertEquals(Arrays.asList("a", 1L, 2L), call.subList(0, 3));
        ((o) call.get(3)).a();
        took("a");
        assertTrue(g.a(rec(u.class)).a(rec(r.class)));
        // As with the condition, the filter's argument is a different object, and both of its
        // methods must still reach the recorder passed in.
        t list = (t) calls.remove(0).get(1);
        list.a(Arrays.asList("u1", "u2"));
        took("a", Arrays.asList("u1", "u2"));
        assertTrue(list.a());
        took("a");

        // task callbacks, with and without the error
        w task = g.a(rec(i.class));
        task.a(info);
        task.b(info);
        task.c(info);
        task.d(info);
        task.e(info);
        task.f(info);
        task.g(info);
        task.h(info);
        task.a(info, error);
        task.b(info, error);
        task.c(info, error);
        // Splitting on the empty string gives the eight one-letter names a to h in order, matching
        // the eight one-argument calls above.
        for (String name : "abcdefgh".split("")) {
            took(name, info);
        }
        took("a", info, error);
        took("b", info, error);
        took("c", info, error);
    }

    @Test
    public void deadRemoteSidesGiveFallbacks() throws Exception {
        z callback = g.a(dead(y.class));
        // void calls on a dead remote side must return without throwing.
        callback.a(1, info, "x", "y");
        // With the binder gone, the test expects false for booleans, 0 for ints and null for
        // objects, whatever the live side would have answered.
        assertFalse(callback.a(true));
        assertNull(callback.a());
        assertEquals(0, g.a(dead(e.class)).a(5L));
        assertNull(g.a(dead(com.ss.android.socialbase.downloader.d.g.class)).a("path", "name"));
        ac validator = g.a(dead(ab.class));
        assertFalse(validator.a(info));
        assertFalse(validator.b(info));
        t list = g.a(dead(r.class));
        list.a(Arrays.asList("u1"));
        assertFalse(list.a());
        g.a(dead(m.class)).a();
        w task = g.a(dead(i.class));
        task.a(info);
        task.h(info);
        task.c(info, error);
    }

    @Test
    public void jsonConfigSkipsBadJsonAndGivesIntsOnlyForC() throws Exception {
        j plain = g.a(rec(x.class));
        // Empty, null and malformed JSON must all stop before the recorder, which the empty log
        // below confirms.
        plain.a("");
        plain.a(null);
        plain.a("{not json");
        // plain.b() also leaves no entry, so for an object that is not also a c the test expects
        // null without the recorder being asked.
        assertNull(plain.b());
        assertTrue(calls.isEmpty());
        // Adding c to the proxy's interfaces makes b() reach the recorder and return the int[]
        // from ANSWERS.
        assertArrayEquals(new int[]{4, 2}, g.a(rec(x.class, c.class)).b());
    }
}
