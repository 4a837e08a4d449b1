/*
 * Tests for the regional and special entry points: each test calls an activity method, answers the
 * request recorded on the special adapter or the SDK with a result code and payload, and checks
 * the request parameters and the strings sent to Unity. Several features are gated on support: the
 * activity makes no request until the API name appears in supportedFuncs or supportedApis. Codes
 * outside a method's known set are replied in many tests to show they send nothing.
 */
package com.pelratia.union;

import android.app.Dialog;

import com.qiji.tool.AndroidCallbackUnity;
import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.SsjjFNSpecialAdapter;
import com.ssjj.fnsdk.core.entity.SsjjFNTag;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The SDK's regional and special services: A14 account specials, A21 Chushou, A22 Qihoo and UC,
 * A23 Momo, A26 to A33 overseas (hw_: 1 is success), A35 Korea (kr_: 0 is success), A36 speech.
 */
public class SpecialApiTest extends UnityActivityTest {

    /**
     * Returns the parameters of the most recent recorded special-adapter call with this name.
     */
    private static SsjjFNParams asked(String name) {
        return call(special().calls, name).params();
    }

    /**
     * Answers the recorded special-adapter call with this name with the given code and data.
     */
    private static void reply(String name, int code, SsjjFNParams data) {
        answer(special().calls, name, code, data);
    }

    /**
     * Wraps entries in an ArrayList, the list type the friend-list payloads carry.
     */
    private static ArrayList<SsjjFNParams> list(SsjjFNParams... items) {
        return new ArrayList<SsjjFNParams>(asList(items));
    }

    @Test
    public void accountSpecialsSendTheirRawCode() {
        activity.OpenSepcialInterface(3);
        // The integer argument reaches the request unchanged as an object parameter rather than as
        // a string.
        assertEquals(3, asked("4399AssiSupportFunc").getObj("4399_api_assi_funcs"));
        reply("4399AssiSupportFunc", 0, null);
        activity.OpenSpecialAccountSetting();
        reply("4399SenselessAccountSetFunc", 1, null);
        // Both callbacks forward the raw result code as text, so 0 and 1 arrive as "0" and "1"
        // with no success mapping.
        assertEquals("0", only("SilenceOpenInterfaceCB"));
        assertEquals("1", only("SilenceOpenAccountSettingCB"));
    }

    @Test
    public void boundPhoneCheckReadsCodesFiveFourAndZero() {
        activity.CheckSilenceBindedPhone();
        // Code 5 is the success case and forwards the masked phone number from the payload.
        reply("4399SenselessGetBindInfo", 5, data("4399_param_get_bindinfo", "138****0000"));
        reply("4399SenselessGetBindInfo", 4, null);
        reply("4399SenselessGetBindInfo", 0, null);
        // Codes 4 and 0 each produce a failure message carrying the code, and code 9 produces no
        // message at all.
        reply("4399SenselessGetBindInfo", 9, null);
        assertEquals("138****0000", only("CheckSilenceBindPhoneSuccCB"));
        assertEquals(asList("4", "0"), sent("CheckSilenceBindPhoneFailedCB"));
    }

    @Test
    public void chushouPagesOpenOnlyWhenSupportedAndReportEveryCode() {
        assertFalse(activity.isSupportChushouWatch());
        activity.OpenChushouWatch("OnWatch");
        // While the function is unsupported, the support check is false and no request is made.
        assertNull(sdk().calls.last("chushoutv_getOnlineRoomListWithUI"));
        sdk().supportedFuncs.addAll(asList("chushoutv_getOnlineRoomListWithUI", "chushoutv_startOnlineRecord"));
        assertTrue(activity.isSupportChushouWatch());
        assertTrue(activity.isSupportChushouRecord());
        activity.OpenChushouWatch("OnWatch");
        // Each result code is passed on unchanged to the Unity function name the caller supplied,
        // which is why "OnWatch" receives "3".
        answer(sdk().calls, "chushoutv_getOnlineRoomListWithUI", 3, null);
        activity.OpenChushouRecord("OnRecord", "My run", "landscape", "720p");
        assertEquals("720p", call(sdk().calls, "chushoutv_startOnlineRecord").params().get("resolution"));
        answer(sdk().calls, "chushoutv_startOnlineRecord", 0, null);
        assertEquals("3", only("OnWatch"));
        assertEquals("0", only("OnRecord"));
    }

