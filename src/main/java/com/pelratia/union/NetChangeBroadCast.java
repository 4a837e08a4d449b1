package com.pelratia.union;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.phonetools.PhoneTools;
import com.qiji.tool.AndroidCallbackUnity;

/**
 * Registered by FnSdkUnityActivity.RegisterReceiver for connectivity changes. When a change leaves
 * no network connected, it tells the game FnSdkUnityFunction.Msg_NetworkError.
 */
public class NetChangeBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PhoneTools.getNetWorkType(context).isEmpty()) {
            AndroidCallbackUnity.Callback(FnSdkUnityFunction.Msg_NetworkError, "");
        }
    }
}
