/*
 * Null and empty checks; isValidString also rejects the exact, case-sensitive string "uk".
 */
package com.welvaren.util.support;

public class StringUtil {


    public static boolean isValidString(String value) {
        if (value == null || value.length() <= 0 || "uk".equals(value)) {
            return false;
        }
        return true;
    }

    public static boolean isEmptyString(String value) {
        return value == null || value.length() == 0;
    }
}
