/*
 * Maps an access code to one of three SDK types, keeps the choice in a static field and also saves
 * its code in the "sdkType" preferences under "type". setSdkType, also reached through init,
 * writes both; getSdkType and getIsAOFSdk read the field, which is YOF until then, while
 * getSdkTypeSP reads the saved code back.
 */
package com.welvaren.net;

import android.content.Context;

import com.welvaren.util.prefs.PreferenceReader;
import com.welvaren.util.prefs.PreferenceWriter;
import com.welvaren.util.support.StringUtil;

public class WelvarenSdkTypeUtil {

    private static SdkType currentSdkType = SdkType.YOF;

    public enum SdkType {

        YOF("YOF"), HK("HK"), RU("RU");

        private String code;

        SdkType(String code) {
            this.code = code;
        }


        public String getCode() {
            return code;
        }

        /**
         * Null, empty or unknown codes fall back to YOF, so an empty saved value yields YOF in
         * getSdkTypeSP.
         */
        public static SdkType fromCode(String code) {

            if ("YOF".equals(code)) {
                return YOF;
            }

            if ("HK".equals(code)) {
                return HK;
            }

            if ("RU".equals(code)) {
                return RU;
            }

            return YOF;

        }

    }


    public static SdkType getSdkTypeSP(Context context) {

        String sdk = PreferenceReader.getPreference(context, "sdkType", "type", "");
        return SdkType.fromCode(sdk);
    }

    /**
     * True for YOF, the type that WelvarenLanguage resolves by device country and time zone.
     */
    public static boolean getIsAOFSdk() {
        return SdkType.YOF == currentSdkType;
    }

    public static SdkType getSdkType() {
        return currentSdkType;
    }

    public static void init(Context context, String accessCode) {
        setSdkType(context, accessCode);
    }

    /**
     * Only exact "4" and "7" select HK and RU; null, empty or any other code, e.g. "04", gives
     * YOF.
     */
    public static void setSdkType(Context context, String accessCode) {

        //4代表是香港sdk，7代表是俄国sdk，其他是亚欧非sdk
        if (StringUtil.isEmptyString(accessCode)) {
            PreferenceWriter.savePreference(context, "sdkType", "type", SdkType.YOF.getCode());
            currentSdkType = SdkType.YOF;
        } else if ("4".equals(accessCode)) {
            PreferenceWriter.savePreference(context, "sdkType", "type", SdkType.HK.getCode());
            currentSdkType = SdkType.HK;
        } else if ("7".equals(accessCode)) {
            PreferenceWriter.savePreference(context, "sdkType", "type", SdkType.RU.getCode());
            currentSdkType = SdkType.RU;
        } else {
            PreferenceWriter.savePreference(context, "sdkType", "type", SdkType.YOF.getCode());
            currentSdkType = SdkType.YOF;
        }
    }

}
