/*
 * Defines public static String constants used as fixed event and message names for SDK results.
 * They cover init, login, payment, version checks, sharing, social friends, ads, gamepad input and
 * permission checks. The class has no methods and no state beyond these fields, so two pieces of
 * code can agree on an event only by using the same string value. Most values repeat their field
 * name, but several do not, so matching must always compare against the value rather than the
 * name.
 */
package com.pelratia.union;

public class FnSdkUnityFunction {

	/*************************
	 * define about unity function
	 */
	public static String FnSdkInitFailed = "FnSdkInitFailed";
	/**
	 * Login outcomes each get their own name: completion, user switch, error and logout success.
	 */
	public static String LoginComplete = "LoginComplete";
	public static String LoginSwitchUser = "LoginSwitchUser";
	public static String LoginError = "LoginError";
	public static String LoginOutSuccess  = "LoginOutSuccess";
	public static String FnSdkPaySuccess = "FnSdkPaySuccess";
	public static String FnSdkInitSupprotFunction = "FnSdkInitSupprotFunction";

	/**
	 * The value is "SDKVersionCheck", not the field name, so a receiver must compare against this
	 * exact string.
	 */
	public static String FnSdkVersionCheck = "SDKVersionCheck";
	/**
	 * The Msg_ prefix appears only in the field names and never in a value; for example,
	 * Msg_NoSDCard carries "NoSDCard".
	 */
	public static String Msg_NoSDCard = "NoSDCard";
	public static String Msg_NoNewVersion = "NoNewVersion";
	public static String Msg_NormalUpdate =  "NormalUpdate";
	public static String Msg_NetworkError = "NetworkError";
	public static String Msg_ForceUpdate = "ForceUpdate";
	public static String Msg_UpdateExpception = "UpdateExpception";
	public static String Msg_CheckVersionFailure = "CheckVersionFailure";
	public static String Msg_CancelNormalUpdate = "CancelNormalUpdate"; // 主动取消选择更新
	public static String Msg_CancelForceUpdate = "CancelForceUpdate";// 主动退出游戏
	
	/**
	 * Share URL retrieval, picture selection and photo selection each report success under a
	 * separate name, with no failure names.
	 */
	public static String GetShareUrlSuc = "GetShareUrlSuc";
	
	public static String SelectPictureSuc = "SelectPictureSuc";
	public static String SelectPhotoSuc = "SelectPhotoSuc";
	
	// 摇一摇
	public static String DoShakeSuc = "DoShakeSuc";
	
	// 绑定账号
	public static String BindTempAccountSuc = "BindTempAccountSuc";
	/**
	 * Success and failure share the same prefix, so a receiver tells them apart only by the Suc or
	 * Fail suffix.
	 */
	public static String BindTempAccountFail = "BindTempAccountFail";
	
	// 国外IP
	public static String GetIpInfoSuc = "GetIpInfoSuc";
	public static String GetIpInfoFail = "GetIpInfoFail";
	
	/**
	 * Positioning results follow the same Suc/Fail pairing as binding and IP lookup.
	 */
	public static String DoPositionSuc = "DoPositionSuc";
	public static String DoPositionFail = "DoPositionFail";
	
	// 海外图片上传
	public static String OverseaUploadImageSuc = "OverseaUploadImageSuc";
	public static String OverseaUploadImageFail = "OverseaUploadImageFail";
	
	// facebook
	public static String GetFBFriendWithAppUninstalledSuc = "GetFBFriendWithAppUninstalledSuc";
	/**
	 * Friend queries are split by whether the friend has the app installed, while one failure
	 * name, GetFBFriendListFail, serves both friend-list queries.
	 */
	public static String GetFBFriendWithAppInstalledSuc = "GetFBFriendWithAppInstalledSuc";
	public static String InviteFBFriendSuc = "InviteFBFriendSuc";
	public static String GetFBUserInfoSuc = "GetFBUserInfoSuc";
	public static String GetFBFriendListFail = "GetFBFriendListFail";
	public static String InviteFBFriendFail = "InviteFBFriendFail";
	public static String GetFBUserInfoFail = "GetFBUserInfoFail";

