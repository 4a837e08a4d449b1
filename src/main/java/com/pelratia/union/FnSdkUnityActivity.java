/*
 * Bridges a Unity game to the FN platform SDK (SsjjFNSDK) and its special-function adapter
 * (SsjjFNSpecial). Unity calls the public methods, and they forward each request to the SDK.
 * Results go back to Unity through AndroidCallbackUnity callbacks or UnityPlayer.UnitySendMessage,
 * and some results are only logged or toasted. onCreate sets up the SDK, sharing, the storage
 * check, gamepad support and crash reporting, and a successful SDK init then registers the login
 * listener and starts the update check. State is shared through fields: the login listener writes
 * mUid and isLogin, which pay, logLoginFinish and switchUser read, and getShareUrl fills the share
 * fields that shareGame and CopyShortUrlToClipboard read later. Failure flags are set by SDK
 * callbacks and polled by Unity through boolean getters, and lifecycle and input events are passed
 * on to the SDK after the Unity player handles them.
 */
package com.pelratia.union;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.phonetools.PhoneTools;
import com.qiji.tool.AndroidCallbackUnity;
import com.ssjj.fnsdk.core.SsjjFNListener;
import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.SsjjFNSpecial;
import com.ssjj.fnsdk.core.SsjjFNSpecialAdapter;
import com.ssjj.fnsdk.core.entity.SsjjFNProduct;
import com.ssjj.fnsdk.core.entity.SsjjFNTag;
import com.ssjj.fnsdk.core.entity.SsjjFNUser;
import com.ssjj.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.ssjj.fnsdk.core.listener.SsjjFNExitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNInitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNPayListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUpdateListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUserListener;
import com.ssjj.fnsdk.core.share.FNShare;
import com.ssjj.fnsdk.core.share.FNShareDialogListener;
import com.ssjj.fnsdk.core.share.FNShareFactory;
import com.ssjj.fnsdk.core.share.FNShareItem;
import com.ssjj.fnsdk.core.share.FNShareListener;
import com.ssjj.fnsdk.platform.FNConfig;
import com.tencent.bugly.agent.GameAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Public methods are the entry points for the Unity side. Most of them post their SDK work with
 * runOnUiThread, so SDK dialogs and listeners run on the UI thread whatever thread the caller is
 * on.
 */
public class FnSdkUnityActivity extends UnityPlayerActivity {

    /**
     * Log tag used by log(); the memory helpers log under TAG_PUSH instead.
     */
    private static final String TAG = "FNSDKUnity";

    /**
     * Decides whether toast() shows anything at all. setDebug and SwitchFNDebugActive write it,
     * and it starts false, so every toast is hidden until Unity turns debug on.
     */
    private Boolean mIsDebug = false;

    /**
     * Set true by onLoginSucceed and onSwitchUser, and set false by login failure, cancel, logout
     * and switchUser. CheckLogin returns it to Unity, and switchUser reads it to choose between
     * switching and logging in.
     */
    private Boolean isLogin = false;

    /**
     * Registered and unregistered only when Unity calls RegisterReceiver and UnRegisterReceiver;
     * the activity lifecycle methods do not touch it.
     */
    private BroadcastReceiver mReceiver = new NetChangeBroadCast();

    /**
     * Set true when a normal or forced update starts loading; nothing in this class sets it back
     * to false.
     */
    public boolean isUpdating = false;

	/**
	 * Holds null until onCreate assigns the activity itself. Every custom dialog is built from
	 * this context, so the dialog methods depend on onCreate having run.
	 */
	private Context _context = null;

    /**
     * The four share fields stay empty until getShareUrl succeeds. shareGame reads them, so a
     * share started before that sends empty title, description and link.
     */
    private String shareTitle = "";
    private String shareCDNPath = "";
    private String shareDesc = "";
    private String shareLink = "";

    /**
     * The short link from getShareUrl. It is also the payload of the GetShareUrlSuc callback and
     * the text CopyShortUrlToClipboard copies.
     */
    private String shortUrl = "";
    /**
     * Local icon path remembered from the getShareUrl call and used as the share item's image in
     * shareGame.
     */
    private String shareIconLocalPath = "";

    /**
     * Last uid seen from onLoginSucceed, onSwitchUser or a successful verifyLogin0. pay uses it as
     * the order's uid and logLoginFinish() reports it, and it is null before the first login.
     */
    private String mUid;
    /**
     * Written only by momoGetFriendList; after a non-empty list it holds the id of the last friend
     * iterated.
     */
    private String momoOtherUid;

    /**
     * Both handlers are built in onCreate. The Open/Close shake and radar methods check for null
     * so that calls made before then only log.
     */
    private ShakeHandler shakeHandler = null;
    private RadarHandler radarHandler = null;

    public static String CUSTOM_HEAD_DICTIONARY = "";

    /**
     * Used as the log tag by getAvailableExternalMemorySize.
     */
    public static final String TAG_PUSH = "com.pal.union";

    /**
     * App id handed to the crash-report agent at the end of onCreate.
     */
    private static final String BuglyAppIDForAndroid = "YOUR_BUGLY_APP_ID";
    final boolean NeedPay = true;

    /**
     * Each of these names serves both as the isSurportFunc key and as the invoke function name, so
     * the support check and the call can never name different functions.
     */
    private String func_chushoutv_getOnlineRoomListWithUI = "chushoutv_getOnlineRoomListWithUI";
    private String func_chushoutv_startOnlineRecord = "chushoutv_startOnlineRecord";

    // field separator used in messages passed to Unity
    private static final String Separator = Character.toString((char)1);

    /**
     * The order matters: window features before super.onCreate, and setup that other steps read
     * (context, handlers, language strings) before SDK init. onCreate runs on the UI thread, so
     * the runOnUiThread blocks inside initFNSDK and initFNShare run at once, in this order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

		System.out.println(" --> Unity FnSdkUnityActivity: onCreate begin: ");
        // Must come before super.onCreate, because UnityPlayerActivity installs its view there and
        // Android refuses window features requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

        // Keeps the display awake while the game runs. It is set after super.onCreate because this
        // flag, unlike the title feature, can be changed at any time.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Assigned before any dialog or SDK callback can be built, because those use _context.
		_context = this;

        // Both handlers take the activity as their context. Creating them here is what makes the
        // null checks in the shake and radar methods pass afterwards.
        shakeHandler = new ShakeHandler(this);
        radarHandler = new RadarHandler(this);

		// Runs before the SDK starts, so the exit and network-error dialogs can read localized
		// strings from Content.Instance when they open.
		Content.InitLanguage();

        // On success the init listener registers the user listener and starts the version check.
        // On failure it reports FnSdkInitFailed to Unity and sets the flag that InitFNSDKFailed
        // returns.
        initFNSDK();
        initFNShare();

        // Runs synchronously, so LeftExternalMemTooLow is correct as soon as onCreate returns.
        initDeviceStatus();

		// Caches gamepad support once; IsSurportFunc asks the SDK again on every call instead of
		// reading this cache.
		initHandshank();

	System.out.println(" --> Unity FnSdkUnityActivity: init bugly sdk");
        // The second argument is passed as false to the crash-report agent, after SDK init has
        // already been started.
        GameAgent.initCrashReport(BuglyAppIDForAndroid,false);
	System.out.println(" --> Unity FnSdkUnityActivity: onCreate end.");
    }

    /**
     * Passes runtime permission results to the SDK only when it says it supports this hook. The
     * request code is sent as a string, so 100 arrives as "100", and the arrays are passed as
     * objects without copying.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (SsjjFNSDK.getInstance().isSurportFunc("onRequestPermissionsResult")) {
            SsjjFNParams params = new SsjjFNParams();

            params.put("requestCode", ""+requestCode);
            params.putObj("permissions", permissions);
            params.putObj("grantResults", grantResults);

            SsjjFNSDK.getInstance().invoke(FnSdkUnityActivity.this, "onRequestPermissionsResult", params, null);
        }
    }

    /**
     * Shows a one-button dialog on the UI thread. Pressing OK sends "ok" through UnitySendMessage
     * to method CBFunc on GameObject RevObj, and a touch outside the dialog does not close it.
     */
    public void AlertDialog(final String title,final String msg,final String RevObj, final String okStr, final String CBFunc)
    {
        this.runOnUiThread(new Runnable() {
			public void run() {
				
        		boolean hasCancel = false;
                final MyAlertDialog.AlertDialogConfig config = new MyAlertDialog.AlertDialogConfig()
                        .title(title)
                        .msg(msg)
                        .okMsg(okStr)
                        .haveCancel(hasCancel)
                        .onClickOk(new OnClickAlertDialog() {
                            @Override
                            public void onClick(View v, Dialog dialog) {
                                // Unity is messaged only when a dialog instance is handed back,
                                // and the dialog is dismissed right after the message goes out.
                                if (dialog != null) {
                                    UnityPlayer.UnitySendMessage(RevObj, CBFunc,"ok");
                                    dialog.dismiss();
                                }
                            }
                        });

                Dialog dialog = MyAlertDialog.buildAlertDialog(FnSdkUnityActivity.this._context, config);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
			}
		});
    }
    
    /**
     * Same as AlertDialog but with two buttons. Both buttons report to the same CBFunc, so the
     * Unity side tells them apart by the argument, "ok" or "cancel".
     */
    public void AlertDialogWithCallBack(final String title,final String msg,final String RevObj, final String okStr, final String cancelStr, final String CBFunc)
    {
        this.runOnUiThread(new Runnable() {
			public void run() {
				
        		final boolean hasCancel = true;
                final MyAlertDialog.AlertDialogConfig config = new MyAlertDialog.AlertDialogConfig()
                        .title(title)
                        .msg(msg)
                        .haveCancel(hasCancel)
                        .okMsg(okStr)
                        .cancelMsg(cancelStr)
                        .onClickOk(new OnClickAlertDialog() {
                            @Override
                            public void onClick(View v, Dialog dialog) {
                                if (dialog != null) {
                                    UnityPlayer.UnitySendMessage(RevObj, CBFunc,"ok");
                                    dialog.dismiss();
                                }
                            }
                        })
                        .onClickCancel(new OnClickAlertDialog() {
                            @Override
                            public void onClick(View v, Dialog dialog) {
                                if (dialog != null) {
                                    UnityPlayer.UnitySendMessage(RevObj, CBFunc,"cancel");
                                    dialog.dismiss();
                                }
                            }
                        });

                Dialog dialog = MyAlertDialog.buildAlertDialog(FnSdkUnityActivity.this._context, config);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
			}
		});
    }

    
    public String GetPackageName()
    {
    	return this.getPackageName();
    }
    
    /**
     * Appends key to a fixed QQ group deep link and starts it. Returns false when startActivity
     * throws, for example when no installed app handles the scheme, so Unity can fall back to
     * something else.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    

    /**
     * Only the text "true", in any letter case, turns debug toasts on; any other string turns them
     * off.
     */
    public void setDebug(final String isDebug) {
        if(isDebug.equalsIgnoreCase("true")) {
            this.mIsDebug = true;
        }
        else
            this.mIsDebug = false;
    }


