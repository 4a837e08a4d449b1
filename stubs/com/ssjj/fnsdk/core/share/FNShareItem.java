// Stand-in for the FN platform SDK's shared item (the SDK is not rebuilt here).
package com.ssjj.fnsdk.core.share;

public class FNShareItem {
    public final String title;
    public final String desc;
    public final String link;
    public final String thumbPath;

    FNShareItem(String title, String desc, String link, String thumbPath) {
        this.title = title;
        this.desc = desc;
        this.link = link;
        this.thumbPath = thumbPath;
    }
}
