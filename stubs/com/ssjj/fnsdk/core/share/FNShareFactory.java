// Stand-in for the FN platform SDK's factory of shared items (the SDK is not rebuilt here).
package com.ssjj.fnsdk.core.share;

public class FNShareFactory {

    public static FNShareItem createLink(String title, String desc, String link, String thumbPath) {
        return new FNShareItem(title, desc, link, thumbPath);
    }
}
