/*
 * Tests login and the JSON it sends to Unity, plus switch user, logout, pay and the game event
 * logs. beforeLaunch fixes the device id, a connected Wi-Fi network, the brand and the model
 * before the activity starts, so the login JSON's device fields have known values. Each test
 * triggers SDK results by calling the user listener's callbacks directly, then checks the SDK
 * calls recorded in sdk().calls and the Unity messages sent for each function.
 */
package com.pelratia.union;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.entity.SsjjFNProduct;
import com.ssjj.fnsdk.core.entity.SsjjFNTag;
import com.ssjj.fnsdk.core.listener.SsjjFNPayListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A3 login and its JSON, A4 switch user and logout, A5 pay, A20 game event logs.
 */
public class LoginTest extends UnityActivityTest {

    /**
     * These values must be set before the activity launches. The login JSON reads them through
     * PhoneTools.
     */
    @Override
    protected void beforeLaunch() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // The arguments are detailed state CONNECTED, type TYPE_WIFI, subtype 0, available true
        // and state CONNECTED, so isConnected() is true.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // a device names the type; Robolectric leaves the name unset
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("X1");
    }

    /**
     * The messages are cleared first so that only() sees this login's LoginComplete alone, even
     * when a test logs in several times.
     */
    private JSONObject loginWith(String name, String uid, String ext) throws Exception {
        UnityPlayer.messages.clear();
        userListener().onLoginSucceed(user(name, uid, ext));
        return new JSONObject(only(FnSdkUnityFunction.LoginComplete));
    }

    @Test
    public void loginSuccessSendsTheLoginJson() throws Exception {
        activity.login();
        call(sdk().calls, "login");
        // CheckLogin stays false after the login call until the SDK reports success.
        assertFalse(activity.CheckLogin());
        JSONObject json = loginWith("", "u1", "{\"fngid\":\"g7\",\"fnpid\":\"p3\"}");
        assertTrue(activity.CheckLogin());
        assertEquals("Succ", json.getString("login"));
        // an empty name falls back to the uid
        assertEquals("u1", json.getString("username"));
        assertEquals("u1", json.getString("suid"));
        assertEquals("g7", json.getString("fngid"));
        assertEquals("p3", json.getString("fnpid"));
        assertEquals("Android", json.getString("OS"));
        // OsVersion is whatever Build.VERSION.RELEASE holds in the test run.
        assertEquals(Build.VERSION.RELEASE, json.getString("OsVersion"));
        assertEquals("Acme", json.getString("Device"));
        assertEquals("X1", json.getString("DeviceType"));
        assertEquals("WIFI", json.getString("NetWork"));
        // WAndH is the display's width and height in pixels, joined by '*'.
        assertEquals("320*470", json.getString("WAndH"));
        assertEquals(activity.GetPid(), json.getString("platformid"));
        // The version string is not set in this test, which counts as China, so the device id from
        // beforeLaunch is sent.
        assertEquals("860000000000001", json.getString("IEMI"));
    }

    @Test
    public void loginJsonReadsExtLeniently() throws Exception {
        JSONObject named = loginWith("Ann", "u1", "{\"fngid\":\"g7\"}");
        assertEquals("Ann", named.getString("username"));
        // fngid is kept when fnpid is missing
        assertEquals("g7", named.getString("fngid"));
        assertEquals("", named.getString("fnpid"));
        // Text that is not JSON leaves fngid and fnpid empty and is passed through whole under
        // "ext".
        JSONObject notJson = loginWith("Ann", "u1", "plain text");
        assertEquals("", notJson.getString("fngid"));
        assertEquals("", notJson.getString("fnpid"));
        assertEquals("plain text", notJson.getString("ext"));
    }

    @Test
    public void deviceIdIsSentOnlyForTheChinaVersion() throws Exception {
        activity.SetVersitionString("Korea");
        // For "Korea" and "Europe" the IEMI field is present but empty.
        assertEquals("", loginWith("Ann", "u1", "{}").getString("IEMI"));
        activity.SetVersitionString("Europe");
        assertEquals("", loginWith("Ann", "u1", "{}").getString("IEMI"));
        // names are case-sensitive, and anything unknown means China
        activity.SetVersitionString("korea");
        assertEquals("860000000000001", loginWith("Ann", "u1", "{}").getString("IEMI"));
        activity.SetVersitionString(null);
        assertEquals("860000000000001", loginWith("Ann", "u1", "{}").getString("IEMI"));
    }

    @Test
    public void loginFailureAndCancelSendLoginError() {
        userListener().onLoginSucceed(user("Ann", "u1", "{}"));
        // A failure after a success clears the login and marks the game-account check as failed.
        userListener().onLoginFailed("wrong password");
        assertFalse(activity.CheckLogin());
        assertTrue(activity.VerifyGameAccountFailed());
        userListener().onLoginCancel();
        // A cancel sends the fixed text "cancel" on the same LoginError function as the failure.
        assertEquals(asList("wrong password", "cancel"), sent(FnSdkUnityFunction.LoginError));
    }

    /**
     * Keeps only the account-related call names, in the order they were called.
     */
    private java.util.List<String> accountCalls() {
        java.util.List<String> names = names(sdk().calls);
        names.retainAll(asList("login", "logout", "switchUser"));
        return names;
    }

    @Test
    public void switchUserUsesTheSdkSwitchOnlyWhenSupportedAndLoggedIn() throws Exception {
        sdk().supportedFuncs.add(SsjjFNTag.FUNC_switchUser);
        // Not logged in yet, so even with switchUser supported this records a plain "login".
        activity.switchUser();
        userListener().onLoginSucceed(user("Ann", "u1", "{}"));
        // Logged in and supported: the SDK's own switchUser is called and the login state is
        // cleared.
        activity.switchUser();
        assertFalse(activity.CheckLogin());
        sdk().supportedFuncs.clear();
        userListener().onLoginSucceed(user("Ann", "u1", "{}"));
        // With support removed, these two calls account for the trailing "logout", "login",
        // "login". idle() lets posted work run before the names are read.
        activity.switchUser();
        activity.switchUser();
        idle();
        assertEquals(asList("login", "switchUser", "logout", "login", "login"), accountCalls());

        userListener().onSwitchUser(user("Bob", "u2", "{}"));
        assertTrue(activity.CheckLogin());
        // onSwitchUser logs in as the new user and sends a LoginSwitchUser JSON with the new suid.
        assertEquals("u2", new JSONObject(only(FnSdkUnityFunction.LoginSwitchUser)).getString("suid"));
    }

    @Test
    public void logoutReachesTheSdkAndUnity() {
        userListener().onLoginSucceed(user("Ann", "u1", "{}"));
        activity.logout();
        call(sdk().calls, "logout");
        userListener().onLogout();
        assertFalse(activity.CheckLogin());
        // onLogout clears the login state and sends a fixed Chinese text.
        assertEquals("注销成功", only(FnSdkUnityFunction.LoginOutSuccess));
    }

    @Test
    public void payHandsTheProductWithTheLoginUidAndOnlySuccessReachesUnity() {
        userListener().onLoginSucceed(user("Ann", "u7", "{}"));
        // The arguments map to price "6.00", rate 10, productId "gem60", roleId "r1" and
        // callbackInfo "order-1". The uid does not come from them but from the earlier login,
        // "u7".
        activity.pay("Gems", "60 gems", "6.00", "1", 10, "gem60", "gem", "s1", "Ann", "r1", "12", "order-1");
        SsjjFNSDK.Call pay = call(sdk().calls, "pay");
        // The product is the SDK pay call's second argument.
        SsjjFNProduct product = (SsjjFNProduct) pay.args[1];
        assertEquals("u7", product.uid);
        assertEquals("gem60", product.productId);
        assertEquals("6.00", product.price);
        assertEquals(10, product.rate);
        assertEquals("r1", product.roleId);
        assertEquals("order-1", product.callbackInfo);
        // the stand-in answered unpaid
        assertTrue(sent(FnSdkUnityFunction.FnSdkPaySuccess).isEmpty());
        ((SsjjFNPayListener) pay.listener()).onCancel();
        // A cancel sends nothing to Unity.
        assertTrue(sent(FnSdkUnityFunction.FnSdkPaySuccess).isEmpty());
        ((SsjjFNPayListener) pay.listener()).onSucceed();
        // Only success reaches Unity, and its message is the callbackInfo passed to pay.
        assertEquals("order-1", only(FnSdkUnityFunction.FnSdkPaySuccess));
    }

    @Test
    public void gameEventLogsReachTheSdk() {
        userListener().onLoginSucceed(user("Ann", "u7", "{}"));
        activity.logLoginFinish();
        // Without an argument, logLoginFinish uses the uid from the last login.
        assertArrayEquals(new Object[]{"u7"}, call(sdk().calls, "logLoginFinish").args);
        activity.logLoginFinish("u8");
        assertArrayEquals(new Object[]{"u8"}, call(sdk().calls, "logLoginFinish").args);
        activity.logSelectServer("3", "Ann", "s1");
        assertArrayEquals(new Object[]{"3", "Ann", "s1"}, call(sdk().calls, "logSelectServer").args);
        activity.logCreateRole("r1", "Ann", "s1", "First");
        assertArrayEquals(new Object[]{"r1", "Ann", "s1", "First"}, call(sdk().calls, "logCreateRole").args);
        activity.logEnterGame("r1", "Ann", "3", "s1", "First");
        assertArrayEquals(new Object[]{"r1", "Ann", "3", "s1", "First"}, call(sdk().calls, "logEnterGame").args);
        activity.logRoleLevel("4", "s1");
        assertArrayEquals(new Object[]{"4", "s1"}, call(sdk().calls, "logRoleLevel").args);
        activity.logGiftCodeActived("u7", "r1", "Ann", "4", "s1", "First", "GIFT42");
        // The activity's logGiftCodeActived reaches the SDK as "logGiftCodeActive", with named
        // parameters instead of positional arguments.
        assertEquals("GIFT42", call(sdk().calls, "logGiftCodeActive").params().get("giftCode"));
        assertEquals("u7", call(sdk().calls, "logGiftCodeActive").params().get("uid"));
    }
}
