package com.pelratia.union.resources;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int app_banner=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int ic_launcher=0x7f020002;
    }
    public static final class id {
        public static final int btnActivityBeforeLoginLog = 0x7f08000c;
        public static final int btnActivityOpenLog = 0x7f08000b;
        public static final int btnClean = 0x7f08000d;
        public static final int btnExcharge = 0x7f080008;
        public static final int btnGotoGame = 0x7f080004;
        public static final int btnLogin = 0x7f080002;
        public static final int btnLoginS2 = 0x7f08000a;
        public static final int btnPay = 0x7f080005;
        public static final int btnPayQuota = 0x7f080006;
        public static final int btnUpdate = 0x7f080009;
        public static final int cb = 0x7f080003;
        public static final int edtQuota = 0x7f080007;
        public static final int linear = 0x7f080000;
        public static final int tvToken = 0x7f08000e;
        public static final int tv_msg = 0x7f080001;
    }
    public static final class layout {
        public static final int main=0x7f040000;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int UnityThemeSelector=0x7f070002;
    }
}
