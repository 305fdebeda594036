package kr.zensarix.content.alejandrofernandez_PO;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int btn_close=0x7f020001;
        public static final int fortune_popup=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int noti_icon=0x7f020004;
        public static final int popup_01=0x7f020005;
        public static final int popup_02=0x7f020006;
        public static final int popup_03=0x7f020007;
        public static final int popup_04=0x7f020008;
        public static final int single=0x7f020009;
    }
    public static final class id {
        public static final int adview=0x7f05000b;
        public static final int btn_OK=0x7f050003;
        public static final int btn_close=0x7f050004;
        public static final int btn_market=0x7f050001;
        public static final int btn_single=0x7f050005;
        public static final int btn_singleno=0x7f050006;
        public static final int btn_stop=0x7f050002;
        public static final int linear=0x7f050000;
        public static final int linearLayout1=0x7f050007;
        public static final int linearLayout2=0x7f05000c;
        public static final int ly_ad=0x7f05000a;
        public static final int singlebook=0x7f050008;
        public static final int webview=0x7f050009;
        public static final int webview1=0x7f05000d;
    }
    public static final class layout {
        public static final int download=0x7f030000;
        public static final int fortune_popup=0x7f030001;
        public static final int popup=0x7f030002;
        public static final int single_popup=0x7f030003;
        public static final int tabhost=0x7f030004;
        public static final int webview=0x7f030005;
        public static final int webview1=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int msg_agree=0x7f040002;
        public static final int msg_loading=0x7f040004;
        public static final int msg_title=0x7f040001;
        public static final int url_store_acc_log=0x7f040003;
    }
}
