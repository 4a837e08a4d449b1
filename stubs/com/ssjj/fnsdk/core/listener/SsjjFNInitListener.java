// Stand-in for the FN platform SDK's listener of its start (the SDK is not rebuilt here).
package com.ssjj.fnsdk.core.listener;

public interface SsjjFNInitListener {
    void onSucceed();

    void onFailed(String msg);
}
