package com.xh.xhcore;

public final class R {
    public static final class string {
        public static final int app_name = 2131296314;
        public static final int str_btn_cancel = 2131296398;
        public static final int str_btn_ok = 2131296399;
        public static final int str_tv_exit_title = 2131296400;
        public static final int str_tv_exit_toast_content = 2131296401;
    }
    public static final class mipmap {
        public static final int exit_dialog_cancel = 2130903056;
        public static final int exit_dialog_cancel_sel = 2130903057;
        public static final int exit_dialog_ico_about = 2130903058;
        public static final int exit_dialog_ok = 2130903059;
        public static final int exit_dialog_ok_sel = 2130903060;
        public static final int exit_dialog_tips_line = 2130903061;
    }
    public static final class layout {
        public static final int exit_dialog = 2130968645;
    }
    public static final class id {
        public static final int bt_exit_dialog_cancel = 2131624193;
        public static final int bt_exit_dialog_ok = 2131624192;
        public static final int iv_exit_dialog_ico = 2131624188;
        public static final int iv_exit_dialog_line = 2131624190;
        public static final int ll_exit_top = 2131624187;
        public static final int tv_exit_dialog_content = 2131624191;
        public static final int tv_exit_dialog_title = 2131624189;
    }
    public static final class drawable {
        public static final int exit_dialog_bg = 2130837607;
        public static final int exit_dialog_cancel_selector = 2130837608;
        public static final int exit_dialog_ok_selector = 2130837609;
    }
    public static final class color {
        public static final int color_black = 2131558448;
        public static final int color_exittext = 2131558450;
        public static final int color_white = 2131558453;
    }
}
