// Stand-in for the FN platform SDK's listener of its release at exit (the SDK is not rebuilt here).
package com.ssjj.fnsdk.core.listener;

public interface SsjjFNExitListener {
    void onCompleted();
}
