package com.pelratia.union;

import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.SsjjFNSpecial;
import com.ssjj.fnsdk.core.share.FNShare;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Base of the activity tests: fresh stand-ins, then FnSdkUnityActivity launched as Android
 * launches it. The test plays Unity (calls the public methods) and the SDK (answers the kept
 * listeners), and reads what Unity received.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityActivityTest {

    protected FnSdkUnityActivity activity;

    @Before
    public void launch() {
        SsjjFNSDK.reset();
        SsjjFNSpecial.reset();
        FNShare.reset();
        UnityPlayer.messages.clear();
        beforeLaunch();
        activity = Robolectric.buildActivity(FnSdkUnityActivity.class).setup().get();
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
}
