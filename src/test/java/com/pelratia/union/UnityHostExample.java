package com.pelratia.union;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Example: plays the Unity host of the plug-in. It launches FnSdkUnityActivity as Android does,
 * makes a few calls as the game's scripts would, and prints every message that reached Unity.
 * Run it with: mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        FnSdkUnityActivity activity = Robolectric.buildActivity(FnSdkUnityActivity.class).setup().get();

        System.out.println("GetPackageName() = " + activity.GetPackageName());
        System.out.println("GetPid() = " + activity.GetPid());
        System.out.println("InitFNSDKFailed() = " + activity.InitFNSDKFailed());
        activity.KrGetRegionInfo();
        activity.initSupportFuncCallBackUnity();
        ShadowLooper.idleMainLooper();

        System.out.println("Messages that reached Unity, in order:");
        for (String[] message : UnityPlayer.messages) {
            // the support-function pairs are separated by char 1, shown here as '|'
            String text = message[2].replace((char) 1, '|');
            System.out.println("  " + message[0] + "." + message[1] + "(\"" + text + "\")");
        }
    }
}