    @Test
    public void qihooAndUcPagesOpenOnlyWhenSupported() {
        activity.qihooRegRealName();
        activity.qihooQueryAntiAddiction();
        activity.ucShowVipPage();
        idle();
        // With nothing supported, none of the three calls reaches the adapter.
        assertTrue(special().calls.isEmpty());
        special().supportedApis.addAll(asList(SsjjFNTag.API_qihooRegRealName, SsjjFNTag.API_qihooQueryAntiAddiction,
                SsjjFNTag.API_ucShowVipPage));
        activity.qihooRegRealName();
        activity.qihooQueryAntiAddiction();
        activity.ucShowVipPage();
        idle();
        // Once supported, the three calls are recorded in call order.
        assertEquals(asList("qihooRegRealName", "qihooQueryAntiAddiction", "ucShowVipPage"), names(special().calls));
    }

    @Test
    public void momoCallsRunOnlyWhenSupportedAndCloseTheirProgressDialog() {
        activity.momoFeedback();
        idle();
        assertTrue(special().calls.isEmpty());
        special().supportedApis.addAll(asList(SsjjFNTag.API_momoGetFriendList, SsjjFNTag.API_momoGetUserInfo,
                SsjjFNTag.API_momoGetShareWithUiItent, SsjjFNTag.API_momoShareToFeed, SsjjFNTag.API_momoShareToFriend,
                SsjjFNTag.API_momoShowUserCenterLogo, SsjjFNTag.API_momoHideUserCenterLogo,
                SsjjFNTag.API_momoShowUserCenter, SsjjFNTag.API_momoFeedback));

        activity.momoGetFriendList();
        // The friend-list, user-info and share-to-friend requests each show a progress dialog, and
        // each listener outcome (success, failure or cancel) must dismiss it.
        Dialog progress = latestDialog();
        assertTrue(progress.isShowing());
        SsjjFNSpecialAdapter.MomoUserInfo friend = new SsjjFNSpecialAdapter.MomoUserInfo();
        friend.userId = "m2";
        friend.name = "Ann";
        ((SsjjFNSpecialAdapter.MomoFriendListListener) call(special().calls, "momoGetFriendList").listener())
                .onFriendListSuccess(new ArrayList<SsjjFNSpecialAdapter.MomoUserInfo>(asList(friend)));
        assertFalse(progress.isShowing());

        activity.momoGetUserInfo();
        progress = latestDialog();
        ((SsjjFNSpecialAdapter.MomoGetUserInfoListener) call(special().calls, "momoGetUserInfo").listener()).onGetInfoFailed();
        assertFalse(progress.isShowing());
        activity.momoGetUserInfo("m2");
        assertEquals("m2", call(special().calls, "momoGetUserInfo").args[0]);
        activity.momoGetUserInfo((String) null);
        idle();
        // Calls so far are getFriendList (0), getUserInfo (1) and getUserInfo("m2") (2); the null
        // id must add no call, so the last index stays 2.
        assertEquals(2, names(special().calls).lastIndexOf("momoGetUserInfo"));

        activity.momoGetShareWithUiItent();
        activity.momoShareToFeed();
        activity.momoShareToFriend();
        progress = latestDialog();
        ((SsjjFNSpecialAdapter.MomoShareListener) call(special().calls, "momoShareToFriend").listener()).onShareCancel();
        assertFalse(progress.isShowing());
        activity.momoShowUserCenterLogo();
        activity.momoHideUserCenterLogo();
        activity.momoShowUserCenter();
        activity.momoFeedback();
        // The test expects 2 as the second argument of the logo call.
        assertEquals(2, call(special().calls, "momoShowUserCenterLogo").args[1]);
        // Indices 3 to 9 hold the next seven calls, in the order they were made.
        assertEquals(asList("momoGetShareWithUiItent", "momoShareToFeed", "momoShareToFriend", "momoShowUserCenterLogo",
                "momoHideUserCenterLogo", "momoShowUserCenter", "momoFeedback"),
                names(special().calls).subList(3, 10));
    }

