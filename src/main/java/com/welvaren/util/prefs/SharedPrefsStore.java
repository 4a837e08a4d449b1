/*
 * Package-private helpers that read and write one string in a private SharedPreferences file named
 * by preName.
 */
package com.welvaren.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvaren.util.support.StringUtil;

public class SharedPrefsStore {
    static String readString(Context context, String preName, String preKey) {
        if (context == null || StringUtil.isEmptyString(preName) || StringUtil.isEmptyString(preKey)) {
            // PreferenceReader turns this null into its default value.
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
        // Throws ClassCastException if the key holds a non-string value, which PreferenceReader
        // catches.
        String value = sharedPreferences.getString(preKey, null);
        return value;
    }

    static void writeString(Context context, String preName, String preKey, String value) {
        if (context == null || StringUtil.isEmptyString(preName) || StringUtil.isEmptyString(preKey) || (value == null)) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(preKey, value);
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the value, but no write failure is reported.
        editor.apply();
    }
}
