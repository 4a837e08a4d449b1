package com.welvaren.util.support;

import java.util.TimeZone;

public class TimeZoneUtil {

    /**
     * Short, non-daylight name. WelvarenLanguage compares it exactly with entries like "GMT+08:00".
     */
    public static String getDefaultTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

}