    @Test
    public void ipInfoSendsCountryAndCityWhenSupported() {
        activity.GetIpInfo();
        assertNull(sdk().calls.last("getIpInfo"));
        sdk().supportedFuncs.add("getIpInfo");
        activity.GetIpInfo();
        answer(sdk().calls, "getIpInfo", 0, data("country", "China", "city", "Shenzhen"));
        answer(sdk().calls, "getIpInfo", 0, data("country", "China"));
        answer(sdk().calls, "getIpInfo", 1, null);
        // Country and city are joined with "|"; when the city is missing, string concatenation
        // gives "China|null".
        assertEquals(asList("China|Shenzhen", "China|null"), sent(FnSdkUnityFunction.GetIpInfoSuc));
        // A failure sends an empty string.
        assertEquals("", only(FnSdkUnityFunction.GetIpInfoFail));
    }

    @Test
    public void bindGuestAccountFollowsTheHwCodes() {
        activity.BindTempAccount();
        reply("hw_api_bindTempAccount", 1, data(FNApiHW.param_bind_username, "guest1",
                FNApiHW.param_bind_timestamp, "1700000000", FNApiHW.param_bind_suid, "s9", FNApiHW.param_bind_suidSignStr, "c2ln"));
        reply("hw_api_bindTempAccount", 0, null);
        reply("hw_api_bindTempAccount", 2, null);
        // Code 1 joins username, timestamp, suid and the signature string with "|"; code 0 sends
        // an empty failure message; code 2 sends nothing.
        assertEquals("guest1|1700000000|s9|c2ln", only("BindTempAccountSuc"));
        assertEquals("", only("BindTempAccountFail"));
    }

    @Test
    public void uploadHeadImage() {
        activity.UploadHeadImage("/sdcard/head.jpg");
        assertEquals("/sdcard/head.jpg", asked("hw_api_uploadHeadImage").get(FNApiHW.param_imagePath));
        reply("hw_api_uploadHeadImage", 1, data(FNApiHW.param_imageId, "img7"));
        reply("hw_api_uploadHeadImage", 0, null);
        // The returned image id is not forwarded: success and failure each send an empty string.
        assertEquals("", only(FnSdkUnityFunction.OverseaUploadImageSuc));
        assertEquals("", only(FnSdkUnityFunction.OverseaUploadImageFail));
    }

    /**
     * Builds one friend entry whose user id and user name are derived from the friend id, e.g. id
     * 7 gives u7 and user7.
     */
    private static SsjjFNParams fbFriend(String id, String fbName, String image) {
        return data(FNApiHW.param_fb_friend_id, id, FNApiHW.param_fb_friend_fbName, fbName,
                FNApiHW.param_fb_friend_imageUrl, image, FNApiHW.param_fb_friend_userId, "u" + id,
                FNApiHW.param_fb_friend_userName, "user" + id);
    }

    @Test
    public void facebookFriendListsAreKeyedByFriendId() throws Exception {
        activity.GetFBFriendListWithAppUninstalled();
        reply("hw_api_getFBFriendList", 1, data(FNApiHW.param_fb_friendlist,
                list(fbFriend("42", "Ann", "a.png"), fbFriend("7", "Bob", "b.png"), fbFriend("42", "Ann B", "c.png"))));
        JSONObject uninstalled = new JSONObject(only(FnSdkUnityFunction.GetFBFriendWithAppUninstalledSuc));
        // Three entries with two distinct ids give a JSON object with two keys, because the
        // entries are keyed by friend id.
        assertEquals(2, uninstalled.length());
        // a repeated id keeps the last entry
        assertEquals("Ann B", uninstalled.getJSONObject("42").getString("fbName"));
        assertEquals("b.png", uninstalled.getJSONObject("7").getString("imageURL"));
        // The uninstalled-app list carries no userId, while the installed-app list below does
        // include user fields.
        assertFalse(uninstalled.getJSONObject("7").has("userId"));

        activity.GetFBFriendListWithAppInstall();
        reply("hw_api_getFBfriendListWithAppInstall", 1, data(FNApiHW.param_fb_friendlist, list(fbFriend("7", "Bob", "b.png"))));
        JSONObject installed = new JSONObject(only(FnSdkUnityFunction.GetFBFriendWithAppInstalledSuc));
        assertEquals("user7", installed.getJSONObject("7").getString("userName"));
        reply("hw_api_getFBfriendListWithAppInstall", 0, null);
        assertEquals("", only(FnSdkUnityFunction.GetFBFriendListFail));
    }

