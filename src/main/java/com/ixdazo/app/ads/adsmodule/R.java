package com.ixdazo.app.ads.adsmodule;

public final class R {
    private R() {
    }
    public static final class attr {
        private attr() {
        }
        public static final int style_type = 2130969392;
    }
    public static final class color {
        private color() {
        }
        public static final int DE000000 = 2131099649;
        public static final int F99000000 = 2131099659;
        public static final int FF000000 = 2131099660;
        public static final int FF19C07A = 2131099663;
        public static final int FF985F = 2131099673;
        public static final int FFF06D23 = 2131099676;
        public static final int FFF4F4F4 = 2131099677;
        public static final int FFFF3D00 = 2131099680;
        public static final int FFFFFF = 2131099681;
    }
    public static final class drawable {
        private drawable() {
        }
        public static final int bg_ad = 2131230880;
        public static final int btn_ad = 2131230956;
        public static final int green_8 = 2131231010;
        public static final int green_white_8 = 2131231012;
        public static final int ic_round_blue_bg = 2131231046;
        public static final int orange_2_24 = 2131231095;
        public static final int white_16_2 = 2131231280;
        public static final int white_24_2 = 2131231281;
        public static final int white_2_24 = 2131231283;
    }
    public static final class id {
        private id() {
        }
        public static final int coin_banner_view = 2131296446;
        public static final int coin_native_view = 2131296447;
        public static final int native_body = 2131296897;
        public static final int native_btn = 2131296899;
        public static final int native_icon = 2131296903;
        public static final int native_media_view = 2131296909;
        public static final int native_notification_view = 2131296910;
        public static final int native_title = 2131296911;
    }
    public static final class layout {
        private layout() {
        }
        public static final int banner_view = 2131492904;
        public static final int native_view = 2131493063;
        public static final int sdk_ad_native = 2131493080;
    }
    public static final class styleable {
        private styleable() {
        }
        public static final int[] NativeAdsAttr = {2130969392};
        public static final int NativeAdsAttr_style_type = 0;
    }
}
