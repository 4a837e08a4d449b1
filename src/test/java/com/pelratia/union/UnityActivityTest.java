package com.pelratia.union;

import android.app.Dialog;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ssjj.fnsdk.core.SsjjFNListener;
import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.SsjjFNSpecial;
import com.ssjj.fnsdk.core.entity.SsjjFNUser;
import com.ssjj.fnsdk.core.listener.SsjjFNUserListener;
import com.ssjj.fnsdk.core.share.FNShare;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Base of the activity tests: fresh stand-ins, then FnSdkUnityActivity launched as Android
 * launches it. The test plays Unity (calls the public methods) and the SDK (answers the kept
 * listeners), and reads what Unity received.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityActivityTest {

    protected ActivityController<FnSdkUnityActivity> controller;
    protected FnSdkUnityActivity activity;

    @Before
    public void launch() {
        SsjjFNSDK.reset();
        SsjjFNSpecial.reset();
        FNShare.reset();
        UnityPlayer.messages.clear();
        beforeLaunch();
        controller = Robolectric.buildActivity(FnSdkUnityActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Where a test sets the stand-ins up before onCreate runs.
     */
    protected void beforeLaunch() {
    }

    protected static SsjjFNSDK sdk() {
        return SsjjFNSDK.getInstance();
    }

    protected static SsjjFNSpecial special() {
        return SsjjFNSpecial.getInstance();
    }

    protected static FNShare share() {
        return FNShare.getInstance();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * The messages that reached the given Unity method, oldest first.
     */
    protected static List<String> sent(String method) {
        idle();
        List<String> found = new ArrayList<String>();
        for (String[] message : UnityPlayer.messages) {
            if (message[1].equals(method)) {
                found.add(message[2]);
            }
        }
        return found;
    }

    /**
     * Asserts that exactly this one message reached the method, and returns it.
     */
    protected static String only(String method) {
        List<String> found = sent(method);
        assertEquals("messages to " + method + ": " + found, 1, found.size());
        return found.get(0);
    }

    /**
     * The latest call of that name that the stand-in got; it must have had one.
     */
    protected static SsjjFNSDK.Call call(SsjjFNSDK.Calls calls, String name) {
        idle();
        SsjjFNSDK.Call call = calls.last(name);
        assertNotNull("no call " + name + " in " + names(calls), call);
        return call;
    }

    protected static List<String> names(SsjjFNSDK.Calls calls) {
        List<String> names = new ArrayList<String>();
        for (SsjjFNSDK.Call call : calls) {
            names.add(call.name);
        }
        return names;
    }

    /**
     * Plays the SDK: answers the latest call of that name through the listener the code gave.
     */
    protected static void answer(SsjjFNSDK.Calls calls, String name, int code, SsjjFNParams data) {
        SsjjFNListener listener = call(calls, name).listener();
        listener.onCallback(code, "answer " + code, data);
        idle();
    }

    protected static SsjjFNParams data(Object... keysAndValues) {
        SsjjFNParams params = new SsjjFNParams();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.putObj((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    protected static SsjjFNUserListener userListener() {
        return call(sdk().calls, "setUserListener").listener();
    }

    protected static SsjjFNUser user(String name, String uid, String ext) {
        SsjjFNUser user = new SsjjFNUser();
        user.name = name;
        user.uid = uid;
        user.ext = ext;
        return user;
    }

    /**
     * The exit path: share and SDK released, the activity finished and the process ended.
     */
    protected void assertExited() {
        call(share().calls, "release");
        call(sdk().calls, "exit");
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Taps Cancel on the shown dialog: it closes and the game goes on. Then shows the dialog
     * again and taps Confirm, which exits.
     */
    protected void assertCancelClosesAndConfirmExits(Dialog asked, Runnable showAgain) {
        tap(asked, "Cancel");
        assertFalse(asked.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(sdk().calls.last("exit"));
        showAgain.run();
        Dialog confirmed = latestDialog();
        tap(confirmed, "Confirm");
        assertFalse(confirmed.isShowing());
        assertExited();
    }

    protected static Dialog latestDialog() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /**
     * Every text that the dialog shows, in view order.
     */
    protected static List<String> texts(Dialog dialog) {
        List<TextView> views = new ArrayList<TextView>();
        collect(dialog.getWindow().getDecorView(), views);
        List<String> texts = new ArrayList<String>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * Taps the dialog's button that shows this label, as a finger lifted from it.
     */
    protected static void tap(Dialog dialog, String label) {
        List<TextView> views = new ArrayList<TextView>();
        collect(dialog.getWindow().getDecorView(), views);
        for (TextView view : views) {
            if (view.getText().toString().trim().equals(label)) {
                long now = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + label + " in " + texts(dialog));
    }

    private static void collect(View view, List<TextView> views) {
        if (view instanceof TextView) {
            views.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }
}