    @Test
    public void facebookInviteAndUserInfo() throws Exception {
        activity.InviteFBFriend("a,,b,");
        // "a,,b," is split on commas into a, "", b: the inner empty id is kept and the trailing
        // one dropped, the same result String.split(",") gives.
        assertEquals(asList("a", "", "b"), asked("hw_api_inviteFBfriends").getObj(FNApiHW.param_idsToInvite));
        reply("hw_api_inviteFBfriends", 1, null);
        reply("hw_api_inviteFBfriends", 0, null);
        assertEquals("", only(FnSdkUnityFunction.InviteFBFriendSuc));
        assertEquals("", only(FnSdkUnityFunction.InviteFBFriendFail));

        activity.GetFBUserInfo("42");
        assertEquals("42", asked("hw_api_getFBUserInfo").get(FNApiHW.param_fb_user_id));
        reply("hw_api_getFBUserInfo", 1, data(FNApiHW.param_fb_user_id, "42", FNApiHW.param_fb_user_name, "Ann",
                FNApiHW.param_fb_user_imageUrl, "a.png"));
        JSONObject info = new JSONObject(only(FnSdkUnityFunction.GetFBUserInfoSuc));
        assertEquals(asList("42", "Ann", "a.png"), asList(info.get("id"), info.get("fbName"), info.get("imageUrl")));
        reply("hw_api_getFBUserInfo", 0, null);
        assertEquals("", only(FnSdkUnityFunction.GetFBUserInfoFail));
    }

    @Test
    public void rewardedVideoTreatsOnlyOneAsSuccess() throws Exception {
        activity.checkIsRewardedVideoAvailable();
        reply("hw_api_isRewardedVideoAvailable", 1, null);
        reply("hw_api_isRewardedVideoAvailable", 0, null);
        // Code 1 gives "Success" and code 0 gives "Failure".
        assertEquals(asList("Success", "Failure"), sent(FnSdkUnityFunction.IsRewardedVideoAvailable));
        activity.showRewardedVideo("level_end");
        assertEquals("level_end", asked("hw_api_showRewardedVideo").get(FNApiHW.param_video_placementName));
        // A code 1 answer sends the reward as JSON with placementName, placementId, rewardName and
        // rewardAmount; the code 2 answer sends an empty string.
        reply("hw_api_showRewardedVideo", 1, data(FNApiHW.param_video_placementName, "level_end",
                FNApiHW.param_video_placementId, "p3", FNApiHW.param_video_rewardName, "gems", FNApiHW.param_video_rewardAmount, "5"));
        reply("hw_api_showRewardedVideo", 2, null);
        List<String> results = sent(FnSdkUnityFunction.ShowRewardedVideoResult);
        JSONObject reward = new JSONObject(results.get(0));
        assertEquals(asList("level_end", "p3", "gems", "5"), asList(reward.get("placementName"),
                reward.get("placementId"), reward.get("rewardName"), reward.get("rewardAmount")));
        assertEquals("", results.get(1));
    }

