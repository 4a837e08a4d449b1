/*
 * Stores a string preference through SharedPrefsStore under a class-wide lock. It silently ignores
 * a null context, empty file or key names, null values, and any exception from the write.
 */
package com.welvaren.util.prefs;

import android.content.Context;

import com.welvaren.util.support.StringUtil;

public class PreferenceWriter {
	public static void savePreference(final Context context, String preName,
			String preKey, String value) {
		savePreferenceSync(context, preName, preKey, value);
	}

	private synchronized static void savePreferenceSync(final Context context,
			String preName, String preKey, String value) {
		if (context == null
				|| StringUtil.isEmptyString(preName)
				|| StringUtil.isEmptyString(preKey) || (value == null)) {
			return;
		}
		try {
		    SharedPrefsStore.writeString(context, preName, preKey, value);
		}
		catch(Exception ex) {

		}
	}
}
