// Stand-in for the FN platform SDK's regional listener types (the SDK is not rebuilt here).
package com.ssjj.fnsdk.core;

import java.util.ArrayList;

public class SsjjFNSpecialAdapter {

    public static class MomoUserInfo {
        public String userId;
        public String name;
    }

    public interface QihooRegRealNameListener {
        void onCompleted(String value);
    }

    public interface QihooQueryAntiAddictionListener {
        void onCompleted(String value);
    }

    public interface UCShowVipPageListener {
        void onExitPage();

        void onFailed();
    }

    public interface MomoFriendListListener {
        void onFriendListSuccess(ArrayList<MomoUserInfo> friendList);

        void onFriendListFailed();
    }

    public interface MomoGetUserInfoListener {
        void onGetInfoSuccess(MomoUserInfo userInfo);

        void onGetInfoFailed();
    }

    public interface MomoShareListener {
        void onShareSuccess();

        void onShareFailed();

        void onShareCancel();
    }
}
