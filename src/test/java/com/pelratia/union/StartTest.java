package com.pelratia.union;

import com.qiji.tool.AndroidCallbackUnity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class StartTest extends UnityActivityTest {

    @Test
    public void startRunsTheVersionCheckAfterTheSdkStarts() {
        assertArrayEquals(new String[]{AndroidCallbackUnity.UPDATE_CALLBACK_OBJECT, "SDKVersionCheck", "NoNewVersion"},
                UnityPlayer.messages.get(0));
        assertEquals(activity, UnityPlayer.currentActivity);
    }
}
