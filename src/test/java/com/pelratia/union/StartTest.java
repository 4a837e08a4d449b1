/*
 * Checks what FnSdkUnityActivity does at launch and afterwards: which SDK and share calls it
 * makes, what it sends to Unity through UnityPlayer.messages, and how it answers device, memory
 * and storage queries. The base class launches one activity before each test. Tests that need
 * other starting conditions reset the SDK state or change storage, then launch a second activity.
 * Update outcomes are driven by calling the methods of the listener that the activity handed to
 * checkAndUpdateVersion, then reading what was sent to SDKVersionCheck.
 */
package com.pelratia.union;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Debug;
import android.os.Environment;

import com.qiji.tool.AndroidCallbackUnity;
import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.listener.SsjjFNUpdateListener;
import com.ssjj.fnsdk.platform.FNConfig;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A1 start, A2 version check, A10 device and memory.
 */
public class StartTest extends UnityActivityTest {

    /**
     * Returns the listener from the latest checkAndUpdateVersion call; call() runs the main looper
     * first and fails the test if the activity never made that call.
     */
    private SsjjFNUpdateListener updateListener() {
        return call(sdk().calls, "checkAndUpdateVersion").listener();
    }

    /**
     * Runs a second activity through create, start and resume, so its launch-time work sees the
     * SDK settings and storage state the test has set since the base launch.
     */
    private static FnSdkUnityActivity launchAgain() {
        return Robolectric.buildActivity(FnSdkUnityActivity.class).setup().get();
    }

    @Test
    public void startLoadsStringsStartsSdkAndShareThenChecksTheVersion() {
        assertEquals(Content.Instance.ENDic, Content.Instance.CurrentDic);
        call(sdk().calls, "setUserListener");
        call(share().calls, "init");
        assertArrayEquals(new String[]{AndroidCallbackUnity.UPDATE_CALLBACK_OBJECT, "SDKVersionCheck", "NoNewVersion"},
                UnityPlayer.messages.get(0));
        assertFalse(activity.InitFNSDKFailed());
        // external storage is not mounted here, which counts as too little
        assertTrue(activity.LeftExternalMemTooLow());
    }

    @Test
    public void failedSdkStartTellsUnityAndSkipsLoginAndVersionCheck() {
        // The base launch already ran, so the SDK record and Unity messages are reset first;
        // otherwise the earlier successful start would show up in the assertions.
        SsjjFNSDK.reset();
        UnityPlayer.messages.clear();
        // Set before launching so the new activity's SDK start fails with this reason, which
        // reaches Unity unchanged as the FnSdkInitFailed message.
        sdk().initFailure = "no network";
        FnSdkUnityActivity failed = launchAgain();
        assertEquals("no network", only(FnSdkUnityFunction.FnSdkInitFailed));
        assertTrue(failed.InitFNSDKFailed());
        // After a failed start no version check is made and no user listener is registered.
        assertTrue(sent("SDKVersionCheck").isEmpty());
        assertNull(sdk().calls.last("setUserListener"));
    }

    @Test
    public void everyUpdateOutcomeReachesUnityAndSetsItsFlag() {
        SsjjFNUpdateListener listener = updateListener();
        listener.onNotSDCard();
        listener.onNormalUpdateLoading();
        listener.onForceUpdateLoading();
        listener.onException("disk full");
        listener.onCheckVersionFailure();
        listener.onCancelNormalUpdate();
        // NoNewVersion comes first because the launch already sent it; each listener call then
        // adds one message, in call order.
        assertEquals(asList("NoNewVersion", "NoSDCard", "NormalUpdate", "ForceUpdate", "UpdateExpception",
                "CheckVersionFailure", "CancelNormalUpdate"), sent("SDKVersionCheck"));
        assertTrue(activity.isUpdating);
        assertTrue(activity.ApkUpdateException());
        assertTrue(activity.CheckAPKVersionFailed());
        // None of these outcomes finishes the activity, unlike cancelling a forced update.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void versionCheckNetworkErrorOpensTheLocalizedDialogWhoseCancelClosesAndOkExits() {
        SsjjFNUpdateListener listener = updateListener();
        listener.onNetWorkError();
        assertEquals(asList("NoNewVersion", "NetworkError"), sent("SDKVersionCheck"));
        Dialog asked = latestDialog();
        // The texts are English because the English dictionary is current; the runnable shows the
        // dialog again by repeating the network error.
        assertEquals(asList("Network Error", "Please check your network", "Confirm", "Cancel"), texts(asked));
        assertCancelClosesAndConfirmExits(asked, listener::onNetWorkError);
    }

    @Test
    public void cancellingAForcedUpdateExits() {
        updateListener().onCancelForceUpdate();
        assertEquals(asList("NoNewVersion", "CancelForceUpdate"), sent("SDKVersionCheck"));
        assertExited();
    }

    /**
     * Answers getProcessMemoryInfo as a device does, which Robolectric leaves unanswered.
     */
    @Implements(ActivityManager.class)
    public static class DeviceMemory extends ShadowActivityManager {
        /**
         * Returns one MemoryInfo whatever pids are asked for.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.dalvikPss = 204800;
            return new Debug.MemoryInfo[]{info};
        }
    }

    @Test
    @Config(shadows = DeviceMemory.class)
    public void deviceAndMemoryQueries() {
        assertEquals("com.pelratia.union", activity.GetPackageName());
        assertEquals(FNConfig.fn_platformId, activity.GetPid());
        assertEquals(FNConfig.fn_platformTag, activity.GetPTag());
        // Storage is unmounted by default here, so availability is false and the free size is 0.
        assertFalse(activity.externalMemoryAvailable());
        assertEquals(0, activity.getAvailableExternalMemorySize());
        // 204800 kB of this app's process
        assertEquals("210 MB", activity.getApiMemory());
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(asList(new ActivityManager.RunningAppProcessInfo("other.app", 9, null)));
        // With only another app's process listed, no process of this app is found and the answer
        // is the text not find.
        assertEquals("not find", activity.getApiMemory());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 25856 blocks of 4096 bytes are 101 MB
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 30000, 25856, 25856);
        assertTrue(activity.externalMemoryAvailable());
        assertEquals(101, activity.getAvailableExternalMemorySize());
        // A fresh launch is needed for the too-low check to see the mounted storage and the new
        // stats; 101 MB passes.
        assertFalse(launchAgain().LeftExternalMemTooLow());
        // exactly 100 MB still counts as too low
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 30000, 25600, 25600);
        assertTrue(launchAgain().LeftExternalMemTooLow());
    }
}
