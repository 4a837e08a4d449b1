// Stand-in for the Bugly crash-report service's GameAgent (the service is not rebuilt here): it
// only logs that crash reporting would start.
package com.tencent.bugly.agent;

import android.util.Log;

public class GameAgent {

    public static void initCrashReport(String appId, boolean isDebug) {
        Log.i("GameAgent", "crash report stand-in: appId " + appId + ", debug " + isDebug);
    }
}