    /**
     * Starts SDK init against UnityPlayer.currentActivity. Everything that needs a ready SDK (the
     * user listener, the update check) is started only from onSucceed, so a failed init leaves
     * login callbacks unregistered.
     */
    public void initFNSDK()
    {
        this.runOnUiThread(new Runnable() {
			public void run() {
		        SsjjFNSDK.getInstance().init(UnityPlayer.currentActivity, new SsjjFNInitListener(){

		            @Override
		            public void onSucceed() {
		                // The user listener is registered before the update check starts, so login
		                // callbacks are wired even if the update flow opens a dialog first.
		                setUserListener();

                        checkUpdate();

		                log("初始化成功");
		            }

		            @Override
		            public void onFailed(String msg) {
                        // The SDK's failure text goes to Unity unchanged, and the sticky flag
                        // below lets Unity also poll for the failure later.
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.FnSdkInitFailed,msg);
		                
		                toast(msg);
		                log("初始化失败");
                        _initFNSDKFailed = true;
		            }
		        });
			}
		});
    }

    /**
     * Each callback updates isLogin and reports one FnSdkUnityFunction event to Unity. Success and
     * switch send the JSON from GetLoginString, failure sends the SDK message, cancel sends
     * "cancel", and logout sends a fixed text.
     */
    public void setUserListener() {
        this.runOnUiThread(new Runnable() {
			public void run() {
		        SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener() {
		            @Override
		            public void onLoginSucceed(SsjjFNUser user) {
		                // This summary goes only to the log. Unity receives the JSON from
		                // GetLoginString, not this string.
		                String msg = "";
		                msg += "name = " + user.name;
		                msg += Separator + "uid = " + user.uid;
		                msg += Separator + "ext = " + user.ext;
		                msg += "\n\n 正在进行登录验证...";
		                
		                mUid = user.uid;

		                // An empty uid is still accepted and stored in mUid; the warning records
		                // that the game server has to fetch the real uid from the SDK server.
		                if (user.uid.isEmpty()) {
		                    android.util.Log.w(TAG, "登录返回 uid 是 空 ，注意，需要游戏服务器向sdk服务器请求真正uid");
                        }

		                isLogin = true;

                        // Built after mUid and isLogin are updated, so Unity code that runs on
                        // LoginComplete already sees CheckLogin true.
                        String loginMsg = GetLoginString(user);
		                
		                toast("登录完成");
                        
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.LoginComplete,loginMsg);
		                log(msg);
		            }

		            @Override
		            public void onLoginFailed(String msg) {
		                isLogin = false;

                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.LoginError,msg);

		                setMsgText("登录失败");

                        // Only a failed login sets this sticky flag; a cancelled login does not.
                        _verifyGameAccountFailed = true;
		            }

		            @Override
		            public void onLoginCancel() {

                        // A cancel reuses the LoginError event with the fixed payload "cancel", so
                        // Unity can tell it apart from a real error message.
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.LoginError,"cancel");
                        isLogin = false;

		                setMsgText("登录取消");
		                toast("登录取消");
		            }

		            @Override
		            public void onSwitchUser(SsjjFNUser user) {
		                log("切换账号成功");
		                String msg = "";
		                msg += "name = " + user.name;
		                // Fields here are joined with "@" instead of Separator; the text is only
		                // logged, so Unity never sees this format.
		                msg += "@uid = " + user.uid;
		                msg += "@ext = " + user.ext;
		                msg += "\n\n 正在进行登录验证...";

                        mUid = user.uid;

                        if (user.uid.isEmpty()) {
                            android.util.Log.w(TAG, "切换账号登录返回 uid 是 空 ，注意，需要游戏服务器向sdk服务器请求真正uid");
                        }

                        isLogin = true;
                        String loginMsg = GetLoginString(user);
		                
		                toast("切换账号完成！");

                        // Switching sends its own LoginSwitchUser event, with the same JSON shape
                        // as a normal login.
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.LoginSwitchUser,loginMsg);
		                log(msg);
		            }

		            @Override
		            public void onLogout() {
			                isLogin = false;

                            // Unity gets LoginOutSuccess with a fixed text, after isLogin has
                            // already been cleared.
                            AndroidCallbackUnity.Callback(FnSdkUnityFunction.LoginOutSuccess,"注销成功");

			                setMsgText("注销成功");
			                toast("注销成功");
		            }

		            @Override
		            public void onLogoutException(String msg) {
		                // A logout exception is only logged; isLogin keeps its value and Unity is
		                // not told.
		                log("注销异常");
		            }
		            
		        });
			}
		});
    }

    /**
     * Builds the login JSON for Unity from the SDK user and device information. username falls
     * back to the uid when the SDK gives an empty name. fngid and fnpid come from parsing user.ext
     * as JSON, and timestamp, signStr, comeFrom, targetServerId and token are always sent as empty
     * strings.
     */
    private String GetLoginString(SsjjFNUser user)
    {
        String timestamp = "";
        String signStr = "";
        String suid = user.uid;
        String username = user.name;
        if(username.isEmpty()) {
            username = suid;
        }
        String targetServerId = "";
        String platformId = this.GetPid();
        String fngid_ = "";
        String fnpid_ = "";
        String token_ = "";

        // getString throws when a key is missing. If ext is {"fnpid":"2"} the exception comes on
        // fngid, so both values stay empty; with {"fngid":"1","fnpid":"2"} they become "1" and
        // "2".
        try {
            JSONObject jObj = new JSONObject(user.ext);
            fngid_ = jObj.getString("fngid");
            fnpid_ = jObj.getString("fnpid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String comeFrom = "";

        HashMap<String, String> map = new HashMap<String, String>();

        // Every key is always present, so the Unity parser can read fields without checking for
        // them; values that were not filled are empty strings.
        map.put("login", "Succ");
        map.put("username", username);
        map.put("suid", suid);
        map.put("timestamp", timestamp);
        map.put("comeFrom", comeFrom);
        map.put("signStr", signStr);
        map.put("targetServerId", targetServerId);
        map.put("OS", "Android");
        // Device details come from PhoneTools and are sent as strings under the keys the Unity
        // side expects.
        map.put("OsVersion", PhoneTools.getPhoneVersion());
        map.put("Device", PhoneTools.getPhoneBrand());
        map.put("DeviceType", PhoneTools.getPhoneType());
        map.put("Operator", PhoneTools.getOperator(getApplicationContext()));
        map.put("NetWork", PhoneTools.getNetWorkType(getApplicationContext()));
        map.put("WAndH", PhoneTools.getWeithAndHeight(getApplicationContext()));

        map.put("platformid", platformId);
        // the device id is only reported for the China version
        if(this.versionString == "China") {
            map.put("IEMI", PhoneTools.getDeviceID(getApplicationContext()));
        }
        else {
            map.put("IEMI", "");
        }

        map.put("fngid", fngid_);
        map.put("fnpid", fnpid_);
        map.put("token", token_);

        // The raw ext string is also passed through, so Unity can read fields that are not
        // extracted above.
        map.put("ext", user.ext);

        // The JSONObject is built from a HashMap, so key order in the output is not fixed; Unity
        // must read keys by name.
        JSONObject obj = new JSONObject(map);
        return obj.toString();
    }

    /**
     * Defaults to "China" until Unity calls SetVersitionString. GetLoginString reads it to decide
     * whether the device id goes into the IEMI field.
     */
    private String versionString = "China";
    /**
     * Matching is exact and case-sensitive. "Korea" stays "Korea", but "korea", "Japan" or null
     * all fall back to "China", and the final choice is logged.
     */
    public 	void SetVersitionString(String versionStr)
    {
        if(versionStr == null) {
            versionString = "China";
            android.util.Log.i("FnSdkUnityActivity", "Set Versition:  versionStr is null, final result is " + versionString);
            return;
        }

        switch (versionStr) {
            case "China":
                versionString = "China";
                break;
            case "Korea":
                versionString = "Korea";
                break;
            case "SoutheastAsia":
                versionString = "SoutheastAsia";
                break;
            case "Europe":
                versionString = "Europe";
                break;
            default:
                versionString = "China";
                break;
        }

        android.util.Log.i("FnSdkUnityActivity", "Set Versition:  versionStr is " + versionStr + ", final result is " + versionString);
    }

    /**
     * Returns at once; the result arrives later in the user listener registered by
     * setUserListener.
     */
    public void login()
    {
        this.runOnUiThread(new Runnable() {
			public void run() {
                SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
			}
		});
    }

    public boolean CheckLogin()
    {
    	return isLogin;
    }

    /**
     * These getters return sticky flags. Callbacks set them to true and nothing in this class
     * clears them, so one failure stays visible to Unity until the process restarts.
     */
    public boolean InitFNSDKFailed() { return _initFNSDKFailed; }
    public boolean LeftExternalMemTooLow() { return _leftExternalMemTooLow; }
    public boolean VerifyGameAccountFailed() { return _verifyGameAccountFailed; }
    public boolean CheckAPKVersionFailed() { return _checkAPKVersionFailed; }
    public boolean ApkUpdateException() { return _apkUpdateException; }

    /**
     * Builds an order from the Unity arguments plus mUid from the last login. Only success reaches
     * Unity, as FnSdkPaySuccess carrying callbackInfo. Failure and cancel only toast, and toasts
     * show only in debug mode.
     */
    public void pay(final String productName, final String productDesc, final String price, final String productCount,
                    final int rate, final String productId, final String coinName, final String serverId,
                    final String roleName, final String roleId, final String level, final String callbackInfo)
    {
    	android.util.Log.i("FnSdkUnityActivity", "do pay!");
    	this.runOnUiThread(new Runnable() {
            public void run() {
                final SsjjFNProduct info = new SsjjFNProduct();
                // mUid is whatever the last login or switch stored; before any login it is null.
                info.uid = mUid;
                info.productName = productName;
                info.productDesc = productDesc;
                info.price = price;
                info.productCount = productCount;
                info.rate = rate;
                info.productId = productId;
                info.coinName = coinName;
                info.callbackInfo = callbackInfo;
                info.serverId = serverId;
                info.roleName = roleName;
                info.roleId = roleId;
                info.level = level;

				SsjjFNSDK.getInstance().pay(UnityPlayer.currentActivity, info, new SsjjFNPayListener() {
		                @Override
		                public void onSucceed() {
                            // callbackInfo is echoed back so Unity can match the success to the
                            // order it started.
                            AndroidCallbackUnity.Callback(FnSdkUnityFunction.FnSdkPaySuccess,info.callbackInfo);
		                    toast("订单成功");
		                }

		                @Override
		                public void onFailed(String errorMsg) {
		                    toast(errorMsg);
		                }

		                @Override
		                public void onCancel() {
		                    toast("订单取消 ");
		                }
		            });
			}
		});
    }

    public void showUserCenter()
    {
        this.runOnUiThread(new Runnable() {
			public void run() {
		        SsjjFNSDK.getInstance().showUserCenter(UnityPlayer.currentActivity);
			}
		});
    }

    public void showBBS()
    {
        this.runOnUiThread(new Runnable() {
			public void run() {
		        SsjjFNSDK.getInstance().showBBS(UnityPlayer.currentActivity);
			}
		});
    }

    public void showGameCenter()
    {
        this.runOnUiThread(new Runnable() {
			public void run() {
		        SsjjFNSDK.getInstance().showGameCenter(UnityPlayer.currentActivity);
			}
		});
    }

    public void showFloatBar()
    {
        this.runOnUiThread(new Runnable() {
			public void run() {
		        SsjjFNSDK.getInstance().showFloatBar(UnityPlayer.currentActivity);
			}
		});
    }

    public void hideFloatBar()
    {
        this.runOnUiThread(new Runnable() {
			public void run() {
		        SsjjFNSDK.getInstance().hideFloatBar(UnityPlayer.currentActivity);
			}
		});
    }

    public void logout()
    {
        this.runOnUiThread(new Runnable() {
			public void run() {
		        SsjjFNSDK.getInstance().logout(UnityPlayer.currentActivity);
			}
		});
    }

    /**
     * Chooses a path from SDK support and login state. Supported and logged in calls switchUser;
     * supported and logged out calls login; unsupported and logged in calls logout then login;
     * unsupported and logged out calls login.
     */
    public void switchUser() {
        this.runOnUiThread(new Runnable() {
	        public void run() {
	        	boolean result = SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_switchUser);

	            if(result) {
	            	if (isLogin) {
	                    SsjjFNSDK.getInstance().switchUser(UnityPlayer.currentActivity);
	                }
	            	else {
	                    SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
	                }
	            }
	            else {
	                if (isLogin == true) {
	                    SsjjFNSDK.getInstance().logout(UnityPlayer.currentActivity);
	                    SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
	                }
	                else {
	                    SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
	                }
	            }
	            // Cleared after whichever call was made, so CheckLogin reports false from here on
	            // unless a later onLoginSucceed or onSwitchUser sets it again.
	            isLogin = false;
	        }
	    });
    }
    
    /**
     * Releases sharing first, then asks the SDK to exit. When the SDK reports it has finished, the
     * activity finishes and the whole process is killed, so nothing of the game keeps running
     * after the exit.
     */
    public void releaseSDKAndExitApp()
    {
    	this.runOnUiThread(new Runnable() {
			public void run() {
		        FNShare.getInstance().release(FnSdkUnityActivity.this);
		        SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {
		            @Override
		            public void onCompleted() {
		                log("SDK释放完资源，游戏可以退出");
		                finish();
		                android.os.Process.killProcess(android.os.Process.myPid());
		            }
		        });
			}
		});
    }
    
    /**
     * Tells Unity whether showExitDialog will use the platform's own exit dialog or this
     * activity's confirmation dialog.
     */
    public boolean CheckPlatformExitDialog() {
    	return isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog);
    }

    /**
     * Uses the platform exit dialog when the SDK supports it, and otherwise a local confirmation
     * built from localized Content strings. In both cases confirming calls releaseSDKAndExitApp,
     * and cancelling only closes the dialog.
     */
    public void showExitDialog() {
        this.runOnUiThread(new Runnable() {
			public void run() {
				
		        if (isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog)) {
		        	
		            SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {
		                @Override
		                public void onExit() {
		                	releaseSDKAndExitApp();
		                }

		                @Override
		                public void onCancel() {
		                }
		            });
		        }
		        else {
		           
		            final MyAlertDialog.AlertDialogConfig config = new MyAlertDialog.AlertDialogConfig()
		                    .title("")
		                    .msg(Content.Instance.GetString(Content.QuitConformDesc))
		                    .okMsg(Content.Instance.GetString(Content.Sure))
		                    .cancelMsg(Content.Instance.GetString(Content.Cancel))
		                    .haveCancel(true)
		                    .onClickOk(new OnClickAlertDialog() {
		                        @Override
		                        public void onClick(View v, Dialog dialog) {
		                            // The dialog is closed before the exit starts, so it does not
		                            // stay on screen while the SDK releases its resources.
		                            if (dialog != null) {
		                                dialog.dismiss();
		                                releaseSDKAndExitApp();
		                            }
		                        }
		                    })
		                    .onClickCancel(new OnClickAlertDialog() {
		                        @Override
		                        public void onClick(View v, Dialog dialog) {
		                            if (dialog != null) {
		                                dialog.dismiss();
		                            }
		                        }
		                    });

		            Dialog dialog = MyAlertDialog.buildAlertDialog(FnSdkUnityActivity.this._context, config);
		            dialog.show();
		        }
			}
		});
    }

    /**
     * The outcome comes back through mSsjjFNUpdateListener. initFNSDK calls this automatically
     * after a successful init, and Unity may also call it directly.
     */
    public void checkUpdate()
    {
        this.runOnUiThread(new Runnable() {
			public void run() {
		        SsjjFNSDK.getInstance().checkAndUpdateVersion(UnityPlayer.currentActivity, mSsjjFNUpdateListener);
			}
		});
    }

    /**
     * Every update outcome is sent to Unity as UpdateCallback(FnSdkVersionCheck, Msg_*), each with
     * its own code. Loading sets isUpdating, exception and check failure set sticky flags, a
     * network error offers to exit, and refusing a forced update exits the app.
     */
    private SsjjFNUpdateListener mSsjjFNUpdateListener = new SsjjFNUpdateListener() {
        @Override
        public void onNotSDCard() {
            String msg = "未发现SD卡";

            // No SD card is reported to Unity and logged; no flag is set and no exit happens.
            AndroidCallbackUnity.UpdateCallback(FnSdkUnityFunction.FnSdkVersionCheck,FnSdkUnityFunction.Msg_NoSDCard);
            log(msg);
        }

        @Override
        public void onNotNewVersion() {

            AndroidCallbackUnity.UpdateCallback(FnSdkUnityFunction.FnSdkVersionCheck,FnSdkUnityFunction.Msg_NoNewVersion);

            String msg = "未发现新版本";
            log(msg);
        }

        @Override
        public void onNormalUpdateLoading() {
            String msg = "普通更新加载中...";

            AndroidCallbackUnity.UpdateCallback(FnSdkUnityFunction.FnSdkVersionCheck,FnSdkUnityFunction.Msg_NormalUpdate);
            // Marks that an update is under way; the forced-update branch sets the same field.
            isUpdating = true;
            log(msg);
            toast(msg);
        }

        @Override
        public void onNetWorkError() {

            AndroidCallbackUnity.UpdateCallback(FnSdkUnityFunction.FnSdkVersionCheck,FnSdkUnityFunction.Msg_NetworkError);

            String msg = "检查更新网络错误";
            log(msg);
            toast(msg);
            // The dialog's OK button quits the game through releaseSDKAndExitApp, and its cancel
            // button only closes the dialog without checking for updates again.
            final MyAlertDialog.AlertDialogConfig config = new MyAlertDialog.AlertDialogConfig()
                    .title(Content.Instance.GetString(Content.NetErrorTitle))
                    .msg(Content.Instance.GetString(Content.NetErrorDesc))
                    .okMsg(Content.Instance.GetString(Content.Sure))
                    .cancelMsg(Content.Instance.GetString(Content.Cancel))
                    .haveCancel(true)
                    .onClickOk(new OnClickAlertDialog() {
                        @Override
                        public void onClick(View v, Dialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                                releaseSDKAndExitApp();
                            }
                        }
                    })
                    .onClickCancel(new OnClickAlertDialog() {
                        @Override
                        public void onClick(View v, Dialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });

            Dialog dialog = MyAlertDialog.buildAlertDialog(FnSdkUnityActivity.this._context, config);
            // The dialog cannot be closed with the back key, so the player must pick one of the
            // two buttons.
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        public void onForceUpdateLoading() {

            AndroidCallbackUnity.UpdateCallback(FnSdkUnityFunction.FnSdkVersionCheck,FnSdkUnityFunction.Msg_ForceUpdate);
            String msg = "强制更新加载中...";
            isUpdating = true;
            log(msg);
            toast(msg);
        }

        @Override
        public void onException(String exception) {

            AndroidCallbackUnity.UpdateCallback(FnSdkUnityFunction.FnSdkVersionCheck,FnSdkUnityFunction.Msg_UpdateExpception);

            String msg = "更新异常";
            log(msg);
            toast(msg);

            // Sets the flag returned by ApkUpdateException so Unity can check for the failure
            // later as well.
            _apkUpdateException = true;
        }

        @Override
        public void onCheckVersionFailure() {

            AndroidCallbackUnity.UpdateCallback(FnSdkUnityFunction.FnSdkVersionCheck,FnSdkUnityFunction.Msg_CheckVersionFailure);

            String msg = "检测版本失败";
            log(msg);
            toast(msg);
            // Sets the flag returned by CheckAPKVersionFailed; the game keeps running.
            _checkAPKVersionFailed = true;
        }

        @Override
        public void onCancelNormalUpdate() {

            AndroidCallbackUnity.UpdateCallback(FnSdkUnityFunction.FnSdkVersionCheck,FnSdkUnityFunction.Msg_CancelNormalUpdate);

            String msg = "用户取消普通更新";
            log(msg);
            toast(msg);
        }

        @Override
        public void onCancelForceUpdate() {

            AndroidCallbackUnity.UpdateCallback(FnSdkUnityFunction.FnSdkVersionCheck,FnSdkUnityFunction.Msg_CancelForceUpdate);

            String msg = "用户取消强制更新";
            log(msg);
            toast(msg);
            // A forced update that the player refuses always ends the app; this branch has no way
            // to continue playing.
            releaseSDKAndExitApp();
        }
    };

    /**
     * Platform id read from the static FNConfig. GetLoginString also sends it as platformid.
     */
    public String GetPid()  {
        return FNConfig.fn_platformId;
    }

    public String GetPTag() {
        return FNConfig.fn_platformTag;
    }

    /**
     * Sticky status flags, all false at start. They are written by SDK callbacks and by
     * initDeviceStatus, and read through the public getters above.
     */
    private Boolean _leftExternalMemTooLow = false;
    private Boolean _initFNSDKFailed = false;
    private Boolean _verifyGameAccountFailed = false;
    private Boolean _checkAPKVersionFailed = false;
    private Boolean _apkUpdateException = false;

    /**
     * Returns a new MemoryInfo snapshot on each call; the caller reads the fields it needs from
     * it.
     */
    private ActivityManager.MemoryInfo getMemoryManager() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi;
    }

    /**
     * Returns total RAM in MB as text, taken from the first line of /proc/meminfo. For the line
     * "MemTotal:  3921684 kB", removing the label and unit and trimming leaves "3921684" kB, and
     * 3921684/1024 gives "3829" by integer division. An IOException leaves the value at 0, so "0"
     * is returned.
     */
    private String getTotalMemory() {
        String memInfoPath = "/proc/meminfo";
        String firstLine;
        String[] fields;
        long totalMemoryKb = 0;
        try {
            FileReader fileReader = new FileReader(memInfoPath);
            BufferedReader bufferedReader = new BufferedReader(
                    fileReader, 8192);
            firstLine = bufferedReader.readLine();
            fields = firstLine.split("//s+");
            totalMemoryKb = Integer.parseInt(fields[0].replace("MemTotal:", "").replace("kB", "").trim());//搜索关键字，并去除单位
            bufferedReader.close();
        } catch (IOException e) {
        }
        return String.valueOf(totalMemoryKb/1024);
    }

    private String getAvailMemory() {
        // availMem is in bytes, so dividing twice by 1024 gives MB; 2147483648 bytes becomes
        // "2048".
        long memory = getMemoryManager().availMem/1024/1024;
        return String.valueOf(memory);
    }

    /**
     * Finds this app's process by matching its name with the package name, then sums the total PSS
     * of the returned MemoryInfo entries. Returns "not find" when no running process matches.
     */
    public String getApiMemory() {

        Context context =getApplicationContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningTasks = am.getRunningAppProcesses();
        String memoryText = "not find";
        for (int i = 0; i < runningTasks.size(); i++) {
            if (runningTasks.get(i).processName.equals(context.getPackageName())) {
                int[] pids = new int[]{runningTasks.get(i).pid};
                Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(pids);

                long totalmemory = 0;//KB
                for (Debug.MemoryInfo pidMemoryInfo: memoryInfoArray) {
                    totalmemory += pidMemoryInfo.getTotalPss();
                }
                // getTotalPss is in kilobytes, so multiplying by 1024 gives bytes, which
                // formatFileSize turns into readable text.
                totalmemory = totalmemory * 1024;
                memoryText = Formatter.formatFileSize(context, totalmemory);
                break;
            }
        }
        return memoryText;
    }

    /**
     * Only the MEDIA_MOUNTED state counts; a read-only mount or a removed card gives false.
     */
    public boolean externalMemoryAvailable() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Free external storage in MB is available blocks times block size, divided twice by 1024. For
     * example 25600 blocks of 4096 bytes is 104857600 bytes, which is 100 MB. The method returns 0
     * when storage is not mounted or when anything throws.
     */
    public long getAvailableExternalMemorySize() {
        try {
            if (externalMemoryAvailable()) {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();

                long availExtMem = availableBlocks * blockSize;
                availExtMem = availExtMem / 1024 / 1024;  //M
                Log.i(TAG_PUSH,"available external memory is " + availExtMem + "M." );
                return availExtMem;
            } else {
                return 0;
            }
        } catch (Exception e) {
            Log.w(TAG_PUSH, e.toString());
        }
        return 0;
    }

    /**
     * Sets _leftExternalMemTooLow when free external storage is 100 MB or less. Exactly 100 MB is
     * flagged and 101 MB is not, and unmounted storage reports 0, so it is flagged too.
     */
    public void initDeviceStatus() {
        //get external-memory
        if (this.getAvailableExternalMemorySize() <= 100) {
            _leftExternalMemTooLow = true;
        }
    }

    //处理手柄 handshank

    private boolean isSurportHandshank = false;//手柄功能是否支持

    /**
     * Caches whether the SDK supports the gamepad feature; onCreate calls it once.
     */
    public void initHandshank() {
        log("unity call isSurportFunc");
        isSurportHandshank = SsjjFNSDK.getInstance().isSurportFunc("handshank");
    }

    /**
     * Asks the SDK again on each call instead of using the value cached by initHandshank.
     */
    public boolean IsSurportFunc() {
        return SsjjFNSDK.getInstance().isSurportFunc("handshank");
    }

    public boolean IsSurportXiaojiFunc() {
        return SsjjFNSDK.getInstance().isSurportFunc("handshank_xiaoji");
    }

    public boolean IsSurportFeizhiFunc() {
        return SsjjFNSDK.getInstance().isSurportFunc("handshank_feizhi");
    }

    public boolean IsSurportXinyouFunc() {
        return SsjjFNSDK.getInstance().isSurportFunc("handshank_xinyou");
    }

    /**
     * Registers a connect listener only when the SDK supports it, and returns whether it was
     * registered. In the callback, state "1" sends HandshankConnect and "0" sends
     * HandshankDisconnect, and any other state is ignored.
     */
    public boolean SetHandshankConnectListener() {
        boolean result = false;

            result = SsjjFNSDK.getInstance().isSurportFunc("handshank_setConnectLisener");

            if(result) {
                SsjjFNParams params = new SsjjFNParams();
                SsjjFNSDK.getInstance().invoke(this, "handshank_setConnectLisener", params, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams data) {
                        String state = data.get("state");
                        if(state.equalsIgnoreCase("1")) {
                            AndroidCallbackUnity.Callback(FnSdkUnityFunction.HandshankConnect,"");
                            toast(msg);
                        }
                        else if (state.equals("0")) {
                            AndroidCallbackUnity.Callback(FnSdkUnityFunction.HandshankDisconnect,"");
                            toast(msg);
                        }
                    }
                });

                result = true;
            }
        return result;
    }

    /**
     * Forwards gamepad button events when the callback code is 0. Up and down send the key name. A
     * press sends "KEY,PRESSURE" when the SDK supports pressure, for example "A,0.75", and only
     * the key name otherwise.
     */
    public void HandshankSetButtonEventListener() {
                    SsjjFNParams params = new SsjjFNParams();
                    SsjjFNSDK.getInstance().invoke(this, "handshank_setButtonEventListener", params, new SsjjFNListener() {
                        @Override
                        public void onCallback(int code, String msg, SsjjFNParams data) {
                            if (code == 0) {
                                String key = data.get("KEY_NAME");
                                String event = data.get("KEY_EVENT");
                                log("CODE_SUCCEED " + event + " : " + key);

                                // PRESSURE is parsed for every event, including up and down, even
                                // though only the press branch uses it.
                                float pressure = Float.parseFloat(data.get("PRESSURE"));

                                if (event.equalsIgnoreCase("EVENT_UP")) {
                                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.HandshankKeyEventUp,key);
                                } else if (event.equalsIgnoreCase("EVENT_DOWN")) {
                                    log("CODE_SUCCEED " + event + ":process : " + key);
                                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.HandshankKeyEventDown,key);
                                } else if (event.equalsIgnoreCase("EVENT_PRESS")) {

                                    String params = "";

                                    boolean result = SsjjFNSDK.getInstance().isSurportFunc("handshank_hasPressure");

                                    if (result) {
                                        //支持压力检测，数据格式"KEY_NAME,PRESSURE"
                                        params = key + "," + pressure;
                                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.HandshankKeyEventPress,params);
                                    } else {
                                        //不支持压力检测，数据格式"KEY_NAME"
                                        params = key;
                                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.HandshankKeyEventPress,params);
                                    }

                                }
                            }
                        }
                    });
    }

    /**
     * Direction-pad events send only the key name, with separate Unity events for up and down;
     * other event kinds are dropped.
     */
    public void HandshankEventSetCrossEventListenter() {

                SsjjFNParams params = new SsjjFNParams();
                SsjjFNSDK.getInstance().invoke(this, "handshank_setPadEventListener", params, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams data) {
                        if (code == 0) {
                            String key = data.get("KEY_NAME");
                            String event = data.get("KEY_EVENT");

                            if (event.equalsIgnoreCase("EVENT_UP")) {
                                AndroidCallbackUnity.Callback(FnSdkUnityFunction.HandshankCrossKeyEventUp,key);
                            } else if (event.equalsIgnoreCase("EVENT_DOWN")) {
                                AndroidCallbackUnity.Callback(FnSdkUnityFunction.HandshankCrossKeyEventDown,key);
                            }
                        }
                    }
                });
    }

    /**
     * Stick positions go to Unity as "x,y" built from the parsed floats; for example X "-0.5" and
     * Y "1" give "-0.5,1.0". STICK_L goes to the left-rocker event and any other key name to the
     * right-rocker event.
     */
    public void HandshankSetStickEventListener() {

                SsjjFNParams params = new SsjjFNParams();
                SsjjFNSDK.getInstance().invoke(this, "handshank_setStickEventListener", params, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams data) {
                        if (code == 0) {
                            String key = data.get("KEY_NAME");
                            float x = Float.parseFloat(data.get("X"));
                            float y = Float.parseFloat(data.get("Y"));

                            String paramsStr = x+","+y;

                            log("STICK_SUCCEED " + key + " : " + paramsStr);

                            if (key.equalsIgnoreCase("STICK_L")) {
                                log("STICK_SUCCEED  : processLeft : " + paramsStr);
                                AndroidCallbackUnity.Callback(FnSdkUnityFunction.HandshankLeftRockerEvent,paramsStr);
                            } else {
                                AndroidCallbackUnity.Callback(FnSdkUnityFunction.HandshankRightRockerEvent,paramsStr);
                            }
                        }
                    }
                });
    }

    /**
     * Shows the gamepad float button only when the SDK supports it. The callback is empty, so
     * Unity gets no result.
     */
    public void HandshankShowFloatButton() {

                boolean result = SsjjFNSDK.getInstance().isSurportFunc("handshank_showFloatButton");

                if(result) {
                    SsjjFNParams params = new SsjjFNParams();
                    SsjjFNSDK.getInstance().invoke(this, "handshank_showFloatButton", params, new SsjjFNListener() {
                        @Override
                        public void onCallback(int code, String msg, SsjjFNParams data) {

                        }
                    });
                }
    }

    /**
     * Counterpart of HandshankShowFloatButton, with the same support check and the same empty
     * callback.
     */
    public void HankshankHideFloatButton() {

                boolean result = SsjjFNSDK.getInstance().isSurportFunc("handshank_hideFloatButton");

                if(result) {
                    SsjjFNParams params = new SsjjFNParams();
                    SsjjFNSDK.getInstance().invoke(this, "handshank_hideFloatButton", params, new SsjjFNListener() {
                        @Override
                        public void onCallback(int code, String msg, SsjjFNParams data) {

                        }
                    });
                }
    }

    /**
     * Only 0 (off) and 1 (on) change debug toasts; any other value is logged and mIsDebug stays as
     * it was.
     */
    public void SwitchFNDebugActive(int active) {
        if (active==0){
            this.mIsDebug = false;
            log("SwitchFNDebugActive: FnDebug Close");
        }
        else if (active==1){
            this.mIsDebug = true;
            log("SwitchFNDebugActive: FnDebug Open");
        }
        else {
            log("SwitchFNDebugActive: Error parameter, and parameter is " + active);
        }
    }

    public void toSetNet() {
        // Opens the system's main Settings screen, not a network-specific page.
        Intent mIntent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(mIntent);
    }

    /**
     * Passes ID to a special-adapter function and forwards the callback code to
     * "SilenceOpenInterfaceCB" as a string, whatever the code is. Code 0 is also written to the
     * error log.
     */
    public void OpenSepcialInterface(final int ID) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                params.addObj("4399_api_assi_funcs", ID);
                SsjjFNSpecial.getInstance().invoke(FnSdkUnityActivity.this, "4399AssiSupportFunc", params, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams data) {
                        AndroidCallbackUnity.Callback("SilenceOpenInterfaceCB", String.valueOf(code));
                        if (code == 0) {
                            Log.e("TEST", "免注册接口调用失败：" + msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the SDK for share data for this role and server. On code 0 it stores title, icon,
     * description and both links for later sharing, saves the QR image to directoryPath/fileName,
     * and sends the short link to Unity as GetShareUrlSuc. Other codes are only printed, and Unity
     * gets no callback.
     */
    public void getShareUrl(final String userId, final String roleId, final String roleName, final String roleLevel,
                            final String serverId, final String serverName, final String directoryPath,
                            final String fileName, final String iconLocalPath, final String callbackInfo) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                params.add("uid", userId);
                params.add("roleId", roleId);
                params.add("roleName", roleName);
                params.add("roleLevel", roleLevel);
                params.add("serverId", serverId);
                params.add("serverName", serverName);
                params.add("callbackInfo", callbackInfo);
                SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "getShareUrl", params, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams data) {
                        if (code == 0) {
                            System.out.println("FnSdkUnityActivity-----getShareUrl----------SsjjFNTag.CODE_SUCCEED");
                            shareTitle = data.get("title");
                            shareCDNPath = data.get("iconurl");
                            shareDesc = data.get("desc");
                            shareLink = data.get("fullurl");
                            shortUrl = data.get("url");
                            // The icon path comes from the caller, not the SDK, and shareGame
                            // later uses it as the local image for the share item.
                            shareIconLocalPath = iconLocalPath;

                            // QR code image arrives base64 encoded
                            String qrdata = data.get("qrdata");
                            // If qrdata does not decode to an image, the bitmap is null and
                            // SaveBitmap returns without writing. Save errors are caught here as
                            // well, so Unity still receives GetShareUrlSuc.
                            Bitmap bitmap = base64ToBitmap(qrdata);
                            try {
                                SaveBitmap(bitmap, directoryPath, fileName);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            AndroidCallbackUnity.Callback(FnSdkUnityFunction.GetShareUrlSuc, shortUrl);
                        } else {
                            System.out.println("FnSdkUnityActivity-----getShareUrl----------SsjjFNTag.Fail" + code + msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input; BitmapFactory returns null
     * when the bytes are not a supported image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Creates missing directories, then writes the bitmap as a JPEG at quality 100 to
     * directoryPath + "/" + fileName, replacing any file already there. A null bitmap or a file
     * that cannot be opened returns quietly without writing.
     */
    public void SaveBitmap(Bitmap bitmap, String directoryPath, String fileName) throws IOException {
        if (bitmap == null) {
            System.out.println("FnSdkUnityActivity-----SaveBitmap----------bitmap is null");
            return;
        }
        FileOutputStream fOut = null;
        File destDir = new File(directoryPath);
        try {
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            fOut = new FileOutputStream(directoryPath + "/" + fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // The stream is flushed and closed in separate try blocks, so a failed flush still leads
        // to an attempt to close the file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the file that getShareUrl saved, given by the same directory and name. It adds the
     * file to the media store and broadcasts a scan so the gallery sees it, and if the file cannot
     * be found it returns before the broadcast and the toast.
     */
    public void SaveQRPicture(String qrCodeDirectPath, String qrCodeFileName) {
        try {
            MediaStore.Images.Media.insertImage(_context.getContentResolver(), qrCodeDirectPath + "/" + qrCodeFileName,
                    qrCodeFileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // let the gallery pick up the new file
        _context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + qrCodeDirectPath + "/" + qrCodeFileName)));
        toast("保存成功");
    }

    public void initFNShare() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                // Set up once from onCreate; releaseSDKAndExitApp releases the same FNShare
                // instance before exiting.
                FNShare.getInstance().init(UnityPlayer.currentActivity);
            }
        });
    }

    /**
     * Copies whatever getShareUrl last stored, which is an empty string if it has not succeeded
     * yet.
     */
    public void CopyShortUrlToClipboard() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(shortUrl);
                toast("复制成功");
            }
        });
    }

    public void CopyTextToClipboard(final String text) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(text);
                toast("复制成功");
            }
        });
    }

    /**
     * Shares a link built from the fields getShareUrl filled, letting the SDK offer every target
     * it supports. The dialog listener does nothing, and the share listener only toasts and
     * prints, so Unity gets no result.
     */
    public void shareGame() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                List<String> shareToList = FNShare.getInstance().getSurportList();
                final FNShareItem item = FNShareFactory.createLink(shareTitle, shareDesc, shareLink, shareIconLocalPath);

                FNShareDialogListener shareDialogListener = new FNShareDialogListener() {
                    @Override
                    public void onClickShareTo(String shareTo, FNShareItem item) {
                    }

                    @Override
                    public void onCancel(FNShareItem item) {
                    }

                    @Override
                    public void onShowSucc(FNShareItem item) {
                    }

                    @Override
                    public void onShowFail(FNShareItem item, String msg) {
                    }
                };

                FNShareListener shareListener = new FNShareListener() {
                    @Override
                    public void onSucceed(FNShareItem item) {
                        toast("分享成功");
                        System.out.println("FnSdkUnityActivity-----ShareGame----------分享成功");
                    }

                    @Override
                    public void onFail(FNShareItem item, String errMsg) {
                        toast("分享失败");
                        System.out.println("FnSdkUnityActivity-----ShareGame----------分享失败");
                    }

                    @Override
                    public void onCancel(FNShareItem item) {
                        toast("分享取消");
                        System.out.println("FnSdkUnityActivity-----ShareGame----------分享取消");
                    }
                };

                System.out.println("FnSdkUnityActivity-----ShareGame----------FNShare-------Begin");
                FNShare.getInstance().share(UnityPlayer.currentActivity, shareToList, item, shareDialogListener, shareListener);
            }
        });
    }

    // pick an image from the gallery, then crop it to a square of the given size
    public void SelectPicture(final String tempPicDic, final String zoomWidth, final String zoomHeight) {
        // Runs two SDK steps one after the other: pick a local image, then crop it to a 1:1 aspect
        // with the requested output size into tempPicDic/image.jpg. Unity receives the fixed name
        // "image.jpg", not the full path, and a cancel or error at either step is only printed.
        this.runOnUiThread(new Runnable() {
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "pickImageFromLocal", params, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams data) {
                        if (code == 0) {
                            String inputPath = data.get("outputPath");
                            String outputPath = tempPicDic + "/image.jpg";
                            SsjjFNParams params = new SsjjFNParams();
                            params.add("inputPath", inputPath);
                            params.add("outputPath", outputPath);
                            params.add("aspectW", "1");
                            params.add("aspectH", "1");
                            params.add("outputW", zoomWidth);
                            params.add("outputH", zoomHeight);
                            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "pickImageFromCrop", params, new SsjjFNListener() {
                                @Override
                                public void onCallback(int code, String msg, SsjjFNParams data) {
                                    if (code == 0) {
                                        String path = data.get("outputPath");
                                        System.out.println("FnSdkUnityActivity-----Zoom----------onCallback " + path);
                                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.SelectPictureSuc, "image.jpg");
                                    } else {
                                        System.out.println("FnSdkUnityActivity-----Zoom----------Cancel ");
                                    }
                                }
                            });
                        } else {
                            System.out.println("FnSdkUnityActivity-----SelectPicture----------Cancel ");
                        }
                    }
                });
            }
        });
    }

    public void SelectPhoto(final String tempPicDic, final String zoomWidth, final String zoomHeight, final String fileName) {
        // Same pick-then-crop chain as SelectPicture, except the caller names the output file and
        // that name is what SelectPhotoSuc sends back.
        this.runOnUiThread(new Runnable() {
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "pickImageFromLocal", params, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams data) {
                        if (code == 0) {
                            String inputPath = data.get("outputPath");
                            String outputPath = tempPicDic + "/" + fileName;
                            SsjjFNParams params = new SsjjFNParams();
                            params.add("inputPath", inputPath);
                            params.add("outputPath", outputPath);
                            params.add("aspectW", "1");
                            params.add("aspectH", "1");
                            params.add("outputW", zoomWidth);
                            params.add("outputH", zoomHeight);
                            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "pickImageFromCrop", params, new SsjjFNListener() {
                                @Override
                                public void onCallback(int code, String msg, SsjjFNParams data) {
                                    if (code == 0) {
                                        String path = data.get("outputPath");
                                        System.out.println("FnSdkUnityActivity-----Zoom----------onCallback " + path);
                                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.SelectPhotoSuc, fileName);
                                    } else {
                                        System.out.println("FnSdkUnityActivity-----Zoom----------Cancel ");
                                    }
                                }
                            });
                        } else {
                            System.out.println("FnSdkUnityActivity-----SelectPhoto----------Cancel ");
                        }
                    }
                });
            }
        });
    }

    public void OpenSpecialAccountSetting() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                // Called with null params. The callback code goes to Unity as a string whatever
                // its value, and code 0 is also written to the error log.
                SsjjFNSpecial.getInstance().invoke(FnSdkUnityActivity.this, "4399SenselessAccountSetFunc", null, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams data) {
                        AndroidCallbackUnity.Callback("SilenceOpenAccountSettingCB", String.valueOf(code));
                        if (code == 0) {
                            Log.e("TEST", "静默账号设置接口调用失败：" + msg);
                        }
                    }
                });
            }
        });
    }

    public void CheckSilenceBindedPhone() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                // Maps codes to results: 5 carries the bound phone number to the success callback,
                // 4 and 0 send their code to the failure callback, and any other code sends
                // nothing.
                SsjjFNSpecial.getInstance().invoke(FnSdkUnityActivity.this, "4399SenselessGetBindInfo", null, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams data) {
                        if (code == 5) {
                            String phoneNumber = (String) data.getObj("4399_param_get_bindinfo");
                            log("帐号已绑定手机： " + phoneNumber);
                            AndroidCallbackUnity.Callback("CheckSilenceBindPhoneSuccCB", phoneNumber);
                        } else if (code == 4) {
                            log("帐号没有绑定手机");
                            AndroidCallbackUnity.Callback("CheckSilenceBindPhoneFailedCB", String.valueOf(code));
                        } else if (code == 0) {
                            log("帐号绑定手机信息获取失败： " + msg);
                            AndroidCallbackUnity.Callback("CheckSilenceBindPhoneFailedCB", String.valueOf(code));
                        }
                    }
                });
            }
        });
    }

    /**
     * Listens for connectivity-change broadcasts with mReceiver. Unity must pair each call with
     * UnRegisterReceiver, because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public void RegisterReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, mFilter);
    }

    public void UnRegisterReceiver() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Returns the text "null" when the package cannot be found, instead of a null reference.
     */
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        String version = "null";
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Each lifecycle and result hook below calls super first, so the Unity player handles the
     * event before the SDK sees it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SsjjFNSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SsjjFNSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SsjjFNSDK.getInstance().onResume();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Offers each key event to the SDK's gamepad handler when supported, passing a superResult
        // of false. If the SDK returns true the event is consumed here; otherwise it reaches the
        // normal activity dispatch.
        boolean ret = false;
        // let the gamepad SDK consume the key event first
        if (SsjjFNSDK.getInstance().isSurportFunc("handshank_dispatchKeyEvent")) {
            SsjjFNParams params = new SsjjFNParams();
            params.putObj("KeyEvent", keyEvent);
            params.putObj("superResult", ret);
            if (SsjjFNSDK.getInstance().invoke(this, "handshank_dispatchKeyEvent", params, null)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Unlike dispatchKeyEvent, when the SDK supports this hook its result is returned
        // directly, so super never sees the motion event even when the SDK returns false.
        boolean ret = false;
        if (SsjjFNSDK.getInstance().isSurportFunc("handshank_dispatchGenericMotionEvent")) {
            SsjjFNParams params = new SsjjFNParams();
            params.putObj("MotionEvent", ev);
            params.putObj("superResult", ret);
            return SsjjFNSDK.getInstance().invoke(this, "handshank_dispatchGenericMotionEvent", params, null);
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SsjjFNSDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SsjjFNSDK.getInstance().onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SsjjFNSDK.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SsjjFNSDK.getInstance().onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Follows the same rule as dispatchGenericMotionEvent: when the hook is supported the
        // SDK's answer replaces super's.
        boolean ret = false;
        if (SsjjFNSDK.getInstance().isSurportFunc("handshank_onGenericMotionEvent")) {
            SsjjFNParams params = new SsjjFNParams();
            params.putObj("MotionEvent", event);
            params.putObj("superResult", ret);
            return SsjjFNSDK.getInstance().invoke(this, "handshank_onGenericMotionEvent", params, null);
        }
        return super.onGenericMotionEvent(event);
    }

    /**
     * Reports login completion with mUid from the last login; the overload below lets Unity pass
     * the uid itself.
     */
    public void logLoginFinish() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                SsjjFNSDK.getInstance().logLoginFinish(mUid);
            }
        });
    }

    public void logLoginFinish(final String uid) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                SsjjFNSDK.getInstance().logLoginFinish(uid);
            }
        });
    }

    /**
     * This and the other log methods below only post the SDK call to the UI thread and return
     * nothing to Unity.
     */
    public void logSelectServer(final String roleLevel, final String userName, final String serverId) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                SsjjFNSDK.getInstance().logSelectServer(roleLevel, userName, serverId);
            }
        });
    }

    public void logCreateRole(final String roleId, final String roleName, final String serverId, final String serverName) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                SsjjFNSDK.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
            }
        });
    }

    public void logEnterGame(final String roleId, final String roleName, final String roleLevel, final String serverId,
                             final String serverName) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
            }
        });
    }

    public void logRoleLevel(final String roleLevel, final String serverId) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);
            }
        });
    }

    /**
     * Unlike the other log methods this one calls the SDK directly on the caller's thread, and the
     * result is only written to the log.
     */
    public void logGiftCodeActived(String uid, String roleId, String roleName, String roleLevel, String serverId,
                                   String serverName, String giftCode) {
        SsjjFNParams params = new SsjjFNParams();
        params.add("uid", uid);
        params.add("roleId", roleId);
        params.add("roleName", roleName);
        params.add("roleLevel", roleLevel);
        params.add("serverId", serverId);
        params.add("serverName", serverName);
        params.add("giftCode", giftCode);
        SsjjFNSDK.getInstance().invoke(this, "logGiftCodeActive", params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 0) {
                    Log.i("FnSdkUnityActivity", "上传激活码成功");
                } else {
                    Log.i("FnSdkUnityActivity", "上传激活码失败");
                }
            }
        });
    }

    public boolean isSupportChushouWatch() {
        return SsjjFNSDK.getInstance().isSurportFunc(func_chushoutv_getOnlineRoomListWithUI);
    }

    /**
     * Returns at once with only a log line when the feature is unsupported, so Unity gets no
     * callback then. Otherwise both branches send the code as text to the caller-named function,
     * so Unity tells success ("0") from failure by the value.
     */
    public void OpenChushouWatch(final String cbFuncName) {
        if (!isSupportChushouWatch()) {
            log("Open Chushou Watch error,not support!!!");
            return;
        }
        this.runOnUiThread(new Runnable() {
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                SsjjFNSDK.getInstance().invoke(FnSdkUnityActivity.this, func_chushoutv_getOnlineRoomListWithUI, params, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams data) {
                        if (code == 0) {
                            AndroidCallbackUnity.Callback(cbFuncName, String.valueOf(code));
                        } else {
                            AndroidCallbackUnity.Callback(cbFuncName, String.valueOf(code));
                        }
                    }
                });
            }
        });
    }

    public boolean isSupportChushouRecord() {
        return SsjjFNSDK.getInstance().isSurportFunc(func_chushoutv_startOnlineRecord);
    }

    /**
     * Follows the same pattern as OpenChushouWatch, but also passes title, orientation and
     * resolution through as strings.
     */
    public void OpenChushouRecord(final String cbFuncName, final String title, final String orientation, final String resolution) {
        if (!isSupportChushouRecord()) {
            log("Open Chushou Record error,not support!!!");
            return;
        }
        this.runOnUiThread(new Runnable() {
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                params.add("title", title);
                params.add("orientation", orientation);
                params.add("resolution", resolution);
                SsjjFNSDK.getInstance().invoke(FnSdkUnityActivity.this, func_chushoutv_startOnlineRecord, params, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams data) {
                        if (code == 0) {
                            AndroidCallbackUnity.Callback(cbFuncName, String.valueOf(code));
                        } else {
                            AndroidCallbackUnity.Callback(cbFuncName, String.valueOf(code));
                        }
                    }
                });
            }
        });
    }

    public void qihooRegRealName() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                // Calls the API only when the adapter supports it; the completion value is
                // ignored.
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooRegRealName)) {
                    SsjjFNSpecial.getInstance().qihooRegRealName(UnityPlayer.currentActivity, new SsjjFNSpecialAdapter.QihooRegRealNameListener() {
                        @Override
                        public void onCompleted(String value) {
                        }
                    });
                }
            }
        });
    }

    public void qihooQueryAntiAddiction() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooQueryAntiAddiction)) {
                    SsjjFNSpecial.getInstance().qihooQueryAntiAddiction(UnityPlayer.currentActivity, new SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener() {
                        @Override
                        public void onCompleted(String value) {
                            if ("0".equals(value) || "1".equals(value) || !"2".equals(value)) {
                            }
                        }
                    });
                }
            }
        });
    }

    public void ucShowVipPage() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                // The exit and failure callbacks are both empty, so Unity is not told how the page
                // closed.
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_ucShowVipPage)) {
                    SsjjFNSpecial.getInstance().ucShowVipPage(UnityPlayer.currentActivity, new SsjjFNSpecialAdapter.UCShowVipPageListener() {
                        @Override
                        public void onExitPage() {
                        }

                        @Override
                        public void onFailed() {
                        }
                    });
                }
            }
        });
    }

    public void momoGetFriendList() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetFriendList)) {
                    // Shows a modal, non-cancelable progress dialog that both the success and
                    // failure callbacks dismiss. Each friend in the list overwrites momoOtherUid,
                    // and an empty list leaves it unchanged.
                    final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "朋友信息",
                            "正在获取朋友信息，请稍后...", true, false);
                    int authType = 0;
                    SsjjFNSpecial.getInstance().momoGetFriendList(authType, new SsjjFNSpecialAdapter.MomoFriendListListener() {
                        @Override
                        public void onFriendListSuccess(ArrayList<SsjjFNSpecialAdapter.MomoUserInfo> friendList) {
                            StringBuffer sb = new StringBuffer();
                            for (SsjjFNSpecialAdapter.MomoUserInfo info : friendList) {
                                sb.append(info.name).append("\n");
                                momoOtherUid = info.userId;
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onFriendListFailed() {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    public void momoGetUserInfo() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetUserInfo)) {
                    // Each outcome dismisses the progress dialog. The returned user info is not
                    // passed on, and only a failure produces a debug toast.
                    final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "信息",
                            "正在获取信息，请稍后...", true, false);
                    SsjjFNSpecial.getInstance().momoGetUserInfo(new SsjjFNSpecialAdapter.MomoGetUserInfoListener() {
                        @Override
                        public void onGetInfoSuccess(SsjjFNSpecialAdapter.MomoUserInfo userInfo) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onGetInfoFailed() {
                            toast("获取用户信息失败");
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    public void momoGetUserInfo(final String otherUserId) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetUserInfo)) {
                    // A null id shows a hint toast and opens no progress dialog, so nothing is
                    // left waiting to be dismissed.
                    if (otherUserId == null) {
                        toast("请先获取好友列表资料。");
                    } else {
                        final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "信息",
                                "正在获取信息，请稍后...", true, false);
                        SsjjFNSpecial.getInstance().momoGetUserInfo(otherUserId, new SsjjFNSpecialAdapter.MomoGetUserInfoListener() {
                            @Override
                            public void onGetInfoSuccess(SsjjFNSpecialAdapter.MomoUserInfo userInfo) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onGetInfoFailed() {
                                toast("获取用户信息失败");
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
        });
    }

    public void momoGetShareWithUiItent() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetShareWithUiItent)) {
                    // Shares fixed content with fixed type and callback id. Every outcome
                    // (success, failure or cancel) dismisses the progress dialog and toasts.
                    final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "分享",
                            "正在分享，请稍后...", true, false);
                    int type = 2;
                    String content = "分享内容";
                    String imageUrl = "/mnt/sdcard/test.png";
                    String callbackId = "U678";
                    SsjjFNSpecial.getInstance().momoGetShareWithUiItent(UnityPlayer.currentActivity, type, content, imageUrl, callbackId,
                            new SsjjFNSpecialAdapter.MomoShareListener() {
                        @Override
                        public void onShareSuccess() {
                            toast("分享成功");
                            dialog.dismiss();
                        }

                        @Override
                        public void onShareFailed() {
                            toast("分享失败");
                            dialog.dismiss();
                        }

                        @Override
                        public void onShareCancel() {
                            toast("分享取消");
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    public void momoShareToFeed() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShareToFeed)) {
                    final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "分享到留言板",
                            "正在分享，请稍后...", true, false);
                    // A null image file is passed, so this feed share carries text only.
                    String content = "分享内容";
                    File imageFile = null;
                    String callbackId = "U678";
                    SsjjFNSpecial.getInstance().momoShareToFeed(UnityPlayer.currentActivity, content, imageFile, callbackId,
                            new SsjjFNSpecialAdapter.MomoShareListener() {
                        @Override
                        public void onShareSuccess() {
                            toast("分享成功");
                            dialog.dismiss();
                        }

                        @Override
                        public void onShareFailed() {
                            toast("分享失败");
                            dialog.dismiss();
                        }

                        @Override
                        public void onShareCancel() {
                            toast("分享取消");
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    public void momoShareToFriend() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShareToFriend)) {
                    final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "分享到好友",
                            "正在分享，请稍后...", true, false);
                    // friendId is an empty string here, passed as it is to the adapter.
                    String friendId = "";
                    String content = "分享内容";
                    String callbackId = "U678";
                    SsjjFNSpecial.getInstance().momoShareToFriend(UnityPlayer.currentActivity, friendId, content, callbackId,
                            new SsjjFNSpecialAdapter.MomoShareListener() {
                        @Override
                        public void onShareSuccess() {
                            toast("分享成功");
                            dialog.dismiss();
                        }

                        @Override
                        public void onShareFailed() {
                            toast("分享失败");
                            dialog.dismiss();
                        }

                        @Override
                        public void onShareCancel() {
                            toast("分享取消");
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    public void momoShowUserCenterLogo() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShowUserCenterLogo)) {
                    int position = 2;
                    SsjjFNSpecial.getInstance().momoShowUserCenterLogo(UnityPlayer.currentActivity, position);
                }
            }
        });
    }

    public void momoHideUserCenterLogo() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoHideUserCenterLogo)) {
                    SsjjFNSpecial.getInstance().momoHideUserCenterLogo(UnityPlayer.currentActivity);
                }
            }
        });
    }

    public void momoShowUserCenter() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShowUserCenter)) {
                    SsjjFNSpecial.getInstance().momoShowUserCenter(UnityPlayer.currentActivity);
                }
            }
        });
    }

    public void momoFeedback() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoFeedback)) {
                    SsjjFNSpecial.getInstance().momoFeedback(UnityPlayer.currentActivity);
                }
            }
        });
    }

    /**
     * Thin wrapper over the SDK's support query; CheckPlatformExitDialog and showExitDialog use
     * it.
     */
    private boolean isSurportFunc(String funcName) {
        return SsjjFNSDK.getInstance().isSurportFunc(funcName);
    }

    // reports to Unity which platform functions are supported, as "name<sep>true|false" pairs
    public void initSupportFuncCallBackUnity() {
        // Builds one message of name/result pairs for the eight platform functions listed below.
        // Every field is followed by Separator except the last, so for two functions the shape is
        // "A<sep>true<sep>B<sep>false" with no trailing separator.
        this.runOnUiThread(new Runnable() {
            public void run() {
                String[] funcs = {SsjjFNTag.FUNC_hideFloatBar, SsjjFNTag.FUNC_logout, SsjjFNTag.FUNC_showBBS,
                        SsjjFNTag.FUNC_showFloatBar, SsjjFNTag.FUNC_showGameCenter,
                        SsjjFNTag.FUNC_showPlatformExitDialog, SsjjFNTag.FUNC_showUserCenter, SsjjFNTag.FUNC_switchUser};
                String msg = "";
                // The loop stops one short of the end, so each of these pairs gets a trailing
                // separator; the last pair is appended below without one.
                for (int i = 0; i < funcs.length - 1; i++) {
                    boolean result = SsjjFNSDK.getInstance().isSurportFunc(funcs[i]);
                    if (result) {
                        msg += funcs[i] + Separator + "true" + Separator;
                    } else {
                        msg += funcs[i] + Separator + "false" + Separator;
                    }
                }
                boolean result = SsjjFNSDK.getInstance().isSurportFunc(funcs[funcs.length - 1]);
                if (result) {
                    msg += funcs[funcs.length - 1] + Separator + "true";
                } else {
                    msg += funcs[funcs.length - 1] + Separator + "false";
                }
                // The whole list arrives in one FnSdkInitSupprotFunction callback, which Unity
                // splits on the separator character.
                AndroidCallbackUnity.Callback(FnSdkUnityFunction.FnSdkInitSupprotFunction, msg);
                log(msg);
            }
        });
    }
	
	/**
	 * Puts the prefix in front of every line, so "a\nb" is logged with the prefix before both "a"
	 * and "b"; a null message is logged as "null".
	 */
	private void log(final String msg) {
        android.util.Log.i(TAG, "fnsdk: [demo]: " + (msg == null ? "null" : msg.replace("\n", "\nfnsdk: [demo]: ")));
    }

    public void toast(final String msg) {
        // The Thread object is only used as a Runnable and is never started, so its run() executes
        // on the UI thread; nothing is shown unless mIsDebug is true.
        this.runOnUiThread(new Thread() {
            @Override
            public void run() {
                if(mIsDebug)
                    Toast.makeText(FnSdkUnityActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setMsgText(final String msg) {
        this.runOnUiThread(new Thread() {
            @Override
            public void run() {
            }
        });
    }

    private String getCurMsg() {
        return "";
    }

    /**
     * Posts verifyLogin0 from the UI thread so that the AsyncTask is created and started there.
     */
    private void testVerifyLogin(final SsjjFNUser user) {
        this.runOnUiThread(new Thread() {
            @Override
            public void run() {
                verifyLogin0(user);
            }
        });
    }

    /**
     * Checks a login against a server. The background step sends a GET with URL-encoded name, uid
     * and ext and returns the body only on HTTP 200, otherwise "". The result step reads code 1 as
     * success, takes uid and name from "content" and stores the uid in mUid; any other code builds
     * a failure message from "msg".
     */
    private void verifyLogin0(final SsjjFNUser user) {
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {

                String url = "http://fnsdk.example/sdk/api/login.php";
                url += "?";
                url += "name=" + URLEncoder.encode(user.name);
                url += "&uid=" + URLEncoder.encode(user.uid);
                url += "&ext=" + URLEncoder.encode(user.ext);
                log("ext = "+user.ext);
                log(url);

                String ret = "";

                try {
                    HttpGet httpGet = new HttpGet(url);
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpResponse httpResponse = httpclient.execute(httpGet);

                    // Any status other than 200, or any exception, leaves ret as "", so
                    // onPostExecute skips parsing and reports failure with an empty message.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        ret = EntityUtils.toString(httpResponse.getEntity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return ret;
            }

            @Override
            protected void onPostExecute(String result) {
                log("" + result);

                boolean isLoginOk = false;
                String msg = "";

                if (result != null && result.trim().length() > 0) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        if (code == 1) {
                            // content is read as a string and parsed again, so it works whether
                            // the server sends a nested object or a JSON-encoded string;
                            // org.json's getString returns a nested object's text.
                            JSONObject content = new JSONObject(json.getString("content"));
                            String uid = content.getString("uid");
                            mUid = uid;
                            String name = content.getString("name");
                            msg = "\nname = " + name;
                            msg += "\nuid = " + uid;
                            isLoginOk = true;
                        } else {
                            msg = "code = " + code + "\n" + json.getString("msg");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                String text = "";
                if (isLoginOk) {
                    text = getCurMsg() + "\n\n登录验证成功！\n" + msg;
                } else {
                    text = getCurMsg() + "\n\n登录验证失败！\n" + msg;
                }

                setMsgText(text);
                log(msg);
            }
        }.execute();
    }

	//打开摇晃数据回报
    public void OpenShakeListener(String value) {
        // value must be a decimal number; "1.5" becomes 1.5f before it reaches the handler, and
        // non-numeric text makes parseFloat throw.
        if(shakeHandler == null) {
            log("the shakeHandler is null");
            return;
        }
        shakeHandler.OnResume(Float.parseFloat(value));
    }

	//关闭摇晃数据回报
    public void CloseShakeListener() {
        if(shakeHandler == null) {
            log("the shakeHandler is null");
            return;
        }
        shakeHandler.OnStop();
    }

    public void OpenRaderRegister(){
        if(radarHandler == null) {
            log("The radarHandler is null!");
            return;
        }
        // Registration and CancelRaderRegister are left to Unity; nothing in the lifecycle methods
        // calls either.
        radarHandler.Register();
    }

    public void CancelRaderRegister(){
        if(radarHandler == null) {
            log("The radarHandler is null!");
            return;
        }
        radarHandler.CancelRegister();
    }

    public void GetIpInfo() {
        // When the function is unsupported, nothing is sent to Unity at all, neither success nor
        // failure.
        boolean result = SsjjFNSDK.getInstance().isSurportFunc("getIpInfo");
        if(result) {
            SsjjFNParams params = new SsjjFNParams();
            SsjjFNSDK.getInstance().invoke(this, "getIpInfo", params, new SsjjFNListener() {
                @Override
                public void onCallback(int code, String msg, SsjjFNParams data) {
                    if(code ==0){
                        final String ipaddress = data.get("ipaddress");
                        final String country = data.get("country");
                        final String countryCode = data.get("countryCode");
                        final String city = data.get("city");
                        // Only country and city are forwarded, joined by "|", for example
                        // "CountryX|CityY"; the IP address and country code are read but not sent.
                        String resultStr = country + "|" + city;
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.GetIpInfoSuc,resultStr);
                    }
                    else
                    {
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.GetIpInfoFail,"");
                    }
                }
            });
        }
    }
    //绑定游客帐号
    public void BindTempAccount()
    {
        // Unlike the SsjjFNSDK calls, which treat code 0 as success, these adapter calls treat 1
        // as success and 0 as failure. Any other code sends nothing, and success sends
        // "userName|timestamp|suid|suidSignStr".
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_bindTempAccount", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if(code==1)
                {
                    String userName = data.get("hw_param_bind_username");
                    String timestamp = data.get("hw_param_bind_timestamp");
                    String suid = data.get("hw_param_bind_suid");
                    String suidSignStr = data.get("hw_param_bind_suidSignStr");
                    Log.i("FnSdkUnityActivity","bind success, userName: " + userName + " , timestamp: " + timestamp
                    + " , suid: " + suid + " , suidSignStr: " + suidSignStr);
                    String resultStr = userName + "|" + timestamp + "|" + suid + "|" + suidSignStr;
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.BindTempAccountSuc,resultStr);
                }
                else if(code==0)
                {
                    Log.i("FnSdkUnityActivity","bind failure: " + msg);
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.BindTempAccountFail,"");
                }
            }
        });
    }
