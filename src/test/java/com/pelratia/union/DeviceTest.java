/*
 * Robolectric tests that drive the Unity activity's device entry points and check two outputs: the
 * SDK calls recorded in sdk().calls, and the messages sent to Unity under each FnSdkUnityFunction
 * name. Many paths depend on sdk().supportedFuncs, so several tests call a method once, add a
 * function name, and call it again to cover both branches. Where the SDK answers through a
 * listener, answer(...) feeds it a code and data. Shake and position use Robolectric's sensor and
 * location shadows, and outside links use the started intents.
 */
package com.pelratia.union;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.entity.SsjjFNTag;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A6 platform pages, A9 supported functions, A11 gamepad, A13 outside links, A18 network change, A19 lifecycle,
 * A24 shake, A25 position, A37 permissions.
 */
public class DeviceTest extends UnityActivityTest {

    @Test
    public void supportedFunctionsReachUnityAsNameValuePairs() {
        // Only logout and switchUser are added, so they are the only entries expected to be true
        // below.
        sdk().supportedFuncs.addAll(asList(SsjjFNTag.FUNC_logout, SsjjFNTag.FUNC_switchUser));
        activity.initSupportFuncCallBackUnity();
        // The expected string lists eight function names in alphabetical order, each followed by
        // its true or false flag.
        String pairs = "hideFloatBar,false,logout,true,showBBS,false,showFloatBar,false,showGameCenter,false,"
                + "showPlatformExitDialog,false,showUserCenter,false,switchUser,true";
        // The commas only keep the literal readable. The message separates every name and value
        // with char 1, so "logout,true" is compared as logout, char 1, true.
        assertEquals(pairs.replace(',', (char) 1), only(FnSdkUnityFunction.FnSdkInitSupprotFunction));
    }

    @Test
    public void platformPagesOpenThroughTheSdk() {
        activity.showUserCenter();
        activity.showBBS();
        activity.showGameCenter();
        activity.showFloatBar();
        activity.hideFloatBar();
        // The names are read only after idle(), and only the last five are compared, so any calls
        // recorded before these five do not affect the check.
        idle();
        java.util.List<String> pages = names(sdk().calls);
        assertEquals(asList("showUserCenter", "showBBS", "showGameCenter", "showFloatBar", "hideFloatBar"),
                pages.subList(pages.size() - 5, pages.size()));
        // showBBS receives the activity itself as its first argument.
        assertSame(activity, call(sdk().calls, "showBBS").args[0]);
    }

    @Test
    public void gamepadChecksAndConnectListener() {
        // Adding "handshank" and "handshank_feizhi" turns the general check on and selects the
        // feizhi variant only; the xiaoji and xinyou checks stay false.
        assertFalse(activity.IsSurportFunc());
        sdk().supportedFuncs.addAll(asList("handshank", "handshank_feizhi"));
        assertTrue(activity.IsSurportFunc());
        assertFalse(activity.IsSurportXiaojiFunc());
        assertTrue(activity.IsSurportFeizhiFunc());
        assertFalse(activity.IsSurportXinyouFunc());

        // Until its name is supported, the connect listener is refused and no SDK call is
        // recorded.
        assertFalse(activity.SetHandshankConnectListener());
        assertNull(sdk().calls.last("handshank_setConnectLisener"));
        sdk().supportedFuncs.add("handshank_setConnectLisener");
        assertTrue(activity.SetHandshankConnectListener());
        // States 1 and 0 map to connect and disconnect. Each assertion below expects a single
        // message, so state 2 sends neither.
        answer(sdk().calls, "handshank_setConnectLisener", 0, data("state", "1"));
        answer(sdk().calls, "handshank_setConnectLisener", 0, data("state", "0"));
        answer(sdk().calls, "handshank_setConnectLisener", 0, data("state", "2"));
        assertEquals("", only(FnSdkUnityFunction.HandshankConnect));
        assertEquals("", only(FnSdkUnityFunction.HandshankDisconnect));
    }