    @Test
    public void googlePlayServices() {
        activity.GooglePlayStorePraiseGuild();
        reply("hw_api_storePraiseGuide", 1, null);
        reply("hw_api_storePraiseGuide", 0, null);
        reply("hw_api_storePraiseGuide", 2, null);
        // Code 2 sends nothing, so only two results appear.
        assertEquals(asList("Success", "Failure"), sent(FnSdkUnityFunction.GooglePlayPraiseGuildResult));
        activity.ConnectGoogleService();
        reply("hw_api_googleService_connect", 1, null);
        reply("hw_api_googleService_connect", 2, null);
        activity.CheckGoogleServiceConnect();
        reply("hw_api_googleService_checkConnect", 1, null);
        reply("hw_api_googleService_checkConnect", 0, null);
        assertEquals("", only(FnSdkUnityFunction.ConnectGoogleServiceSuc));
        assertEquals("", only(FnSdkUnityFunction.ConnectGoogleServiceFail));
        // The connection check maps code 1 to connected and code 0 to not connected.
        assertEquals("", only(FnSdkUnityFunction.GoogleSeriviceConnected));
        assertEquals("", only(FnSdkUnityFunction.GoogleSeriviceNotConnected));

        activity.ShowGoogleLeaderboards();
        activity.ShowGoogleAchievements();
        activity.UnlockAchievements("first_win");
        activity.SubmitLeaderboardScore("weekly", "900");
        activity.DisconnectGoogleService();
        assertEquals("first_win", asked("hw_api_googleService_unLockAchievement").get(FNApiHW.param_googleService_achievementId));
        SsjjFNParams score = asked("hw_api_googleService_submitLeaderboardScore");
        assertEquals(asList("weekly", "900"), asList(score.get(FNApiHW.param_googleService_leaderboardId),
                score.get(FNApiHW.param_googleService_score)));
        // These lookups assert nothing themselves; they only read back the recorded show and
        // disconnect calls.
        call(special().calls, "hw_api_googleService_showLeaderboards");
        call(special().calls, "hw_api_googleService_showAchievements");
        call(special().calls, "hw_api_googleService_disconnect");
    }

    @Test
    public void overseasRegionInfoGoesToTheHotUpdateObjectAndLogsReachTheSdk() throws Exception {
        activity.GetRegionInfo();
        reply("hw_api_getRegionInfo", 1, data(FNApiHW.param_location, "asia", FNApiHW.param_country, "TH", FNApiHW.param_lang, "th"));
        reply("hw_api_getRegionInfo", 0, null);
        // The second message to UnityPlayer is the region result; it goes to the hot-update
        // callback object as JSON with Location, Country and Language keys.
        String[] region = UnityPlayer.messages.get(1);
        assertEquals(AndroidCallbackUnity.HOT_UPDATE_CALLBACK_OBJECT, region[0]);
        JSONObject json = new JSONObject(region[2]);
        assertEquals(asList("asia", "TH", "th"), asList(json.get("Location"), json.get("Country"), json.get("Language")));
        // The failure answer adds an empty second GetRegionInfoResult message.
        assertEquals("", sent(FnSdkUnityFunction.GetRegionInfoResult).get(1));

        activity.OpenCustomerServicesHK("s1", "u1");
        activity.PaySuccessLogHK("6.00");
        activity.LogLoadStartBeforeLoginHK();
        activity.LogLoadFinishBeforeLoginHK();
        activity.LogClickEnterGameHK();
        activity.LogRoleLoginHK("Ann");
        activity.SelectLanguage(FNApiHW.language_th);
        activity.FinishGuideFFA();
        activity.FinishGuideSurvival();
        assertEquals("s1", asked("hw_api_openCustomerServices").get(FNApiHW.param_serverId));
        assertEquals("6.00", asked("hw_api_logPaySuccess").get(FNApiHW.param_log_money));
        assertEquals("Ann", asked("hw_api_logRoleLoginLog").get(FNApiHW.param_log_roleName));
        assertEquals("th", asked("hw_api_selectLanguage").get(FNApiHW.param_language_type));
        // Recorded calls are getRegionInfo (0), customer services (1), pay log (2), the three load
        // and click logs (3 to 5), role login (6), language (7) and the two guide logs (8 to 9).
        assertEquals(asList("hw_api_logloadStartBeforeLogin", "hw_api_logloadFinishBeforeLogin", "hw_api_logClickEnterLog"),
                names(special().calls).subList(3, 6));
        assertEquals(asList("hw_api_logFinishGuideFFA", "hw_api_logFinishGuideSURVIVAL"), names(special().calls).subList(8, 10));
    }

