/*
 * Reads a string preference through SharedPrefsStore and returns defaultValue when nothing is
 * stored, an argument is null or empty, or the stored entry is not a string.
 */
package com.welvaren.util.prefs;

import android.content.Context;

import com.welvaren.util.support.DebugLog;

public class PreferenceReader {
	public static String getPreference(Context context, String preName,
			String preKey, String defaultValue) {
	    try {
	        String value = SharedPrefsStore.readString(context, preName, preKey);
	        value = value == null ? defaultValue : value;
	        return value;
	    }
	    catch(ClassCastException ex) {
	        DebugLog.logCommonError(ex.getMessage());
	    }
	    return defaultValue;
	}
}