//上传头像
    public void UploadHeadImage(String path)
    {
        // The image path goes to the adapter unchanged. On success the id and URL are only logged,
        // and Unity gets an empty payload on both outcomes.
        SsjjFNParams param = new SsjjFNParams();
        param.put("hw_param_imagePath",path);
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_uploadHeadImage", param, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if(code == 1)
                {
                    String imageId = data.get("hw_param_imageId");
                    String imageUrl = data.get("hw_param_imageUrl");
                    Log.i("FnSdkUnityActivity","upload success，imageId: " + imageId + " , imageUrl: " + imageUrl);
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.OverseaUploadImageSuc,"");
                }
                else if(code==0)
                {
                    Log.i("FnSdkUnityActivity","upload failure: " + msg);
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.OverseaUploadImageFail,"");
                }
            }
        });
    }
    //fb好友列表1
    public void GetFBFriendListWithAppUninstalled()
    {
        // Turns the friend list into one JSON object keyed by friend id, each value holding id,
        // fbName and imageURL, such as {"7":{"id":"7","fbName":"x","imageURL":"u"}}. A repeated id
        // keeps the last entry, and an empty list sends "{}".
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_getFBFriendList", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if(code==1)
                {
                    ArrayList<SsjjFNParams> friendIdList = (ArrayList<SsjjFNParams>) data.getObj("hw_param_fb_friendlist");
                    HashMap<String,JSONObject> listMap = new HashMap<String,JSONObject>();
                    for(SsjjFNParams friend:friendIdList)
                    {
                        String id = friend.get("hw_param_fb_friend_id");
                        String fbName = friend.get("hw_param_fb_friend_fbName");
                        String imageURL = friend.get("hw_param_fb_friend_imageUrl");
                        Log.i("FnSdkUnityActivity","id: "+id + " ,fbName: "+fbName + " ,imageURL: "+imageURL);


                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("id", id);
                        map.put("fbName", fbName);
                        map.put("imageURL", imageURL);
                        JSONObject jsonObj = new JSONObject(map);
                        listMap.put(id,jsonObj);
                    }
                    JSONObject listJsonData = new JSONObject(listMap);
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.GetFBFriendWithAppUninstalledSuc,listJsonData.toString());
                    Log.i("FnSdkUnityActivity","getFriendList success");
                }
                else if(code==0)
                {
                    Log.i("FnSdkUnityActivity","getFriendList failure: " + msg);
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.GetFBFriendListFail,"");
                }
            }
        });

    }


    //fb好友列表2
    public void GetFBFriendListWithAppInstall()
    {
        // Same shape as GetFBFriendListWithAppUninstalled, with userId and userName added to each
        // entry. Both methods use the same GetFBFriendListFail event on failure.
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_getFBfriendListWithAppInstall", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if(code==1)
                {
                    ArrayList<SsjjFNParams> friendIdList = (ArrayList<SsjjFNParams>) data.getObj("hw_param_fb_friendlist");
                    HashMap<String,JSONObject> listMap = new HashMap<String,JSONObject>();
                    for(SsjjFNParams friend:friendIdList)
                    {
                        String id = friend.get("hw_param_fb_friend_id");
                        String fbName = friend.get("hw_param_fb_friend_fbName");
                        String imageURL = friend.get("hw_param_fb_friend_imageUrl");

                        String userId = friend.get("hw_param_fb_friend_userId");
                        String userName = friend.get("hw_param_fb_friend_userName");

                        Log.i("FnSdkUnityActivity","id: "+id + " ,fbName: "+fbName + " ,imageURL: "+imageURL
                         +" ,userId: "+userId +" ,userName" + userName);

                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("id", id);
                        map.put("fbName", fbName);
                        map.put("imageURL", imageURL);
                        map.put("userId", userId);
                        map.put("userName", userName);
                        JSONObject jsonObj = new JSONObject(map);
                        listMap.put(id,jsonObj);
                    }
                    JSONObject listJsonData = new JSONObject(listMap);
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.GetFBFriendWithAppInstalledSuc,listJsonData.toString());
                    Log.i("FnSdkUnityActivity","getFriendList success");
                }
                else if(code==0)
                {
                    Log.i("FnSdkUnityActivity","getFriendList failure: " + msg);
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.GetFBFriendListFail,"");
                }
            }
        });
    }

    //fb邀请好友
    public void InviteFBFriend(String inviteId) {
        // Splits the ids on commas; "a,b,c" gives three ids, "a,,b" gives an empty middle id, and
        // a trailing comma adds no empty entry because String.split drops trailing empties. The
        // invitation text is fixed.
        ArrayList<String> inviteIdList = new ArrayList<String>();
        String [] ids = inviteId.split(",");
        for(String item:ids) {
            inviteIdList.add(item);
        }
        SsjjFNParams param = new SsjjFNParams();
        param.putObj("hw_param_idsToInvite",inviteIdList);
        param.put("hw_param_inviteDoc","Cutie cutie,Battle crazy!Play with me in Tiny Battleground!");
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_inviteFBfriends", param, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if(code==1)
                {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.InviteFBFriendSuc,"");
                    Log.i("FnSdkUnityActivity","invite fbfriend success");
                }
                else if(code==0)
                {
                    Log.i("FnSdkUnityActivity","invite fbfriend failure: " + msg);
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.InviteFBFriendFail,"");
                }
            }
        });
    }

    //facebook获取用户信息
    public void GetFBUserInfo(String fbId)
    {
        // On code 1 Unity gets JSON with id, imageUrl and fbName taken from the adapter's result
        // keys; code 0 sends GetFBUserInfoFail, and other codes send nothing.
        SsjjFNParams param = new SsjjFNParams();
        param.put("hw_param_fb_user_id",fbId);

        SsjjFNSpecial.getInstance().invoke(this, "hw_api_getFBUserInfo", param, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if(code==1)
                {
                    String id = data.get("hw_param_fb_user_id");
                    String imageUrl = data.get("hw_param_fn_user_imageUrl");
                    String fbName = data.get("hw_param_fn_user_name");
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id", id);
                    map.put("imageUrl", imageUrl);
                    map.put("fbName", fbName);

                    JSONObject jsonObj = new JSONObject(map);

                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.GetFBUserInfoSuc,jsonObj.toString());
                    Log.i("FnSdkUnityActivity","getUserInfo success");
                    Log.i("FnSdkUnityActivity","id: "+ id);
                    Log.i("FnSdkUnityActivity","imageUrl: "+ imageUrl);
                    Log.i("FnSdkUnityActivity","name: "+ fbName);
                }
                else if(code==0)
                {
                    Log.i("FnSdkUnityActivity","getUserInfo failure: "+msg);
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.GetFBUserInfoFail,"");
                }
            }
        });
    }

