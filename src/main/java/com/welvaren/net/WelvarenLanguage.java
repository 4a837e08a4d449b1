/*
 * Picks a service region and a server location (asia or europe) and keeps them in the "_region_"
 * shared preferences. init must run first: it stores the context and creates regionInfo, which
 * setRegion, updateRegion and setSpLocation rely on, then fills the lookup maps. If no region is
 * saved, the SDK type decides: the HK and RU types get fixed choices, while the YOF type maps the
 * device country and, for English, checks the time zone. Later getters derive the locale and
 * language folder from the in-memory currentRegion.
 */
package com.welvaren.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welvaren.util.prefs.PreferenceReader;
import com.welvaren.util.prefs.PreferenceWriter;
import com.welvaren.util.support.DebugLog;
import com.welvaren.util.support.StringUtil;
import com.welvaren.util.support.TimeZoneUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WelvarenLanguage {

    /**
     * Mutable holder filled by init; getRegionInfo refreshes country and lang, setSpLocation
     * replaces location, and switch_server is set only in init.
     */
    public static class RegionInfo {
        public String country;
        public String lang;
        public String location;
        public boolean switch_server;
    }

    /**
     * Compared case-insensitively with the device country by resolveLocation; a match gives
     * "asia", any other country "europe".
     */
    private static final String[] asiaCountryCodes = new String[]{
            "CN", "HK", "MO", "TW", "KP", "KR", "MN", "JP",
            "VN", "LA", "KH", "MM", "TH", "MY", "SG",
            "ID", "PH", "BN", "TLS", "LK", "MV", "PK", "IN", "BD", "NP", "BHU", "AU"
    };

    private static Context appContext;
    private static RegionInfo regionInfo;

    /**
     * Exact short time-zone names that isAsiaTimeZone accepts; an offset not listed here, such as
     * GMT+05:30, counts as non-Asian.
     */
    private static List asiaTimeZones = new ArrayList();

    static {
        asiaTimeZones.add("GMT+07:00");
        asiaTimeZones.add("GMT+08:00");
        asiaTimeZones.add("GMT+09:00");
        asiaTimeZones.add("GMT+10:00");
    }

    public static boolean isAsiaTimeZone() {
        String timeZoneName = TimeZoneUtil.getDefaultTimeZoneName();
        // A null, empty or "uk" name returns false before the list is checked, since isValidString
        // rejects those.
        if (StringUtil.isValidString(timeZoneName)
                && asiaTimeZones.contains(timeZoneName))//只要有一个与设备时区相同，则为亚洲
        {
            DebugLog.logSdkInfo("系统所在的时区为：" + timeZoneName);
            return true;
        }
        return false;
    }

    public static final String HK = "HK";
    public static final String CN = "CN";
    public static final String RU = "RU";
    public static final String EN = "EN";
    /**
     * Null until init runs, so needUpdateRegion needs init first. Set by init, updateRegion and
     * needUpdateRegion, but only updateRegion saves it.
     */
    private static String currentRegion;
    private final static Map countryRegionMap = new HashMap();
    private final static Map regionLocaleMap
            = new HashMap();
    private final static Map regionLanguageDirMap
            = new HashMap();

    public static final String LOCATION_ASIA = "asia";
    public static final String LOCATION_EUROPE = "europe";

    /**
     * Returns the mapped region for every country not mapped to EN and leaves currentRegion for
     * init to set; for EN it stores region and location itself and returns business code "6".
     * Example: "SG" maps to "CN" and is returned as is; "FR" has no entry, falls back to "EN", and
     * a GMT+08:00 zone then selects asia.
     */
    private static String detectRegion(Context context) {
        String locale = Locale.getDefault().getCountry();
        String region = mapCountryToRegion(locale);
        if (StringUtil.isValidString(region) && region.equalsIgnoreCase(EN)) {
            if (isAsiaTimeZone()) {
                DebugLog.logSdkInfo("Sdk选择的语言是English，在亚洲时区，选择亚服");
                setRegion(EN);
                setSpLocation(context, LOCATION_ASIA);
                return "6";
            } else {
                DebugLog.logSdkInfo("Sdk选择的语言是English，在欧美时区，选择欧服：");
                setRegion(EN);
                setSpLocation(context, LOCATION_EUROPE);
                return "6";
            }
        }
        return region;
    }

    /**
     * Used for every non-YOF type: RU gets the Russian region and europe with code "7", any other
     * type gets Hong Kong and asia with code "4", the same access codes that
     * WelvarenSdkTypeUtil.setSdkType turns into these types.
     */
    private static String resolveNonAofRegion(Context context, WelvarenSdkTypeUtil.SdkType sdkType) {
        String bizCode = "";
        if (WelvarenSdkTypeUtil.SdkType.RU == sdkType) {
            DebugLog.logSdkInfo("是俄国sdk，选择俄国语言，欧洲服");
            setRegion(RU);
            setSpLocation(context, LOCATION_EUROPE);
            bizCode = "7";
        } else {
            DebugLog.logSdkInfo("是香港sdk，选择香港语言，亚洲服");
            setRegion(HK);
            setSpLocation(context, LOCATION_ASIA);
            bizCode = "4";
        }
        return bizCode;
    }

    private static void initCountryRegionMap() {
        countryRegionMap.put("HK", "HK");
        countryRegionMap.put("MO", "HK");
        countryRegionMap.put("TW", "HK");
        countryRegionMap.put("CN", "CN");
        countryRegionMap.put("SG", "CN");
        countryRegionMap.put("MY", "CN");
        countryRegionMap.put("RU", "RU");
        countryRegionMap.put("BY", "RU");
        countryRegionMap.put("UA", "RU");
        countryRegionMap.put("KZ", "RU");
        countryRegionMap.put("KG", "RU");
        countryRegionMap.put("EN", "EN");
        // HashMap accepts a null key, so a null or empty country resolves to EN through these
        // entries.
        countryRegionMap.put(null, "EN");
        countryRegionMap.put("", "EN");
    }

    /**
     * Same lookup as getSupportedRegion: any unmapped code, e.g. "DE", yields "EN".
     */
    private static String mapCountryToRegion(String countryCode) {
        String region = (String) countryRegionMap.get(countryCode);
        if (TextUtils.isEmpty(region)) {
            return "EN";
        }
        return region;
    }

    private static void initLocaleMap() {
        WelvarenLanguage.regionLocaleMap.put("EN", "en");
        WelvarenLanguage.regionLocaleMap.put("RU", "ru");
        WelvarenLanguage.regionLocaleMap.put("HK", "zh_tw");
        WelvarenLanguage.regionLocaleMap.put("CN", "zh_cn");
    }

    private static void initLanguageDirMap() {
        WelvarenLanguage.regionLanguageDirMap.put("EN", "english");
        WelvarenLanguage.regionLanguageDirMap.put("RU", "russia");
        WelvarenLanguage.regionLanguageDirMap.put("CN", "china");
        WelvarenLanguage.regionLanguageDirMap.put("HK", "hongkong");
    }

    /**
     * Keys are upper case and the lookup is case-sensitive, so "hk" yields "EN"; needUpdateRegion
     * upper-cases its input for this reason.
     */
    public static String getSupportedRegion(String countryCode) {
        String region = (String) countryRegionMap.get(countryCode);
        if (TextUtils.isEmpty(region)) {
            return "EN";
        }
        return region;
    }

    public static String getCurrentRegion() {
        return currentRegion;
    }

    /**
     * Any current region without a folder entry, including null before init, falls back to
     * "english"; getLocale falls back to "en" the same way.
     */
    public static String getLanguageFileDir() {
        String dir = (String) regionLanguageDirMap.get(currentRegion);
        if (TextUtils.isEmpty(dir)) {
            return "english";
        }
        return dir;
    }

    public static String getLocale() {
        String locale = (String) regionLocaleMap.get(currentRegion);
        if (TextUtils.isEmpty(locale)) {
            return "en";
        }
        return locale;
    }

    /**
     * Returns null until init has run; otherwise refreshes country from the device, without init's
     * "DE" default, and lang from currentRegion before returning the shared instance.
     */
    public static RegionInfo getRegionInfo() {
        if (regionInfo != null) {
            regionInfo.country = Locale.getDefault().getCountry();
            regionInfo.lang = getLocale();
        }
        return regionInfo;
    }

    public static String getSpLocation(Context context) {
        return PreferenceReader.getPreference(
                context, "_region_", "location", "");
    }

    /**
     * Normalises the request first: " mo " becomes "MO", then "HK". Equal to the current region
     * gives false; otherwise currentRegion changes in memory only, without the save that
     * updateRegion does. Null or empty input returns false with no change.
     */
    public static boolean needUpdateRegion(String region) {
        boolean updateRegion = false;
        DebugUtil.dev("language", "Cur region: "
                + currentRegion
                + ", switch to region: "
                + region
        );
        if (!TextUtils.isEmpty(region)) {
            region = getSupportedRegion(region.trim().toUpperCase());
            if (currentRegion.equalsIgnoreCase(region)) {
                DebugUtil.dev("language", "Same language, cancel switch language.");
            } else {
                updateRegion = true;
                currentRegion = region;
            }
        }
        return updateRegion;
    }

    public static void init(Context context, WelvarenSdkTypeUtil.SdkType sdkType) {
        // Stored first because setRegion, through updateRegion, reads appContext during detection.
        appContext = context;
        // Must exist before resolveRegion, because setSpLocation writes into it.
        WelvarenLanguage.regionInfo = new RegionInfo();

        //初始化国家对应的区域map表
        initCountryRegionMap();

        // Init locale map
        initLocaleMap();

        // Init language dir map
        initLanguageDirMap();

        SharedPreferences preferences = appContext.
                getSharedPreferences("_region_", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // A saved region skips detection, so the SDK type and device country matter only while no
        // region is stored.
        currentRegion = preferences.getString("region", "");
        if (TextUtils.isEmpty(currentRegion)) {
            //判断是哪个sdk，如果是俄国和香港，直接赋值，否则按系统地区和时区判断
            String bizCode = resolveRegion(context, sdkType);
            // The paths that pick HK, RU or EN set the region themselves and return a business
            // code, which is no region.
            if (TextUtils.isEmpty(currentRegion)) {
                // For YOF devices mapped to HK, CN or RU, this value stays in memory and is not
                // saved, so detection repeats on each init.
                currentRegion = bizCode;
            }
        }

        // Init region info
        regionInfo.country = Locale.getDefault().getCountry();
        if (TextUtils.isEmpty(regionInfo.country)) {
            // An empty device country defaults to "DE", which resolveLocation places in europe.
            regionInfo.country = "DE";
        }
        // A saved location wins over the country-based guess below.
        regionInfo.location = preferences.getString("location", "");
        if (TextUtils.isEmpty(regionInfo.location)) {
            regionInfo.location = resolveLocation(regionInfo.country);
            edit.putString("location", regionInfo.location);
        }
        regionInfo.lang = getLocale();
        // Read only here; setIsSwitchServer changes the stored flag, which regionInfo picks up on
        // the next init.
        regionInfo.switch_server = preferences.getBoolean("switch_service", false);
        // Saves the location computed above, if any.
        edit.commit();
    }

    private static String resolveRegion(Context context, WelvarenSdkTypeUtil.SdkType sdkType) {
        String bizCode = "";
        if (WelvarenSdkTypeUtil.SdkType.YOF == sdkType) {
            DebugLog.logSdkInfo("是亚欧非sdk");
            bizCode = detectRegion(context);
        } else {
            // sdkType must not be null here, since getCode is called on it.
            DebugLog.logSdkInfo("不是亚欧非sdk,sdk类型:" + sdkType.getCode());
            bizCode = resolveNonAofRegion(context, sdkType);
        }

        return bizCode;
    }

    public static void setIsSwitchServer(Context context, boolean is_switch_successful) {
        SharedPreferences.Editor edit = context.
                getSharedPreferences("_region_", Context.MODE_PRIVATE).edit();
        edit.putBoolean("switch_service", is_switch_successful);
        edit.commit();
    }

    private static String resolveLocation(String country) {
        for (String asiaCountry : asiaCountryCodes) {
            if (asiaCountry.equalsIgnoreCase(country)) {
                return "asia";
            }
        }
        return "europe";
    }

    /**
     * 从外部设置服务区
     */
    public static void setRegion(String region) {
        updateRegion(region);
    }

    /**
     * 从外部设置服务区
     */
    public static void setSpLocation(Context context, String location) {
        // Needs init first, because regionInfo is dereferenced after the save.
        PreferenceWriter.savePreference(context,
                "_region_", "location", location);
        regionInfo.location = location;
    }

    public static void updateRegion(String region) {
        // Saved under key "region", the entry init reads to skip detection; needs appContext from
        // init.
        currentRegion = region;
        SharedPreferences.Editor edit = appContext.
                getSharedPreferences("_region_", Context.MODE_PRIVATE).edit();
        edit.putString("region", region);
        edit.commit();
    }
}