    @Test
    public void vkGroupInviteAndFriendLists() {
        activity.JoinVKGroup();
        // The group id is a fixed value set by the activity, not passed in by the caller.
        assertEquals("166174549", asked("hw_api_joinVKGroup").get(FNApiHW.param_vk_group_id));
        reply("hw_api_joinVKGroup", 1, null);
        reply("hw_api_joinVKGroup", 0, null);
        assertEquals(asList("Success", "Failure"), sent(FnSdkUnityFunction.JoinVKGroupResult));
        activity.InviteVKFriend("9");
        reply("hw_api_inviteToVK", 1, null);
        reply("hw_api_inviteToVK", 3, null);
        // Both invite results carry the invited friend id after "|"; code 3 counts as failure.
        assertEquals(asList("Success|9", "Failure|9"), sent(FnSdkUnityFunction.InviteVKFriendResult));

        activity.GetVKFriendWithUninstall();
        reply("hw_api_getVKFriendWithUninstall", 1, data(FNApiHW.param_vk_friendlist, list(data(
                FNApiHW.param_vk_user_id, "1", FNApiHW.param_vk_user_name, "Ann", FNApiHW.param_vk_user_photo, "a.png"))));
        String friends = only(FnSdkUnityFunction.GetVKFriendWithUninstallResult);
        // The friend list is a brace-wrapped text with ID=, Name= and Photo= fields and a trailing
        // "|", not JSON.
        assertTrue(friends, friends.startsWith("{") && friends.endsWith("}|"));
        assertTrue(friends, friends.contains("ID=1") && friends.contains("Name=Ann") && friends.contains("Photo=a.png"));
        activity.GetVKFriendWithInstall();
        reply("hw_api_getVKFriendWithInstall", 1, data(FNApiHW.param_vk_friendlist, list()));
        reply("hw_api_getVKFriendWithInstall", 0, null);
        // An empty list and a failure both send an empty string.
        assertEquals(asList("", ""), sent(FnSdkUnityFunction.GetVKFriendWithInstallResult));
    }

    @Test
    public void koreaRegionComesFromTheDeviceLocale() throws Exception {
        activity.KrGetRegionInfo();
        String[] region = UnityPlayer.messages.get(1);
        assertEquals(AndroidCallbackUnity.HOT_UPDATE_CALLBACK_OBJECT, region[0]);
        assertEquals(FnSdkUnityFunction.KrGetRegionInfoResult, region[1]);
        JSONObject json = new JSONObject(region[2]);
        // No SDK call is involved: Robolectric's default en_US locale yields an empty Location,
        // country US and language en.
        assertEquals(asList("", "US", "en"), asList(json.get("Location"), json.get("Country"), json.get("Language")));
    }

    @Test
    public void koreaFacebookMapsItsSevenCodes() {
        activity.KrFacebook("r1", "s1");
        assertEquals("r1", asked("kr_api_facebookApiInvites").get(FNApiKorea.param_fb_roleId));
        // Nine codes, 0 to 8, are replied in turn; only seven events are expected, in this order,
        // so two of the codes send nothing.
        for (int code = 0; code <= 8; code++) {
            reply("kr_api_facebookApiInvites", code, null);
        }
        assertEquals(asList("fb_like_suc", "fb_invite_suc", "fb_invite_fail", "fb_invite_cancel", "fb_share_suc",
                "fb_share_fail", "fb_share_cancel"), sent(FnSdkUnityFunction.KrFBEvent));
    }