//查看视频广告是否可播放
    public void checkIsRewardedVideoAvailable() {
        // Any code other than 1 counts as "Failure", so Unity always gets one of the two strings.
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_isRewardedVideoAvailable", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 1) {
                    Log.i("FnSdkUnityActivity","video available");
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.IsRewardedVideoAvailable,"Success");
                } else {
                    Log.i("FnSdkUnityActivity","video not available");
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.IsRewardedVideoAvailable,"Failure");
                }
            }
        });

    }

    //播放视频
    public void showRewardedVideo(String placementName)
    {
        // Success and failure share the ShowRewardedVideoResult event. Success sends JSON with
        // placement and reward fields, failure sends an empty string, and Unity treats the empty
        // payload as the failure signal.
        SsjjFNParams params = new SsjjFNParams();
        params.put("hw_param_video_placementName", placementName);

        SsjjFNSpecial.getInstance().invoke(this, "hw_api_showRewardedVideo", params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if(code == 1) {
                    Log.i("FnSdkUnityActivity","video play success");
                    String  placementName = data.get("hw_param_video_placementName");
                    String  placementId = data.get("hw_param_video_placementId");
                    String  rewardName = data.get("hw_param_video_rewardName");
                    String  rewardAmount = data.get("hw_param_video_rewardAmount");

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("placementName", placementName);
                    map.put("placementId", placementId);
                    map.put("rewardName", rewardName);
                    map.put("rewardAmount", rewardAmount);
					JSONObject jsonObj = new JSONObject(map);
					AndroidCallbackUnity.Callback(FnSdkUnityFunction.ShowRewardedVideoResult,jsonObj.toString());
					Log.i("FnSdkUnityActivity","placementName: "+placementName + " ,placementId: "+ placementId);
                }else {
                    Log.i("FnSdkUnityActivity","video play failed!");
					AndroidCallbackUnity.Callback(FnSdkUnityFunction.ShowRewardedVideoResult,"");
                }
            }
        });
    }
