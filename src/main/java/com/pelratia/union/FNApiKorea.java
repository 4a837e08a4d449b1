/*
 * Declares constants for a second API set: integer outcome codes for like, invite and share
 * results, two language codes, and call identifiers with their parameter keys. Most call and
 * parameter values carry a kr_ prefix. The class holds constants only and has no behavior.
 */
package com.pelratia.union;

public class FNApiKorea {
    // code
    public static final int code_fb_like_succ = 1;
    /**
     * The codes run from 1 to 7 with no repeats, so a single int tells both the action and whether
     * it succeeded, failed or was cancelled.
     */
    public static final int code_fb_invite_succ = 2;
    public static final int code_fb_invite_fail = 3;
    public static final int code_fb_invite_cancel = 4;
    public static final int code_fb_share_succ = 5;
    public static final int code_fb_share_fail = 6;
    public static final int code_fb_share_cancel = 7;
    //language
    public static final String language_Korean = "2";
    /**
     * Language values are the digit strings 1 and 2, not locale codes like the zh or ko that
     * Content compares against.
     */
    public static final String language_English = "1";
    //api
    public static final String api_igawStartSession = "kr_api_igawStartSession";
    public static final String api_igawEndSession = "kr_api_igawEndSession";
    public static final String api_igawShowPopup = "kr_api_igawShowPopup";
    public static final String api_facebookAppInvites = "kr_api_facebookApiInvites";
    public static final String api_getLanguage = "kr_api_getLanguage";
    public static final String api_changeLanguage = "kr_api_changeLanguage";
    public static final String api_customDialog = "kr_api_customDialog";
    public static final String api_cafe_showWidgetWhenUnloadSdk = "kr_api_cafe_showWidgetWhenUnloadSdk";
    public static final String api_cafe_setTransparentable = "kr_api_cafe_setTransparentable";
    public static final String api_cafe_setUseVideoRecord = "kr_api_cafe_setUseVideoRecord";
    public static final String api_cafe_setOnWidgetScreenshotClickListener = "kr_api_cafe_setOnWidgetScreenshotClickListener";
    public static final String api_cafe_setOnRecordFinishListener = "kr_api_cafe_setOnRecordFinishListener";
    public static final String api_cafe_startHome = "kr_api_cafe_startHome";
    public static final String api_cafe_startImageWrite = "kr_api_cafe_startImageWrite";
    public static final String api_showEventPage = "kr_api_showEventPage";
    public static final String api_logFinishGuideFFA = "hw_api_logFinishGuideFFA";
    //kr rewarded video
    public static final String api_isRewardedVideoAvailable = "kr_api_isRewardedVideoAvailable";
    //kr rewarded video
    public static final String api_showRewardedVideo = "kr_api_showRewardedVideo";
    //para

    public static final String param_language = "kr_param_language";
    /**
     * Server and role keys come in two families, igaw_ and fb_, each with distinct values, so a
     * value stored under one family is not found under the other.
     */
    public static final String param_igaw_serverId = "kr_param_igaw_serverId";
    public static final String param_igaw_roleId = "kr_param_igaw_roleId";
    public static final String param_cafe_value = "kr_param_cafe_value";
    public static final String param_cafe_imgaeUri = "kr_param_cafe_imageUri";
    public static final String param_fb_serverId = "kr_param_fb_serverId";
    public static final String param_fb_roleId = "kr_param_fb_roleId";
    public static final String param_video_placementId = "kr_param_video_placementId";
    public static final String param_video_placementName = "kr_param_video_placementName";
    public static final String param_video_position = "kr_param_video_placementId";

}
