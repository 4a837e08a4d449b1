/*
 * Static shortcuts that forward string preferences, log messages and string checks to
 * PreferenceWriter, DebugLog and StringUtil without adding behaviour.
 */
package com.welvaren.util;

import android.content.Context;

import com.welvaren.util.prefs.PreferenceWriter;
import com.welvaren.util.support.DebugLog;
import com.welvaren.util.support.StringUtil;

public class Ut {
    public Ut() {
    }

    public static void setStringParam(Context context, String filepath, String key, String value) {
        PreferenceWriter.savePreference(context, filepath, key, value);
    }

    /**
     * Logs at info level, like base_i, because logBaseTrace uses Log.i; both obey the base flag,
     * which is on by default.
     */
    public static void base_e(String message) {
        DebugLog.logBaseTrace(message);
    }

    public static void base_i(String message) {
        DebugLog.logBaseInfo(message);
    }

    public static void common_e(String message) {
        DebugLog.logCommonError(message);
    }

    public static void common_i(String message) {
        DebugLog.logCommonInfo(message);
    }

    public static void sdk_e(String message) {
        DebugLog.logSdkError(message);
    }

    public static void sdk_i(String message) {
        DebugLog.logSdkInfo(message);
    }

    public static boolean isStringEmpty(String string) {
        return StringUtil.isEmptyString(string);
    }

    /**
     * Also false for the literal "uk", unlike isStringEmpty.
     */
    public static boolean isStringValue(String string) {
        return StringUtil.isValidString(string);
    }
}