//商店评价引导
    public void GooglePlayStorePraiseGuild()
    {
        // Codes other than 1 and 0 send no result to Unity.
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_storePraiseGuide", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if(code == 1)
                {
					AndroidCallbackUnity.Callback(FnSdkUnityFunction.GooglePlayPraiseGuildResult,"Success");
					Log.i("FnSdkUnityActivity","success");
                }
                else if(code==0)
                {
					AndroidCallbackUnity.Callback(FnSdkUnityFunction.GooglePlayPraiseGuildResult,"Failure");
					Log.i("FnSdkUnityActivity","failure: "+msg);
                }
            }
        });
    }
//google play 连接
    public void ConnectGoogleService()
    {
        // Any code other than 1 counts as a failed connection.
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_googleService_connect", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 1) {
                    Log.i("FnSdkUnityActivity", "connect success");
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.ConnectGoogleServiceSuc,"");
                } else {
                    Log.i("FnSdkUnityActivity", "connect failure");
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.ConnectGoogleServiceFail,"");
                }
            }
        });
    }

    public void ShowGoogleLeaderboards()
    {
        // This call and the Google calls below it pass a null listener, so Unity gets no result
        // from them.
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_googleService_showLeaderboards", null, null);
    }

    public void ShowGoogleAchievements()
    {
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_googleService_showAchievements", null, null);
    }

    public void UnlockAchievements(String achievement_id)
    {
        SsjjFNParams param = new SsjjFNParams();
        param.put("hw_param_google_achievementId",achievement_id);
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_googleService_unLockAchievement", param, null);
    }

    /**
     * The score is passed as the caller's string without conversion.
     */
    public void SubmitLeaderboardScore(String leaderboard_id,String score)
    {
        SsjjFNParams param = new SsjjFNParams();
        param.put("hw_param_google_leaderboardId",leaderboard_id);
        param.put("hw_param_google_score",score);
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_googleService_submitLeaderboardScore", param, null);
    }

    public void DisconnectGoogleService()
    {
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_googleService_disconnect", null, null);
    }

    public void CheckGoogleServiceConnect()
    {
        // Any code other than 1 counts as not connected.
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_googleService_checkConnect", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if(code == 1)
                {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.GoogleSeriviceConnected,"");
                    Log.i("FnSdkUnityActivity","Connected");
                }
                else {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.GoogleSeriviceNotConnected,"");
                    Log.i("FnSdkUnityActivity","Not connect");
                }
            }
        });
    }