    @Test
    public void koreaServicesNaverCafeAndLanguage() {
        activity.KrOpenCustomerServices();
        activity.KrOpenNotice();
        activity.KrOpenIgaworks("r1", "s1");
        activity.KrLogExitIgaworks();
        activity.KrLogCancelExitIgaworks();
        activity.KrOpenNaverCafe();
        activity.KrSetCafeTransparent("1");
        activity.KrSetCafeWidget("0");
        activity.KrSetCafeVideoRecord("1");
        activity.KrCafeUploadImage("content://shots/1");
        activity.KrSelectLanguage(FNApiKorea.language_English);
        // KrOpenNotice and KrOpenIgaworks both record kr_api_showEventPage; exiting ends the
        // session and cancelling the exit starts it again.
        assertEquals(asList("kr_api_customDialog", "kr_api_showEventPage", "kr_api_showEventPage", "kr_api_igawEndSession",
                "kr_api_igawStartSession", "kr_api_cafe_startHome", "kr_api_cafe_setTransparentable",
                "kr_api_cafe_showWidgetWhenUnloadSdk", "kr_api_cafe_setUseVideoRecord", "kr_api_cafe_startImageWrite",
                "kr_api_changeLanguage"), names(special().calls));
        // The second showEventPage call, the one from KrOpenIgaworks, carries role id r1.
        assertEquals("r1", asked("kr_api_showEventPage").get(FNApiKorea.param_igaw_roleId));
        assertEquals("1", asked(FNApiKorea.api_cafe_setTransparentable).get(FNApiKorea.param_cafe_value));
        assertEquals("0", asked(FNApiKorea.api_cafe_showWidgetWhenUnloadSdk).get(FNApiKorea.param_cafe_value));
        assertEquals("content://shots/1", asked("kr_api_cafe_startImageWrite").get(FNApiKorea.param_cafe_imgaeUri));
        // The English language constant is expected to reach the request as "1".
        assertEquals("1", asked("kr_api_changeLanguage").get(FNApiKorea.param_language));

        activity.KrSetCafeScreenshotClickListener();
        reply("kr_api_cafe_setOnWidgetScreenshotClickListener", 0, null);
        // Only code 0 produces a screenshot-click event; the code 1 answer sends nothing.
        reply("kr_api_cafe_setOnWidgetScreenshotClickListener", 1, null);
        activity.KrSetCafeRecordFinishListener();
        reply("kr_api_cafe_setOnRecordFinishListener", 0, null);
        assertEquals("", only(FnSdkUnityFunction.KrCafeScreenshotClick));
        assertEquals("", only(FnSdkUnityFunction.KrCafeSetRecordSuc));
        // the language is passed on whatever the code
        activity.KrGetLanguage();
        reply("kr_api_getLanguage", 1, data(FNApiKorea.param_language, FNApiKorea.language_Korean));
        // The Korean language constant is forwarded as "2" even though the answer code is 1.
        assertEquals("2", only(FnSdkUnityFunction.KrGetSDKLanguageResult));
    }

    @Test
    public void koreaRewardedVideoTreatsZeroAsSuccess() throws Exception {
        activity.KrCheckRewardedVideoAvailable();
        reply("kr_api_isRewardedVideoAvailable", 0, null);
        reply("kr_api_isRewardedVideoAvailable", 1, null);
        // Code 0 gives "Success" and code 1 gives "Failure".
        assertEquals(asList("Success", "Failure"), sent(FnSdkUnityFunction.KrIsVideoAvailable));
        activity.KrShowRewardedVideo("p1");
        assertEquals("p1", asked("kr_api_showRewardedVideo").get(FNApiKorea.param_video_placementId));
        reply("kr_api_showRewardedVideo", 0, data(FNApiKorea.param_video_placementName, "daily", FNApiKorea.param_video_placementId, "p1"));
        reply("kr_api_showRewardedVideo", 1, null);
        List<String> results = sent(FnSdkUnityFunction.KrShowRewardedVideoResult);
        JSONObject shown = new JSONObject(results.get(0));
        assertEquals(asList("daily", "p1"), asList(shown.get("placementName"), shown.get("placementId")));
        // A code 1 answer to the show request sends an empty string.
        assertEquals("", results.get(1));
    }

    @Test
    public void speechResultJoinsTheFirstCandidateOfEachWord() {
        // The first candidate w of each cw list is concatenated in order, so "he" and "llo" give
        // "hello" and the second candidate "x" is ignored.
        assertEquals("hello", FnSdkUnityActivity.JsonParser.parseIatResult(
                "{\"ws\":[{\"cw\":[{\"w\":\"he\"}]},{\"cw\":[{\"w\":\"llo\"},{\"w\":\"x\"}]}]}"));
        // a parse error keeps what was gathered before it
        assertEquals("he", FnSdkUnityActivity.JsonParser.parseIatResult("{\"ws\":[{\"cw\":[{\"w\":\"he\"}]},{\"cw\":[]}]}"));
        // Input that is not JSON yields an empty string.
        assertEquals("", FnSdkUnityActivity.JsonParser.parseIatResult("not json"));
    }
}
