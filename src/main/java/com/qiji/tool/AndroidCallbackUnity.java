package com.qiji.tool;

import com.unity3d.player.UnityPlayer;

/**
 * Sends the plug-in's answers to the game's scripts. Each kind of answer goes to its own receiving
 * Unity object, which the game creates under the name given here; function is the method called on
 * it and message its one argument.
 */
public class AndroidCallbackUnity {

    public static final String CALLBACK_OBJECT = "FnSdkCallback";
    public static final String UPDATE_CALLBACK_OBJECT = "FnSdkUpdateCallback";
    public static final String HOT_UPDATE_CALLBACK_OBJECT = "FnSdkHotUpdateCallback";

    public static void Callback(String function, String message) {
        UnityPlayer.UnitySendMessage(CALLBACK_OBJECT, function, message);
    }

    /**
     * Answers of the version check at start.
     */
    public static void UpdateCallback(String function, String message) {
        UnityPlayer.UnitySendMessage(UPDATE_CALLBACK_OBJECT, function, message);
    }

    /**
     * Answers that the game reads while its hot update runs, such as the region info.
     */
    public static void HotUpdateCallback(String function, String message) {
        UnityPlayer.UnitySendMessage(HOT_UPDATE_CALLBACK_OBJECT, function, message);
    }
}
