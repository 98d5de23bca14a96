/*
 * Tests the static bridges the native engine calls into. MethodHelper forwards each typed
 * runMethod call to the listener set with setMethodRunListener. With no listener it gives false,
 * 0, "" or nothing. NativeCallbackCenter passes an engine event on only when the object named in
 * the call is registered. Recorder implements both listener interfaces and logs each call as text,
 * so order and reach can be compared. The test also checks that a GOTO call on InsideMethodHelper
 * starts no activity after relase.
 */
package com.tallatix.coc.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tallatix.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineCallsTest {
    /** Records every call it gets as "name:arg". */
    private static class Recorder implements OnMethodRunningListener, OnNativeCallbackListener {
        /**
         * Only the first parameter is logged, so each call in these tests passes exactly one.
         */
        final List<String> calls = new ArrayList<>();

        public void runMethodGetVoid(String m, String[] p) {
            calls.add(m + ":" + p[0]);
        }

        public boolean runMethodGetBoolean(String m, String[] p) {
            calls.add(m + ":" + p[0]);
            return true;
        }

        public int runMethodGetInt(String m, String[] p) {
            calls.add(m + ":" + p[0]);
            // The fixed returns true, 7 and "s" differ from the no-listener defaults, which shows
            // whether a call reached the listener.
            return 7;
        }

        public String runMethodGetString(String m, String[] p) {
            calls.add(m + ":" + p[0]);
            return "s";
        }

        public void onEngineInitialized() {
            calls.add("init");
        }

        public void onReloadSceneByResDir(String path, boolean reload, OnReplaceSenceListener l) {
            calls.add("reload:" + path);
        }

        public void onSendCommandEvent(String key, String[] p, OnCommandEventListener l) {
            calls.add("command:" + key);
        }
    }

    @Test
    public void methodHelpersReachTheSetListenerOrNull() {
        String[] p = {"x"};
        // relase clears the listener. With none set, the helpers return their defaults and the
        // void call must not throw.
        MethodHelper.relase();
        assertFalse(MethodHelper.runMethodGetBoolean("b", p));
        assertEquals(0, MethodHelper.runMethodGetInt("i", p));
        assertEquals("", MethodHelper.runMethodGetString("s", p));
        MethodHelper.runMethodGetVoid("v", p);

        Recorder r = new Recorder();
        MethodHelper.setMethodRunListener(r);
        MethodHelper.runMethodGetVoid("v", p);
        assertTrue(MethodHelper.runMethodGetBoolean("b", p));
        assertEquals(7, MethodHelper.runMethodGetInt("i", p));
        assertEquals("s", MethodHelper.runMethodGetString("s", p));
        // The four calls arrive in order, each carrying the single argument x.
        assertEquals(List.of("v:x", "b:x", "i:x", "s:x"), r.calls);
        MethodHelper.relase();
        // After relase the recorder gets no fifth call.
        assertEquals(0, MethodHelper.runMethodGetInt("i", p));
        assertEquals(4, r.calls.size());

        InsideMethodHelper.relase();
        // With InsideMethodHelper released, a GOTO call opens nothing, even after the main looper
        // runs.
        InsideMethodHelper.runMethodGetVoid("GOTO", new String[] {"http://example.com/"});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void callbackCenterDispatchesOnlyToRegistered() {
        Recorder a = new Recorder();
        Recorder b = new Recorder();
        Recorder stranger = new Recorder();
        NativeCallbackCenter.setListener(a);
        // Both are registered, and each event goes only to the recorder passed as its first
        // argument.
        NativeCallbackCenter.setListener(b);
        for (Recorder r : new Recorder[] {a, stranger}) {
            NativeCallbackCenter.onEngineInitialized(r);
            NativeCallbackCenter.onReloadSceneByResDir(r, "/dir", true, null);
            NativeCallbackCenter.onCommandSend(r, "k", new String[0], null);
        }
        // A null target is ignored without an error.
        NativeCallbackCenter.onEngineInitialized(null);
        assertEquals(List.of("init", "reload:/dir", "command:k"), a.calls);
        assertTrue(b.calls.isEmpty());
        assertTrue(stranger.calls.isEmpty());

        // After release, events for a are dropped, while b, still registered, receives its own.
        NativeCallbackCenter.release(a);
        NativeCallbackCenter.onEngineInitialized(a);
        NativeCallbackCenter.onEngineInitialized(b);
        assertEquals(3, a.calls.size());
        assertEquals(List.of("init"), b.calls);
        // Releasing b empties the static registration so later tests start without it.
        NativeCallbackCenter.release(b);
    }
}
