// Stand-in for the FN platform SDK's share module (the SDK is not rebuilt here). It keeps each
// call so that a test answers a share through the listener the code handed it.
package com.ssjj.fnsdk.core.share;

import android.app.Activity;

import com.ssjj.fnsdk.core.SsjjFNSDK;

import java.util.ArrayList;
import java.util.List;

public class FNShare {

    private static FNShare instance = new FNShare();

    public static FNShare getInstance() {
        return instance;
    }

    /**
     * Starts the stand-in afresh, with no calls and no share target.
     */
    public static void reset() {
        instance = new FNShare();
    }

    public final SsjjFNSDK.Calls calls = new SsjjFNSDK.Calls();

    /**
     * The share targets that getSurportList returns.
     */
    public final List<String> surportList = new ArrayList<String>();

    public void init(Activity activity) {
        calls.record("init", activity);
    }

    public void release(Activity activity) {
        calls.record("release", activity);
    }

    public List<String> getSurportList() {
        return new ArrayList<String>(surportList);
    }

    public void share(Activity activity, List<String> shareToList, FNShareItem item,
                      FNShareDialogListener dialogListener, FNShareListener listener) {
        calls.record("share", activity, shareToList, item, dialogListener, listener);
    }

    public void share(Activity activity, String shareTo, FNShareItem item, FNShareListener listener) {
        calls.record("share", activity, shareTo, item, listener);
    }
}