//打开客服
    public void OpenCustomerServicesHK(String serverID,String userId)
    {
        // userId is sent under the roleId parameter key.
        SsjjFNParams param = new SsjjFNParams();
        param.put("hw_param_serverId",serverID);
        param.put("hw_param_roleId",userId);
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_openCustomerServices", param, null);
    }

    public void GetRegionInfo() {

        // Sends results through HotUpdateCallback rather than Callback. Code 1 gives JSON with
        // Location, Country and Language, and any other code sends an empty string on the same
        // event.
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_getRegionInfo", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 1) {
                    String location = data.get("hw_param_location");
                    String country = data.get("hw_param_country");
                    String lang = data.get("hw_param_lang");

                    HashMap<String, String> map = new HashMap<String, String>();

                    map.put("Location", location);
                    map.put("Country", country);
                    map.put("Language", lang);

                    JSONObject jsonObj = new JSONObject(map);
                    AndroidCallbackUnity.HotUpdateCallback(FnSdkUnityFunction.GetRegionInfoResult,jsonObj.toString());
                    System.out.println(" FnSdkUnityActivity: GetRegionInfoResult: " + jsonObj.toString());
                }
                else {
                    AndroidCallbackUnity.HotUpdateCallback(FnSdkUnityFunction.GetRegionInfoResult,"");
                    System.out.println(" FnSdkUnityActivity: GetRegionInfoResult Fail!");
                }
            }
        });

    }

    public void PaySuccessLogHK(String money_amount)
    {
        SsjjFNParams param = new SsjjFNParams();
        // The amount is forwarded as the caller's string without conversion.
        param.put("hw_param_log_money", money_amount);
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_logPaySuccess", param, null);
    }

    public void LogLoadStartBeforeLoginHK()
    {
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_logloadStartBeforeLogin", null, null);
    }

    public void LogLoadFinishBeforeLoginHK()
    {
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_logloadFinishBeforeLogin", null, null);
    }

    public void LogClickEnterGameHK()
    {
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_logClickEnterLog", null, null);
    }

    public void LogRoleLoginHK(String roleName)
    {
        SsjjFNParams param = new SsjjFNParams();
        param.put("hw_param_log_roleName", roleName);
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_logRoleLoginLog", param, null);
    }

