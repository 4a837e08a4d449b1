// Stand-in for the FN platform SDK (sign-in, billing and platform services are not rebuilt here).
// It keeps each call it gets, with its arguments and listener, so that a test answers it through
// that listener. It answers by itself only where the program would stall: init succeeds unless a
// test asked it to fail, the version check finds no new version, exit completes, and pay answers
// unpaid unless a test's own call set it to pay.
package com.ssjj.fnsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.ssjj.fnsdk.core.entity.SsjjFNProduct;
import com.ssjj.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.ssjj.fnsdk.core.listener.SsjjFNExitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNInitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNPayListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUpdateListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUserListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SsjjFNSDK {

    /**
     * One call that the stand-in got: the method's name (for invoke, the function's name) and
     * its arguments in order.
     */
    public static class Call {
        public final String name;
        public final Object[] args;

        Call(String name, Object... args) {
            this.name = name;
            this.args = args;
        }

        public SsjjFNParams params() {
            for (Object arg : args) {
                if (arg instanceof SsjjFNParams) {
                    return (SsjjFNParams) arg;
                }
            }
            return null;
        }

        /**
         * The listener, which the calls take last.
         */
        @SuppressWarnings("unchecked")
        public <T> T listener() {
            return (T) args[args.length - 1];
        }
    }

    /**
     * The calls that one stand-in got, oldest first.
     */
    public static class Calls extends ArrayList<Call> {
        public Call record(String name, Object... args) {
            Call call = new Call(name, args);
            add(call);
            return call;
        }

        /**
         * The latest call of that name, or null.
         */
        public Call last(String name) {
            for (int i = size() - 1; i >= 0; i--) {
                if (get(i).name.equals(name)) {
                    return get(i);
                }
            }
            return null;
        }
    }

    private static SsjjFNSDK instance = new SsjjFNSDK();

    public static SsjjFNSDK getInstance() {
        return instance;
    }

    /**
     * Starts the stand-in afresh, with no calls and no supported function.
     */
    public static void reset() {
        instance = new SsjjFNSDK();
    }

    public final Calls calls = new Calls();

    /**
     * The function names that isSurportFunc answers true for.
     */
    public final Set<String> supportedFuncs = new HashSet<String>();

    /**
     * When set, init answers onFailed with this message.
     */
    public String initFailure;

    private boolean paying;

    /**
     * Only a test's own call sets this: pay then answers onSucceed.
     */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void init(Activity activity, SsjjFNInitListener listener) {
        calls.record("init", activity, listener);
        if (initFailure != null) {
            listener.onFailed(initFailure);
        } else {
            listener.onSucceed();
        }
    }

    public void setUserListener(SsjjFNUserListener listener) {
        calls.record("setUserListener", listener);
    }

    public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener) {
        calls.record("checkAndUpdateVersion", activity, listener);
        listener.onNotNewVersion();
    }

    public void login(Activity activity) {
        calls.record("login", activity);
    }

    public void logout(Activity activity) {
        calls.record("logout", activity);
    }

    public void switchUser(Activity activity) {
        calls.record("switchUser", activity);
    }

    public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener) {
        calls.record("pay", activity, product, listener);
        if (paying) {
            listener.onSucceed();
        } else {
            listener.onFailed("not paid");
        }
    }

    public void showUserCenter(Activity activity) {
        calls.record("showUserCenter", activity);
    }

    public void showBBS(Activity activity) {
        calls.record("showBBS", activity);
    }

    public void showGameCenter(Activity activity) {
        calls.record("showGameCenter", activity);
    }

    public void showFloatBar(Activity activity) {
        calls.record("showFloatBar", activity);
    }

    public void hideFloatBar(Activity activity) {
        calls.record("hideFloatBar", activity);
    }

    public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
        calls.record("showPlatformExitDialog", listener);
    }

    public void exit(SsjjFNExitListener listener) {
        calls.record("exit", listener);
        listener.onCompleted();
    }

    public boolean isSurportFunc(String funcName) {
        return supportedFuncs.contains(funcName);
    }

    public boolean invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
        calls.record(funcName, activity, params, listener);
        return false;
    }

    public void logLoginFinish(String uid) {
        calls.record("logLoginFinish", uid);
    }

    public void logSelectServer(String roleLevel, String userName, String serverId) {
        calls.record("logSelectServer", roleLevel, userName, serverId);
    }

    public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
        calls.record("logCreateRole", roleId, roleName, serverId, serverName);
    }

    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        calls.record("logEnterGame", roleId, roleName, roleLevel, serverId, serverName);
    }

    public void logRoleLevel(String roleLevel, String serverId) {
        calls.record("logRoleLevel", roleLevel, serverId);
    }

    public void onNewIntent(Intent intent) {
        calls.record("onNewIntent", intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        calls.record("onActivityResult", requestCode, resultCode, data);
    }

    public void onStart() {
        calls.record("onStart");
    }

    public void onResume() {
        calls.record("onResume");
    }

    public void onPause() {
        calls.record("onPause");
    }

    public void onStop() {
        calls.record("onStop");
    }

    public void onRestart() {
        calls.record("onRestart");
    }

    public void onDestroy() {
        calls.record("onDestroy");
    }
}
