package com.galredor.imaginary;

/**
 * Resource ids of the app's resources.
 */
public final class R {
    public static final class drawable {
        public static final int app_banner 				= 0x7F010000;
        public static final int jpush_ic_richpush_actionbar_back 		= 0x7F010001;
        public static final int jpush_ic_richpush_actionbar_divider 	= 0x7F010002;
        public static final int jpush_richpush_btn_selector 			= 0x7F010003;
        public static final int jpush_richpush_progressbar 				= 0x7F010004;
    }

    public static final class layout {
        public static final int jpush_popwin_layout    = 0x7F030000;
        public static final int jpush_webview_layout    = 0x7F030001;
    }

    public static final class mipmap {
        public static final int app_icon                   = 0x7F040000;
        public static final int app_icon_round             = 0x7F040001;
    }

    public static final class string {
        public static final int app_name                    = 0x7F050000;
        public static final int game_view_content_description = 0x7F050001;
    }

    public static final class style {
        public static final int BaseUnityTheme                  = 0x7F060000;
        public static final int MyDialogStyle	             	= 0x7F060001;
        public static final int UnityThemeSelector              = 0x7F060002;
        public static final int UnityThemeSelector_Translucent  = 0x7F060003;

    }
    
    public static final class id {
        public static final int fullWebView			 				= 0x7F020001;
        public static final int imgView 							= 0x7F020003;
        public static final int pushPrograssBar 					= 0x7F020005;
        public static final int tvRichpushTitle 					= 0x7F020007;
        public static final int wvPopwin 							= 0x7F020008;
        public static final int imgRichpushBtnBack 					= 0x7F020002;
        public static final int rlRichpushTitleBar 					= 0x7F020006;
        public static final int actionbarLayoutId                   = 0x7F020000;
        public static final int popLayoutId                         = 0x7F020004;

    }
}
