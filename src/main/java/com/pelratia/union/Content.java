/*
 * Holds localized dialog strings for network errors, quitting, and confirm or cancel buttons in
 * four per-language maps. It picks the current map from the device locale. InitLanguage must run
 * before Instance is used: it builds a new Content, whose constructor fills every map, and then
 * points CurrentDic at the map for the locale's language code. Lookups go through GetString,
 * either in the current map or in one chosen by an explicit language code.
 */
package com.pelratia.union;

import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

public class Content {


    /**
     * Null until InitLanguage runs; each call replaces it with a fresh instance.
     */
    public static Content Instance;
    /**
     * Each key's value equals its own name. The maps are keyed by whatever these non-final fields
     * hold when the constructor runs.
     */
    public static String NetErrorTitle = "NetErrorTitle";
    public static String NetErrorDesc = "NetErrorDesc";
    public static String QuitConformDesc = "QuitConformDesc";
    public static String Sure = "Sure";
    public static String Cancel = "Cancel";
    public static String LanguageType = "";
    public HashMap<String, String> CurrentDic;
    public HashMap<String, String> CNDic;
    public HashMap<String, String> ENDic;
    public HashMap<String, String> KODic;
    public HashMap<String, String> RSDic;

    public static void InitLanguage() {
        Locale myLocale = Locale.getDefault();
        LanguageType = myLocale.getLanguage();
        Log.i("FnSdkUnityActivity", "InitLanguage:  LanguageType is " + LanguageType);
        Instance = new Content();
        // Only zh, ko and ru get their own maps. Any other language code, such as ja or an empty
        // string, falls back to the English map.
        if ("zh".equals(LanguageType))
            Instance.CurrentDic = Instance.CNDic;
        else if ("ko".equals(LanguageType))
            Instance.CurrentDic = Instance.KODic;
        else if ("ru".equals(LanguageType))
            Instance.CurrentDic = Instance.RSDic;
        else
            Instance.CurrentDic = Instance.ENDic;
    }

    public Content() {
        InitLanguageContentDictionary();
    }

   /**
    * Returns an empty string rather than null for an unknown key or when CurrentDic is unset.
    */
   public String GetString(String key) {
        if (CurrentDic != null && CurrentDic.containsKey(key)) {
            return CurrentDic.get(key);
        } else
            return "";

    }

    /**
     * Uses the same code-to-map choice as InitLanguage but leaves CurrentDic untouched. For
     * example, GetString(NetErrorTitle, "de") returns the English title.
     */
    public String GetString(String key, String languageType) {
        HashMap<String, String> dic;
        if ("zh".equals(languageType))
            dic = CNDic;
        else if ("ko".equals(languageType))
            dic = KODic;
        else if ("ru".equals(languageType))
            dic = RSDic;
        else
            dic = ENDic;


        if (dic != null && dic.containsKey(key)) {
            return dic.get(key);
        } else
            return "";
    }

    private void InitLanguageContentDictionary() {
        CNDic = new HashMap<String, String>();
        KODic = new HashMap<String, String>();
        ENDic = new HashMap<String, String>();
        RSDic = new HashMap<String, String>();
        AddContent(NetErrorTitle, "网络错误", "네트워크 오류", "Ошибка сети", "Network Error");
        AddContent(NetErrorDesc,
                "请检查您的网络是否正常.",
                "네트워크 상태를 확인해주세요.",
                "Проверьте, нормально ли ваша сеть",
                "Please check your network");
        AddContent(QuitConformDesc, "确定退出游戏？",
                "종료하시겠습니까?",
                "Выйти из игры, да?",
                "Are you sure to exit the game?");
        AddContent(Sure, "确定", "확인", "ОК", "Confirm");
        AddContent(Cancel, "取消", "취소", "Отмена", "Cancel");
    }

    /**
     * The parameter order is Chinese, Korean, Russian, English, and each call above follows it.
     * Swapping two arguments would file text under the wrong language in every map.
     */
    private void AddContent(String key, String cnStr, String koStr, String rsStr, String enStr) {
        Log.i("FnSdkUnityActivity", "Set Content Key is " + key + ", contentString is " + cnStr + koStr + enStr + rsStr);
        CNDic.put(key, cnStr);
        KODic.put(key, koStr);
        RSDic.put(key, rsStr);
        ENDic.put(key, enStr);
        Log.i("FnSdkUnityActivity", "Set Content Key  " + key + " success!");
    }
}
