// Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt here). It keeps every
// message that the plug-in sends to the game's scripts, in order, where a test or an example reads
// it, and logs it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {

    public static Activity currentActivity;

    /**
     * Every message sent so far, each as {object, method, message}.
     */
    public static final List<String[]> messages = new CopyOnWriteArrayList<String[]>();

    public static void UnitySendMessage(String object, String method, String message) {
        messages.add(new String[]{object, method, message});
        Log.i("Unity", object + "." + method + "(" + message + ")");
    }
}