    /**
     * Every button answer carries pressure "0.5", but it only shows up in a PRESS message once the
     * SDK reports pressure support.
     */
    private static SsjjFNParams key(String name, String event) {
        return data("KEY_NAME", name, "KEY_EVENT", event, "PRESSURE", "0.5");
    }

    @Test
    public void gamepadButtonsPadAndSticksReachUnity() {
        activity.HandshankSetButtonEventListener();
        answer(sdk().calls, "handshank_setButtonEventListener", 0, key("A", "EVENT_UP"));
        answer(sdk().calls, "handshank_setButtonEventListener", 0, key("B", "EVENT_DOWN"));
        // An answer with code 1 is dropped, so C never reaches Unity and A stays the only up
        // event.
        answer(sdk().calls, "handshank_setButtonEventListener", 1, key("C", "EVENT_UP"));
        assertEquals("A", only(FnSdkUnityFunction.HandshankKeyEventUp));
        assertEquals("B", only(FnSdkUnityFunction.HandshankKeyEventDown));
        // a press carries its pressure only where the SDK measures it
        answer(sdk().calls, "handshank_setButtonEventListener", 0, key("X", "EVENT_PRESS"));
        sdk().supportedFuncs.add("handshank_hasPressure");
        answer(sdk().calls, "handshank_setButtonEventListener", 0, key("X", "EVENT_PRESS"));
        // The first press, sent before "handshank_hasPressure" was added, gives just the key name;
        // the second gives "X,0.5".
        assertEquals(asList("X", "X,0.5"), sent(FnSdkUnityFunction.HandshankKeyEventPress));

        activity.HandshankEventSetCrossEventListenter();
        answer(sdk().calls, "handshank_setPadEventListener", 0, key("LEFT", "EVENT_DOWN"));
        answer(sdk().calls, "handshank_setPadEventListener", 0, key("LEFT", "EVENT_PRESS"));
        answer(sdk().calls, "handshank_setPadEventListener", 0, key("LEFT", "EVENT_UP"));
        // DOWN and UP on the cross pad each send the key name once; the pad's PRESS is not checked
        // here.
        assertEquals("LEFT", only(FnSdkUnityFunction.HandshankCrossKeyEventDown));
        assertEquals("LEFT", only(FnSdkUnityFunction.HandshankCrossKeyEventUp));

        activity.HandshankSetStickEventListener();
        // The stick names are sent as "stick_l" in lower case and "STICK_R" in upper case, and
        // both are routed. The values come out as floats, so "-1" becomes "-1.0" and "1" becomes
        // "1.0".
        answer(sdk().calls, "handshank_setStickEventListener", 0, data("KEY_NAME", "stick_l", "X", "0.25", "Y", "-1"));
        answer(sdk().calls, "handshank_setStickEventListener", 0, data("KEY_NAME", "STICK_R", "X", "1", "Y", "0"));
        assertEquals("0.25,-1.0", only(FnSdkUnityFunction.HandshankLeftRockerEvent));
        assertEquals("1.0,0.0", only(FnSdkUnityFunction.HandshankRightRockerEvent));
    }

