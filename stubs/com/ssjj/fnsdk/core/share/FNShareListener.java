// Stand-in for the FN platform SDK's listener of a share's result (the SDK is not rebuilt here).
package com.ssjj.fnsdk.core.share;

public interface FNShareListener {
    void onSucceed(FNShareItem item);

    void onFail(FNShareItem item, String errMsg);

    void onCancel(FNShareItem item);
}
