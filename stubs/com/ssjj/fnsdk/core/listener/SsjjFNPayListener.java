// Stand-in for the FN platform SDK's listener of a purchase (billing is not rebuilt here).
package com.ssjj.fnsdk.core.listener;

public interface SsjjFNPayListener {
    void onSucceed();

    void onFailed(String errorMsg);

    void onCancel();
}