    @Test
    public void gamepadFloatButtonAndInputEventsGoToTheSdkFirst() {
        // None of these three functions is supported yet, so the float button and the key dispatch
        // record no SDK call.
        activity.HandshankShowFloatButton();
        activity.HankshankHideFloatButton();
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
        activity.dispatchKeyEvent(keyEvent);
        assertNull(sdk().calls.last("handshank_dispatchKeyEvent"));
        assertNull(sdk().calls.last("handshank_showFloatButton"));

        sdk().supportedFuncs.addAll(asList("handshank_showFloatButton", "handshank_hideFloatButton",
                "handshank_dispatchKeyEvent", "handshank_dispatchGenericMotionEvent"));
        activity.HandshankShowFloatButton();
        activity.HankshankHideFloatButton();
        call(sdk().calls, "handshank_showFloatButton");
        call(sdk().calls, "handshank_hideFloatButton");
        // the SDK did not take the key, so it goes on to the activity
        assertFalse(activity.dispatchKeyEvent(keyEvent));
        // The SDK receives the same KeyEvent object under the "KeyEvent" parameter.
        assertSame(keyEvent, call(sdk().calls, "handshank_dispatchKeyEvent").params().getObj("KeyEvent"));
        long now = SystemClock.uptimeMillis();
        // A bare ACTION_MOVE at position 0,0 with no meta state is enough to exercise the
        // forwarding.
        MotionEvent motion = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 0, 0);
        // The SDK did not take the motion event either, so the dispatch returns false, and the
        // very same object was passed under "MotionEvent".
        assertFalse(activity.dispatchGenericMotionEvent(motion));
        assertSame(motion, call(sdk().calls, "handshank_dispatchGenericMotionEvent").params().getObj("MotionEvent"));
    }

    @Test
    public void outsideLinksOpenTheirPages() {
        // true means a QQ intent was started. "%26k%3D" is the URL-encoded "&k=", so the group key
        // "K1" ends the data string.
        assertTrue(activity.joinQQGroup("K1"));
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals("mqqopensdkapi", qq.getData().getScheme());
        assertTrue(qq.getDataString().endsWith("%26k%3DK1"));
        activity.toSetNet();
        // toSetNet opens the system's main settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.OpenFacebookFansPage("42");
        assertEquals(Uri.parse("fb://page/42"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void outsideLinksWithoutTheAppFailOrFallBackToTheBrowser() {
        // With checkActivities(true), starting an intent that no activity resolves fails.
        // joinQQGroup then returns false instead of true.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(activity.joinQQGroup("K1"));
        Uri page = Uri.parse("https://www.facebook.com/examplegame");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        activity.OpenFacebookFansPage("42");
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void networkReceiverTellsUnityWhenNoNetworkIsLeft() {
        // RegisterReceiver must come before the broadcast, or nothing would hear it.
        activity.RegisterReceiver();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo lost = cm.getActiveNetworkInfo();
        // Marking the active network DISCONNECTED makes PhoneTools.getNetWorkType return "", which
        // is what makes NetChangeBroadCast report the error.
        shadowOf(lost).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("", only(FnSdkUnityFunction.Msg_NetworkError));
        activity.UnRegisterReceiver();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // After UnRegisterReceiver the second broadcast adds nothing, so the count stays at 1.
        assertEquals(1, sent(FnSdkUnityFunction.Msg_NetworkError).size());
    }

    @Test
    public void lifecycleAndResultsAreForwardedToTheSdk() {
        Intent result = new Intent("picked");
        activity.onActivityResult(3, Activity.RESULT_OK, result);
        // The request code, result code and intent are forwarded in the same order, unchanged.
        assertArrayEquals(new Object[]{3, Activity.RESULT_OK, result}, call(sdk().calls, "onActivityResult").args);
        Intent intent = new Intent("again");
        activity.onNewIntent(intent);
        assertSame(intent, call(sdk().calls, "onNewIntent").args[0]);
        String[] permissions = {"android.permission.CAMERA"};
        int[] grants = {0};
        activity.onRequestPermissionsResult(5, permissions, grants);
        // Permission results reach the SDK only once "onRequestPermissionsResult" is supported.
        // The request code is then passed as the string "5", and the arrays are passed as the same
        // objects.
        assertNull(sdk().calls.last("onRequestPermissionsResult"));
        sdk().supportedFuncs.add("onRequestPermissionsResult");
        activity.onRequestPermissionsResult(5, permissions, grants);
        SsjjFNParams params = call(sdk().calls, "onRequestPermissionsResult").params();
        assertEquals("5", params.get("requestCode"));
        assertSame(permissions, params.getObj("permissions"));
        assertSame(grants, params.getObj("grantResults"));

        // The leading onStart and onResume in the expected list come before this chain's first
        // pause. Android's restart path runs onRestart, onStart and onResume in that order, which
        // gives the middle of the list, and retainAll drops every other recorded name.
        controller.pause().stop().restart().resume().pause().stop().destroy();
        java.util.List<String> lifecycle = names(sdk().calls);
        lifecycle.retainAll(asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy"));
        assertEquals(asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onPause", "onStop", "onDestroy"), lifecycle);
    }

    @Test
    public void shakePastTheThresholdTellsUnityUntilClosed() {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        // The threshold arrives as the string "15" and is compared in m/s^2 on each axis.
        activity.OpenShakeListener("15");
        // 9.8 on z is roughly gravity alone and below 15, so no message is sent.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        assertTrue(sent(FnSdkUnityFunction.DoShakeSuc).isEmpty());
        // |-16| = 16 passes 15 on x, and the handler sends a single message for the whole reading.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{-16, 2, 9.8f}).build());
        assertEquals("", only(FnSdkUnityFunction.DoShakeSuc));
        activity.CloseShakeListener();
        // CloseShakeListener unregisters the handler, so the sensor manager has no listeners left.
        assertTrue(shadow.getListeners().isEmpty());
    }

    /**
     * Builds a GPS fix at the given coordinates to feed the location shadow.
     */
    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void positionReachesUnityUntilCancelled() {
        ShadowLocationManager shadow = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        activity.OpenRaderRegister();
        shadow.simulateLocation(at(22.5, 114.0));
        // The position is sent as "latitude|longitude" using Java's double formatting, so 114
        // prints as "114.0".
        assertEquals("22.5|114.0", only(FnSdkUnityFunction.DoPositionSuc));
        activity.CancelRaderRegister();
        shadow.simulateLocation(at(23.0, 113.0));
        // After CancelRaderRegister, the second fix is not delivered, so the count stays at 1.
        assertEquals(1, sent(FnSdkUnityFunction.DoPositionSuc).size());
    }

    @Test
    public void positionFailsWithoutAnEnabledProvider() {
        ShadowLocationManager shadow = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // With both GPS and network disabled, RadarHandler.Register finds no provider and sends
        // DoPositionFail instead of requesting updates.
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        activity.OpenRaderRegister();
        assertEquals("", only(FnSdkUnityFunction.DoPositionFail));
        assertTrue(sent(FnSdkUnityFunction.DoPositionSuc).isEmpty());
    }

    @Test
    public void checkPermissionsReportsDeniedOnesJoinedByAmpersand() {
        // The last argument is split on '&' into the permissions array. The title and "Later" are
        // not checked here.
        activity.checkPermissions("Permissions", "The game needs them", "Later", "Allow", "CAMERA&RECORD_AUDIO");
        SsjjFNParams params = call(sdk().calls, "checkPermissions").params();
        assertArrayEquals(new String[]{"CAMERA", "RECORD_AUDIO"}, (String[]) params.getObj("permissions"));
        assertEquals("The game needs them", params.get("msg"));
        assertEquals("Allow", params.get("btnOkTxt"));
        // Code 0 sends the fixed text "Success".
        answer(sdk().calls, "checkPermissions", 0, null);
        assertEquals("Success", only(FnSdkUnityFunction.CheckPermissionsSuccess));
        answer(sdk().calls, "checkPermissions", 1, data("permissions", new String[]{"A", "B", "C"}));
        answer(sdk().calls, "checkPermissions", 1, null);
        // Code 1 joins the denied permissions with '&'. Null data gives an empty string.
        assertEquals(asList("A&B&C", ""), sent(FnSdkUnityFunction.CheckPermissionsFailed));
    }
}