	// google play
	public static String ConnectGoogleServiceSuc = "ConnectGoogleServiceSuc";
	/**
	 * Service connection has a Suc/Fail pair, and the praise guide reports a single result name
	 * whatever the outcome.
	 */
	public static String ConnectGoogleServiceFail = "ConnectGoogleServiceFail";
	public static String GooglePlayPraiseGuildResult = "GooglePlayPraiseGuildResult";

	// google
	public static String GoogleSeriviceConnected = "GoogleSeriviceConnected";
	public static String GoogleSeriviceNotConnected = "GoogleSeriviceNotConnected";

    /**
     * Gamepad events include connect and disconnect. Face keys have up, down and press names, the
     * cross key has only up and down, and each stick has its own event name.
     */
    public static String HandshankConnect = "HandshankConnect";
    public static String HandshankDisconnect = "HandshankDisconnect";
    public static String HandshankKeyEventUp = "HandshankKeyEventUp";
    public static String HandshankKeyEventDown = "HandshankKeyEventDown";
    /**
     * The value starts with "Hankshank", unlike the field name, so a receiver must compare against
     * this string to see the press event.
     */
    public static String HandshankKeyEventPress = "HankshankKeyEventPress";
    public static String HandshankCrossKeyEventUp = "HandshankCrossKeyEventUp";
    public static String HandshankCrossKeyEventDown = "HandshankCrossKeyEventDown";
    public static String HandshankLeftRockerEvent = "HandshankLeftRockerEvent";
    public static String HandshankRightRockerEvent = "HandshankRightRockerEvent";

    // 看视频广告
    public static String IsRewardedVideoAvailable = "IsRewardedVideoAvailable";
    /**
     * A Kr-prefixed pair with distinct values mirrors these two rewarded-video names, so the two
     * variants can be told apart.
     */
    public static String ShowRewardedVideoResult = "ShowRewardedVideoResult";

    // 韩国相关
    public static String KrFBEvent = "KrFBEvent";

    public static String KrCafeScreenshotClick = "KrCafeScreenshotClick";

    public static String KrCafeSetRecordSuc = "KrCafeSetRecordSuc";

    public static String KrIsVideoAvailable = "KrIsVideoAvailable";
    public static String KrShowRewardedVideoResult = "KrShowRewardedVideoResult";

    // Sdk语言
    public static String KrGetSDKLanguageResult = "KrGetSDKLanguageResult";

    // 获取国家信息的回调
    public static String GetRegionInfoResult = "GetRegionInfoResult";
    /**
     * The Kr-prefixed region result uses its own value, separate from the general one.
     */
    public static String KrGetRegionInfoResult = "KrGetRegionInfoResult";
    public static String KrKakaoTalkShareResult = "KrKakaoTalkShareResult";

    // join vk group result
    public static String JoinVKGroupResult = "JoinVKGroupResult";

    // invite vk friend
    public static String InviteVKFriendResult = "InviteVKFriendResult";

    // 获取没安装东西VK好友
    public static String GetVKFriendWithUninstallResult = "GetVKFriendWithUninstallResult";
    /**
     * Installed and uninstalled VK friend lists are reported under separate result names.
     */
    public static String GetVKFriendWithInstallResult = "GetVKFriendWithInstallResult";

    // wall post
    public static String VKShareResult = "VKShareResult";

    /**
     * The share result is a single name that carries any outcome.
     */
    public static String EUFacebookShareResult = "EUFacebookShareResult";



	/**
	 * Permission checks report through a success and failure pair.
	 */
	public static String CheckPermissionsSuccess = "CheckPermissionsSuccess";
	public static String CheckPermissionsFailed = "CheckPermissionsFailed";

}
