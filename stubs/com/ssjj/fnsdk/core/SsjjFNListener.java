// Stand-in for the FN platform SDK's result callback (the SDK is not rebuilt here).
package com.ssjj.fnsdk.core;

public interface SsjjFNListener {
    void onCallback(int code, String msg, SsjjFNParams data);
}