//选择游戏语言
    public void SelectLanguage(String language)
    {
        // The language code goes through unchanged; nothing comes back to Unity.
        SsjjFNParams params = new SsjjFNParams();
        params.put("hw_param_language_type", language);
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_selectLanguage", params, null);
    }

    public void FinishGuideFFA()
    {
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_logFinishGuideFFA", null, null);
    }

    public void FinishGuideSurvival()
    {
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_logFinishGuideSURVIVAL", null, null);
    }

    // opens the page in the Facebook app, falling back to the browser
    public void OpenFacebookFansPage(String pageId) {
	// First tries the page deep link, which needs an app that handles the scheme. If startActivity
	// throws, it opens a fixed web page instead, and that fallback ignores pageId.
	Log.i("FnSdkUnityActivity","OpenFacebookMainPage: PageID is " + pageId);

        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://page/" + pageId)));
        }
        catch (Exception e) {
            String pageUrl = "https://www.facebook.com/examplegame";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
        }
    }
    

    public void JoinVKGroup() {
	Log.i("FnSdkUnityActivity","JoinVKGroup start! ");
        SsjjFNParams params = new SsjjFNParams();
        // The group id and link are fixed here, not supplied by Unity.
        params.put("hw_param_vk_group_id", "166174549");
        params.put("hw_param_vk_group_link", "https://vk.com/examplegame");

        SsjjFNSpecial.getInstance().invoke(this, "hw_api_joinVKGroup", params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 1) {
			Log.i("FnSdkUnityActivity","JoinVKGroup success.");	
			AndroidCallbackUnity.Callback(FnSdkUnityFunction.JoinVKGroupResult,"Success");
                } else {
			Log.i("FnSdkUnityActivity","JoinVKGroup failed. ");	
			AndroidCallbackUnity.Callback(FnSdkUnityFunction.JoinVKGroupResult,"Failure");
                }
            }
        });
    }
        
    public void InviteVKFriend(final String friendID) {
	Log.i("FnSdkUnityActivity","InviteVKFriend start, friendID is " + friendID);
        // The result carries the friend id back, for example "Success|123" or "Failure|123", so
        // Unity can match replies to invites.
        SsjjFNParams params = new SsjjFNParams();
        params.put("hw_param_vk_friend_id", friendID);	

        SsjjFNSpecial.getInstance().invoke(this, "hw_api_inviteToVK", params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 1) {
			Log.i("FnSdkUnityActivity","InviteVKFriend success, id " + friendID);	
			AndroidCallbackUnity.Callback(FnSdkUnityFunction.InviteVKFriendResult,"Success|" + friendID);
                } else {
			Log.i("FnSdkUnityActivity","InviteVKFriend fail, id " + friendID);	
			AndroidCallbackUnity.Callback(FnSdkUnityFunction.InviteVKFriendResult,"Failure|" + friendID);
                }
            }
        });
    }    

    public void GetVKFriendWithUninstall() {
	// Each friend is turned into text with HashMap.toString, such as "{ID=1, Name=x, Photo=y}"
	// with keys in no fixed order, and followed by "|". The string therefore ends with "|", and an
	// empty list or a failure sends "".
	Log.i("FnSdkUnityActivity","GetVKFriendWithUninstall start");
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_getVKFriendWithUninstall", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 1) {
			String friendResultStr = "";
			ArrayList<SsjjFNParams> friendList = (ArrayList<SsjjFNParams>)data.getObj("hw_param_friendlist");
			for(SsjjFNParams friend : friendList){
				String id = friend.get("hw_param_vk_user_id");
				String name = friend.get("hw_param_vk_user_name");
				String photo = friend.get("hw_param_vk_user_photo");

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("ID", id);
				map.put("Name", name);
				map.put("Photo", photo);
				friendResultStr += map.toString() + "|";
			}	
			
			Log.i("FnSdkUnityActivity","GetVKFriendWithUninstall success, resultString is " + friendResultStr);
			AndroidCallbackUnity.Callback(FnSdkUnityFunction.GetVKFriendWithUninstallResult, friendResultStr);
                } else {
                    Log.i("FnSdkUnityActivity","GetVKFriendWithUninstall fail");
					AndroidCallbackUnity.Callback(FnSdkUnityFunction.GetVKFriendWithUninstallResult,"");
                }
            }
        });

    }


    public void GetVKFriendWithInstall() {
        // Same encoding as GetVKFriendWithUninstall, sent on its own result event.
        SsjjFNSpecial.getInstance().invoke(this, "hw_api_getVKFriendWithInstall", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 1) {
			String friendResultStr = "";
			ArrayList<SsjjFNParams> friendList = (ArrayList<SsjjFNParams>)data.getObj("hw_param_friendlist");
			for(SsjjFNParams friend : friendList){
				String id = friend.get("hw_param_vk_user_id");
				String name = friend.get("hw_param_vk_user_name");
				String photo = friend.get("hw_param_vk_user_photo");

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("ID", id);
				map.put("Name", name);
				map.put("Photo", photo);

				friendResultStr += map.toString() + "|";
			}	
			
			Log.i("FnSdkUnityActivity","GetVKFriendWithInstall success, resultString is " + friendResultStr);
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.GetVKFriendWithInstallResult, friendResultStr);
                } else {
                    Log.i("FnSdkUnityActivity","GetVKFriendWithInstall fail");
					AndroidCallbackUnity.Callback(FnSdkUnityFunction.GetVKFriendWithInstallResult,"");
                }
            }
        });
	

    }

    public void VKShare(final String titleStr, final String descStr, final String linkStr, final String picStr) {
        // Shares straight to one target without a chooser dialog. Unity gets "Success",
        // "Error,<message>" or "Cancel".
        Log.i("FnSdkUnityActivity","VKShare: " + titleStr + "\n" + descStr + "\n" + linkStr + "\n" + picStr);
        this.runOnUiThread(new Runnable() {
            public void run() {
                final FNShareItem item = FNShareFactory.createLink(titleStr, descStr, linkStr, picStr);

                FNShareListener shareListener = new FNShareListener() {
                    @Override
                    public void onSucceed(FNShareItem item) {
                        Log.i("FnSdkUnityActivity","VKShareResult 分享成功");
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.VKShareResult,"Success");
                    }

                    @Override
                    public void onFail(FNShareItem item, String errMsg) {
                        Log.i("FnSdkUnityActivity","VKShareResult 分享失败---" + errMsg);
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.VKShareResult,"Error," + errMsg);
                    }

                    @Override
                    public void onCancel(FNShareItem item) {
                        Log.i("FnSdkUnityActivity","VKShareResult 分享取消");
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.VKShareResult,"Cancel");
                    }
                };

                String shareTo = "vk_moments";
                FNShare.getInstance().share(UnityPlayer.currentActivity, shareTo, item, shareListener);
            }
        });
    }

    public void EUFacebookShare(final String titleStr, final String descStr, final String linkStr, final String picStr) {
        // Same flow as VKShare, aimed at a different share target and reporting on its own event.
        Log.i("FnSdkUnityActivity","EUFacebookShare: " + titleStr + "\n" + descStr + "\n" + linkStr + "\n" + picStr);

        this.runOnUiThread(new Runnable() {
            public void run() {
                final FNShareItem item = FNShareFactory.createLink(titleStr, descStr, linkStr, picStr);

                FNShareListener shareListener = new FNShareListener() {
                    @Override
                    public void onSucceed(FNShareItem item) {
                        Log.i("FnSdkUnityActivity","EUFacebookShare 分享成功");
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.EUFacebookShareResult,"Success");
                    }
                    @Override
                    public void onFail(FNShareItem item, String errMsg) {
                        Log.i("FnSdkUnityActivity","EUFacebookShare 分享失败---" + errMsg);
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.EUFacebookShareResult,"Error," + errMsg);
                    }

                    @Override
                    public void onCancel(FNShareItem item) {
                        Log.i("FnSdkUnityActivity","EUFacebookShare 分享取消");
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.EUFacebookShareResult,"Cancel");
                    }
                };

                String shareTo = "facebook_moments";
                FNShare.getInstance().share(UnityPlayer.currentActivity, shareTo, item, shareListener);
            }
        });
    }

    public void KrOpenCustomerServices()
    {
        // Fire-and-forget: null params and a null listener, so Unity gets nothing back.
        SsjjFNSpecial.getInstance().invoke(this, "kr_api_customDialog", null, null);
    }

    /**
     * Reads the device's default Locale instead of asking the SDK, and answers synchronously
     * through HotUpdateCallback. For a ko_KR locale it sends Country "KR" and Language "ko", and
     * Location is always empty.
     */
    public void KrGetRegionInfo() {
        Locale myLocale = Locale.getDefault();
        String country = myLocale.getCountry();
        String language = myLocale.getLanguage();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Location", "");
        map.put("Country", country);
        map.put("Language", language);

        JSONObject jsonObj = new JSONObject(map);
        AndroidCallbackUnity.HotUpdateCallback(FnSdkUnityFunction.KrGetRegionInfoResult,jsonObj.toString());
        System.out.println(" FnSdkUnityActivity KrGetRegionInfoResult: " + jsonObj.toString());
    }

    public void KrOpenNotice()
    {
        // KrOpenIgaworks below calls the same function name but passes role and server parameters.
        SsjjFNSpecial.getInstance().invoke(this, "kr_api_showEventPage", null, null);
    }

    public void KrOpenIgaworks(String roleId,String serverId)
    {
        SsjjFNParams params = new SsjjFNParams();
        params.put("kr_param_igaw_roleId",roleId);
        params.put("kr_param_igaw_serverId", serverId);
        SsjjFNSpecial.getInstance().invoke(this, "kr_api_showEventPage", params, null);
    }

