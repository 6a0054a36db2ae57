package com.ss.android.dypay;

public final class R {

    public static final class color {
        public static final int dypay_black_161823           = 0x7f050080;
        public static final int dypay_black_161823_opacity_10 = 0x7f050081;
        public static final int dypay_black_161823_opacity_75 = 0x7f050082;
        public static final int dypay_blue_04498D            = 0x7f050083;
        public static final int dypay_guide_desc             = 0x7f050084;
        public static final int dypay_guide_overlay_bg       = 0x7f050085;
        public static final int dypay_guide_title            = 0x7f050086;
        public static final int dypay_red_fe2c55             = 0x7f050087;
        private color() {}
    }

    public static final class drawable {
        public static final int dypay_bg_dialog               = 0x7f07007d;
        public static final int dypay_bg_guide_overlay        = 0x7f07007e;
        public static final int dypay_bg_loading_view         = 0x7f07007f;
        public static final int dypay_icon_guide_overlay_logo = 0x7f070080;
        public static final int dypay_icon_loading_breathe_default = 0x7f070081;
        public static final int dypay_icon_loading_circle     = 0x7f070082;
        public static final int dypay_icon_titlebar_left_arrow = 0x7f070083;
        private drawable() {}
    }

    public static final class id {
        public static final int dy_brand_loading_iv_logo      = 0x7f0800ea;
        public static final int dy_brand_loading_message       = 0x7f0800eb;
        public static final int dy_brand_loading_std_view      = 0x7f0800ec;
        public static final int dy_brand_loading_sub_message   = 0x7f0800ed;
        public static final int dy_brand_loading_view_root_layout = 0x7f0800ee;
        public static final int dy_pay_back_view              = 0x7f0800ef;
        public static final int dy_pay_dialog_title            = 0x7f0800f0;
        public static final int dy_pay_iv_loading              = 0x7f0800f1;
        public static final int dy_pay_loading_view            = 0x7f0800f2;
        public static final int dy_pay_op_cancel               = 0x7f0800f3;
        public static final int dy_pay_op_confirm              = 0x7f0800f4;
        public static final int dy_pay_op_middle_divider       = 0x7f0800f5;
        public static final int dy_pay_op_top_divider          = 0x7f0800f6;
        public static final int dy_pay_titlebar_layout         = 0x7f0800f7;
        public static final int dy_pay_webview                 = 0x7f0800f8;
        public static final int dy_pay_webview_title_bar       = 0x7f0800f9;
        public static final int dypay_entrance_root            = 0x7f0800fa;
        public static final int dypay_guide_desc               = 0x7f0800fb;
        public static final int dypay_guide_icon               = 0x7f0800fc;
        public static final int dypay_guide_overlay            = 0x7f0800fd;
        public static final int dypay_guide_title              = 0x7f0800fe;
        public static final int ll_dy_brand_loading            = 0x7f0801eb;
        private id() {}
    }

    public static final class layout {
        public static final int dypay_activity_entrance_layout  = 0x7f0b0047;
        public static final int dypay_activity_h5_layout        = 0x7f0b0048;
        public static final int dypay_dialog_layout             = 0x7f0b0049;
        public static final int dypay_loading_view_layout       = 0x7f0b004a;
        public static final int dypay_loading_view_std_layout   = 0x7f0b004b;
        public static final int dypay_view_guide_overlay        = 0x7f0b004c;
        public static final int dypay_view_standard_titlebar_layout = 0x7f0b004d;
        private layout() {}
    }

    public static final class string {
        public static final int dypay_allow                   = 0x7f100077;
        public static final int dypay_ask_permission_video_capture = 0x7f100078;
        public static final int dypay_being_loaded            = 0x7f100079;
        public static final int dypay_cancel                  = 0x7f10007a;
        public static final int dypay_cancel_pay             = 0x7f10007b;
        public static final int dypay_close_text               = 0x7f10007c;
        public static final int dypay_continue                = 0x7f10007d;
        public static final int dypay_deny                    = 0x7f10007e;
        public static final int dypay_download_with_browser   = 0x7f10007f;
        public static final int dypay_dy_pay                  = 0x7f100080;
        public static final int dypay_goto_dy_fail            = 0x7f100081;
        public static final int dypay_goto_dy_success         = 0x7f100082;
        public static final int dypay_not_repeat_the_order    = 0x7f100083;
        public static final int dypay_retain_title            = 0x7f100084;
        public static final int dypay_system_error             = 0x7f100085;
        private string() {}
    }

    public static final class style {
        public static final int Theme_DyPay                   = 0x7f1101cf;
        public static final int Theme_DyPay_Translucent        = 0x7f1101d0;
        public static final int Dy_Pay_Dialog_Without_Layer    = 0x7f1100f4;
        private style() {}
    }

    private R() {}
}
