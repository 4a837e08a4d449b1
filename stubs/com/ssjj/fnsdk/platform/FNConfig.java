// Stand-in for the FN platform SDK's build configuration (a Unity build supplies the real one).
package com.ssjj.fnsdk.platform;

public class FNConfig {
    public static String fn_platformId = "0";
    public static String fn_platformTag = "stub";
}
