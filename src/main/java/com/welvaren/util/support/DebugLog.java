/*
 * Gates Android logging per area with static flags: the SDK and common methods log only after
 * their flag is turned on, while base logging starts on. loadDebugConfig can reset the flags from
 * a JSON file at ssjjSdk on external storage, read only when a context is given, storage is
 * mounted, storage permissions are granted and the path exists.
 */
package com.welvaren.util.support;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugLog {

    private static final String logDirectory =
            Environment.getExternalStorageDirectory()
                    + File.separator
                    + "ssjjSdk";

    //是否加载配置
    private static boolean configLoaded = false;

    //sdk日志
    private static boolean sdkLogEnabled = false;
    //助手日志
    private static boolean assistantLogEnabled = false;
    //基础库日志:默认开启
    private static boolean baseLogEnabled = true;
    //公共库日志
    private static boolean commonLogEnabled = false;


    public static void logSdkInfo(String msg) {
        if (sdkLogEnabled) {
            Log.i("43_Sdk", msg);
        }
    }

    public static void logSdkError(String msg) {
        if (sdkLogEnabled) {
            Log.e("43_Sdk", msg);
        }
    }

    public static void logBaseTrace(String msg) {
        if (baseLogEnabled) {
            Log.i("43_BASE", msg);
        }
    }

    public static void logBaseInfo(String msg) {
        if (baseLogEnabled) {
            Log.i("43_BASE", msg);
        }
    }

    public static void logCommonError(String msg) {
        if (commonLogEnabled) {
            Log.e("43_common", msg);
        }
    }

    public static void logCommonInfo(String msg) {
        if (commonLogEnabled) {
            Log.i("43_common", msg);
        }
    }

    /**
     * Returns true on every path, so the result does not tell whether a config was read.
     */
    public static boolean loadDebugConfig(Context context) {

        if (context == null || !FileUtil.isExternalStorageMounted() || !PermissionChecker.hasStoragePermissions(context)) {
            return true;
        }

        if (!FileUtil.isFilePathExisting(logDirectory)) {
            return true;
        }
        configLoaded = true;
        // readFileText gives null when the path is a directory, which parseDebugConfig treats like
        // an empty config.
        String jsonString = FileUtil.readFileText(logDirectory, FileUtil.FileCharset.UTF_8);
        parseDebugConfig(jsonString);

        return true;
    }

    /**
     * 解析debug配置
     */
    private static void parseDebugConfig(String jsonString) {


        //配置为空时开启助手、基础库和公共库日志
        if (!StringUtil.isValidString(jsonString)) {

            // The sdk flag keeps its current value in this case.
            assistantLogEnabled = true;
            baseLogEnabled = true;
            commonLogEnabled = true;
        } else {

            try {

                // optInt yields 0 for a missing key, so only 1 enables a flag: {"sdk":1} turns SDK
                // logs on and base logs off.
                JSONObject jso = new JSONObject(jsonString);

                //是否开启助手log
                int assistant = jso.optInt("assistant");

                //是否开启基础库log
                int base = jso.optInt("base");

                //是否开启公共log
                int common = jso.optInt("common");

                //是否开启sdk log
                int sdk = jso.optInt("sdk");

                assistantLogEnabled = 1 == assistant;

                baseLogEnabled = 1 == base;

                commonLogEnabled = 1 == common;

                sdkLogEnabled = 1 == sdk;

            } catch (JSONException e) {
                // Flags keep their previous values; this error shows only if common logging is
                // already on.
                DebugLog.logCommonError("解析debug文件失败");
            }

        }

    }

}
