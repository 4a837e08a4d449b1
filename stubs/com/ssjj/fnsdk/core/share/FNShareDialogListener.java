// Stand-in for the FN platform SDK's listener of its share dialog (the SDK is not rebuilt here).
package com.ssjj.fnsdk.core.share;

public interface FNShareDialogListener {
    void onClickShareTo(String shareTo, FNShareItem item);

    void onCancel(FNShareItem item);

    void onShowSucc(FNShareItem item);

    void onShowFail(FNShareItem item, String msg);
}
