// Stand-in for the FN platform SDK's regional services (the SDK is not rebuilt here). Like
// SsjjFNSDK it keeps each call so that a test answers it through the listener the code handed it.
package com.ssjj.fnsdk.core;

import android.app.Activity;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class SsjjFNSpecial {

    private static SsjjFNSpecial instance = new SsjjFNSpecial();

    public static SsjjFNSpecial getInstance() {
        return instance;
    }

    /**
     * Starts the stand-in afresh, with no calls and no supported api.
     */
    public static void reset() {
        instance = new SsjjFNSpecial();
    }

    public final SsjjFNSDK.Calls calls = new SsjjFNSDK.Calls();

    /**
     * The api names that isSurportApi answers true for.
     */
    public final Set<String> supportedApis = new HashSet<String>();

    public boolean isSurportApi(String apiName) {
        return supportedApis.contains(apiName);
    }

    public boolean invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
        calls.record(funcName, activity, params, listener);
        return false;
    }

    public void qihooRegRealName(Activity activity, SsjjFNSpecialAdapter.QihooRegRealNameListener listener) {
        calls.record("qihooRegRealName", activity, listener);
    }

    public void qihooQueryAntiAddiction(Activity activity, SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener listener) {
        calls.record("qihooQueryAntiAddiction", activity, listener);
    }

    public void ucShowVipPage(Activity activity, SsjjFNSpecialAdapter.UCShowVipPageListener listener) {
        calls.record("ucShowVipPage", activity, listener);
    }

    public void momoGetFriendList(int authType, SsjjFNSpecialAdapter.MomoFriendListListener listener) {
        calls.record("momoGetFriendList", authType, listener);
    }

    public void momoGetUserInfo(SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
        calls.record("momoGetUserInfo", listener);
    }

    public void momoGetUserInfo(String otherUserId, SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
        calls.record("momoGetUserInfo", otherUserId, listener);
    }

    public void momoGetShareWithUiItent(Activity activity, int type, String content, String imageUrl, String callbackId,
                                        SsjjFNSpecialAdapter.MomoShareListener listener) {
        calls.record("momoGetShareWithUiItent", activity, type, content, imageUrl, callbackId, listener);
    }

    public void momoShareToFeed(Activity activity, String content, File imageFile, String callbackId,
                                SsjjFNSpecialAdapter.MomoShareListener listener) {
        calls.record("momoShareToFeed", activity, content, imageFile, callbackId, listener);
    }

    public void momoShareToFriend(Activity activity, String friendId, String content, String callbackId,
                                  SsjjFNSpecialAdapter.MomoShareListener listener) {
        calls.record("momoShareToFriend", activity, friendId, content, callbackId, listener);
    }

    public void momoShowUserCenterLogo(Activity activity, int position) {
        calls.record("momoShowUserCenterLogo", activity, position);
    }

    public void momoHideUserCenterLogo(Activity activity) {
        calls.record("momoHideUserCenterLogo", activity);
    }

    public void momoShowUserCenter(Activity activity) {
        calls.record("momoShowUserCenter", activity);
    }

    public void momoFeedback(Activity activity) {
        calls.record("momoFeedback", activity);
    }
}
