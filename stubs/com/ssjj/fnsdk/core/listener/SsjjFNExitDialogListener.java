// Stand-in for the FN platform SDK's listener of its own exit dialog (the SDK is not rebuilt here).
package com.ssjj.fnsdk.core.listener;

public interface SsjjFNExitDialogListener {
    void onExit();

    void onCancel();
}
