package com.welvaren.net;

import com.welvaren.util.support.DebugLog;

/**
 * Developer traces, written to the sdk log when DebugLog's config turns it on.
 */
public class DebugUtil {

    public static void dev(String tag, String message) {
        DebugLog.logSdkInfo(tag + ": " + message);
    }
}