public void KrLogExitIgaworks()
    {
        SsjjFNSpecial.getInstance().invoke(this, "kr_api_igawEndSession", null, null);
    }

public void KrLogCancelExitIgaworks()
    {
        SsjjFNSpecial.getInstance().invoke(this, "kr_api_igawStartSession", null, null);
    }

    /**
     * Turns callback codes 1 to 7 into event names for KrFBEvent, covering like, invite and share
     * results; any other code sends nothing.
     */
    public void KrFacebook(String roleId,String serverId) {
        Log.i("FnSdkUnityActivity","KrFacebookCallback");
        SsjjFNParams params = new SsjjFNParams();
        params.put("kr_param_fb_roleId", roleId);
        params.put("kr_param_fb_serverId", serverId);

        SsjjFNSpecial.getInstance().invoke(this, "kr_api_facebookApiInvites", params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 1) {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrFBEvent,"fb_like_suc");
                } else if(code == 2) {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrFBEvent,"fb_invite_suc");
                }
                else if(code == 3) {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrFBEvent,"fb_invite_fail");
                }
                else if(code == 4) {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrFBEvent,"fb_invite_cancel");
                }
                else if(code == 5) {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrFBEvent,"fb_share_suc");
                }
                else if(code == 6) {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrFBEvent,"fb_share_fail");
                }
                else if(code == 7) {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrFBEvent,"fb_share_cancel");
                }
            }
        });
    }

    public void KrOpenNaverCafe() {
        Log.i("FnSdkUnityActivity","KrOpenNaverCafe");
        SsjjFNSpecial.getInstance().invoke(this, "kr_api_cafe_startHome", null, null);
    }

    /**
     * The value string goes to the adapter unchanged; the two cafe setters below follow the same
     * pattern.
     */
    public void KrSetCafeTransparent(String value) {
        SsjjFNParams params = new SsjjFNParams();

        params.put("kr_param_cafe_value", value);
        SsjjFNSpecial.getInstance().invoke(this, "kr_api_cafe_setTransparentable", params, null);
    }

    public void KrSetCafeWidget(String value) {
        SsjjFNParams params = new SsjjFNParams();
        params.put("kr_param_cafe_value", value);

        SsjjFNSpecial.getInstance().invoke(this, "kr_api_cafe_showWidgetWhenUnloadSdk", params, null);
    }

    public void KrSetCafeVideoRecord(String value) {
        SsjjFNParams params = new SsjjFNParams();

        params.put("kr_param_cafe_value", value);
        SsjjFNSpecial.getInstance().invoke(this, "kr_api_cafe_setUseVideoRecord", params, null);
    }

    public void KrSetCafeScreenshotClickListener() {
        // In these Kr listeners code 0 marks the event, unlike the hw_ functions above where 1
        // means success.
        SsjjFNSpecial.getInstance().invoke(this, "kr_api_cafe_setOnWidgetScreenshotClickListener", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 0) {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrCafeScreenshotClick,"");
                    Log.i("FnSdkUnityActivity","onWidgetScreenshotClick");
                }
            }
        });
    }

    public void KrCafeUploadImage(String imageUri) {
        SsjjFNParams params = new SsjjFNParams();

        params.put("kr_param_cafe_imageUri", imageUri);

        SsjjFNSpecial.getInstance().invoke(this, "kr_api_cafe_startImageWrite", params, null);
    }

    public void KrSetCafeRecordFinishListener() {
        SsjjFNSpecial.getInstance().invoke(this, "kr_api_cafe_setOnRecordFinishListener", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 0) {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrCafeSetRecordSuc,"");
                    Log.i("FnSdkUnityActivity","RecordFinish");
                }
            }
        });

    }

    /**
     * Code 0 means available here, unlike checkIsRewardedVideoAvailable, which expects 1.
     */
    public void KrCheckRewardedVideoAvailable() {
        SsjjFNSpecial.getInstance().invoke(this, "kr_api_isRewardedVideoAvailable", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 0) {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrIsVideoAvailable,"Success");
                    Log.i("FnSdkUnityActivity","video available");
                } else {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrIsVideoAvailable,"Failure");
                    Log.i("FnSdkUnityActivity","video not available");
                }
            }
        });
    }

    public void KrShowRewardedVideo(String placementName) {
        SsjjFNParams params = new SsjjFNParams();

        // The placement name is sent under the placementId key. On success Unity gets JSON with
        // placementName and placementId, and on failure an empty string on the same event.
        params.put("kr_param_video_placementId", placementName);

        SsjjFNSpecial.getInstance().invoke(this, "kr_api_showRewardedVideo", params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 0) {
                    Log.i("FnSdkUnityActivity","video play success");
                    String placementName = data.get("kr_param_video_placementName");
                    String placementId = data.get("kr_param_video_placementId");

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("placementName", placementName);
                    map.put("placementId", placementId);
                    JSONObject jsonObj = new JSONObject(map);
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrShowRewardedVideoResult,jsonObj.toString());
                    Log.i("FnSdkUnityActivity","placementName: "+placementName + " ,placementId: "+ placementId);
                } else {
                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrShowRewardedVideoResult,"");
                    Log.i("FnSdkUnityActivity","video play failed!");
                }
            }
        });
    }

    public void KrKakaotalkShare() {
        Log.i("FnSdkUnityActivity","KrKakaotalkShare");

        // Title, description and thumbnail are fixed and the link is empty. The item goes straight
        // to one share target, and Unity gets "Success", "Error,<message>" or "Cancel".
        this.runOnUiThread(new Runnable() {
            public void run() {
                String title = "리틀 빅 가디언즈!";
                String desc = "작지만 Big!한 녀석들의\n강력한 한판승부!\n지금 참여하세요!\n";
                String link = "";
                String thumbPath = "http://k.kakaocdn.net/dn/MO5SL/btqlfpL573q/Q5oeaHBcxGXd00nXmFvXf1/kakaolink40_original.png";

                final FNShareItem item = FNShareFactory.createLink(title, desc, link, thumbPath);

                FNShareListener shareListener = new FNShareListener() {
                    @Override
                    public void onSucceed(FNShareItem item) {
                        System.out.println("FnSdkUnityActivity-----ShareGame----------分享成功");
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrKakaoTalkShareResult,"Success");
                    }

                    @Override
                    public void onFail(FNShareItem item, String errMsg) {
                        System.out.println("FnSdkUnityActivity-----ShareGame----------分享失败---" + errMsg);
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrKakaoTalkShareResult,"Error," + errMsg);
                    }

                    @Override
                    public void onCancel(FNShareItem item) {
                        System.out.println("FnSdkUnityActivity-----ShareGame----------分享取消");
                        AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrKakaoTalkShareResult,"Cancel");
                    }
                };

                System.out.println("FnSdkUnityActivity-----ShareGame----------FNShare-------Begin");
                String shareTo = "kakao_messages";
                FNShare.getInstance().share(UnityPlayer.currentActivity, shareTo, item, shareListener);
            }
        });
    }

    public void KrGetLanguage() {
        SsjjFNSpecial.getInstance().invoke(this, "kr_api_getLanguage", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {

                // The language is read and sent whatever the callback code is.
                String language = data.get("kr_param_language");
                AndroidCallbackUnity.Callback(FnSdkUnityFunction.KrGetSDKLanguageResult, language);
                Log.i("FnSdkUnityActivity", "language: " + language);
            }
        });
    }

    public void KrSelectLanguage(String lang) {
        SsjjFNParams params = new SsjjFNParams();

        params.put("kr_param_language", lang);
        SsjjFNSpecial.getInstance().invoke(this, "kr_api_changeLanguage", params, null);

        Log.i("FnSdkUnityActivity", "KrSelectLanguage: " + lang);
    }

	/**
	 * Joins the first candidate word of each segment in a JSON result shaped like
	 * {"ws":[{"cw":[{"w":..}]}]}. For example {"ws":[{"cw":[{"w":"he"}]},{"cw":[{"w":"llo"}]}]}
	 * gives "hello", and malformed input returns whatever was collected before the exception.
	 */
	public static class JsonParser {

        public static String parseIatResult(String json){
            StringBuffer ret = new StringBuffer();
            try {
                JSONTokener tokener = new JSONTokener(json);
                JSONObject joResult = new JSONObject(tokener);

                JSONArray words = joResult.getJSONArray("ws");
                for (int i = 0; i < words.length(); i++) {
                    JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                    JSONObject obj = items.getJSONObject(0);
                    ret.append(obj.getString("w"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret.toString();
        }
    }

    /**
     * perms_msg lists permissions joined by "&", so "P1&P2" becomes two entries. Code 0 sends
     * "Success"; otherwise the denied permissions the SDK returns are joined back with "&" and
     * sent to CheckPermissionsFailed, or "" when none are returned.
     */
    public void checkPermissions(final String title, final String desc_msg, final String cancel_msg, String ok_msg, String perms_msg)  {

        Log.i("FnSdkUnityActivity","RequestVersion: Title: "+title +"\n desc_msg:"+desc_msg +"\n cancel_msg :"+cancel_msg +"\n ok_msg: " + ok_msg + " \n perms_msg :"+perms_msg);

        SsjjFNParams params = new SsjjFNParams();

        params.put("title", title);
        params.put("msg", desc_msg);
        params.put("btnCancelTxt", cancel_msg);
        params.put("btnOkTxt", ok_msg);

        String[] permissions = perms_msg.split("&");
        params.putObj("permissions", permissions);

        SsjjFNSDK.getInstance().invoke(this, "checkPermissions", params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                if (code == 0) {
                    Log.i("FnSdkUnityActivity", "RequestVersion Success");

                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.CheckPermissionsSuccess, "Success");

                } else {
                    Log.i("FnSdkUnityActivity", "RequestVersion Fail!");

                    // denied permissions are joined with "&"
                    String deniedString = "";

                    // The result data and its permissions entry may be missing on failure; the
                    // empty denied string then still goes to Unity.
                    if(data != null && data.getObj("permissions") != null)  {
                        String[] deniedPermissions = (String[]) data.getObj("permissions");

                        if (deniedPermissions != null)  {
                            // "&" is added only between entries, so the list {"P1","P2"} becomes
                            // "P1&P2" with no trailing separator.
                            for (int index = 0; index < deniedPermissions.length; index++) {
                                deniedString += deniedPermissions[index];
                                if (index != deniedPermissions.length - 1) {
                                    deniedString += "&";
                                }
                            }
                            Log.i("FnSdkUnityActivity", "RequestVersion Fail, and Set deneID is " + deniedString);
                        }
                    }

                    AndroidCallbackUnity.Callback(FnSdkUnityFunction.CheckPermissionsFailed, deniedString);
                }
            }
        });

    }


}
