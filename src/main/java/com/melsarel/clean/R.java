package com.melsarel.clean;

public final class R {
	public static final class anim {
		public static final int anim_round_rotate = 0x7f040004;
	}
	public static final class color {
		public static final int Grey = 0x7f090000;
		public static final int LightGray = 0x7f090001;
		public static final int alpha_00 = 0x7f090006;
		public static final int background = 0x7f09000f;
		public static final int bg_color_process = 0x7f090011;
		public static final int black = 0x7f090012;
		public static final int blue = 0x7f090016;
		public static final int light_orange = 0x7f090068;
		public static final int lucensy = 0x7f09006d;
		public static final int orange = 0x7f09007b;
		public static final int red = 0x7f09008e;
		public static final int trans = 0x7f0900b7;
		public static final int translucency = 0x7f0900b8;
		public static final int transparent = 0x7f0900b9;
		public static final int transparent_background = 0x7f0900ba;
		public static final int white = 0x7f0900d4;
	}
	public static final class drawable {
		public static final int app_list_corner_round = 0x7f020017;
		public static final int app_list_corner_round_bottom = 0x7f02001c;
		public static final int app_list_corner_round_center = 0x7f02001d;
		public static final int app_list_corner_round_top = 0x7f02001e;
		public static final int b_result_clear = 0x7f02009b;
		public static final int bg_card = 0x7f0200b9;
		public static final int btn_clear_nor_h = 0x7f02011e;
		public static final int btn_clear_pre_h = 0x7f02011f;
		public static final int btn_stop_nor_h = 0x7f020162;
		public static final int btn_stop_pre_h = 0x7f020163;
		public static final int check_box_select = 0x7f020186;
		public static final int child_bg = 0x7f02018f;
		public static final int clean_complete_global_bg = 0x7f0201a4;
		public static final int collapse = 0x7f0201ae;
		public static final int default_apk_icon = 0x7f0201cf;
		public static final int default_file_icon = 0x7f0201d0;
		public static final int default_log_icon = 0x7f0201d1;
		public static final int expanded = 0x7f020236;
		public static final int i_loading_clear_list = 0x7f0202a7;
		public static final int i_pulldown_clear = 0x7f0202b1;
		public static final int i_selected_clear_nor = 0x7f0202b5;
		public static final int i_selected_clear_pre = 0x7f0202b6;
		public static final int i_selected_dot_nor = 0x7f0202b9;
		public static final int i_selected_dot_pre = 0x7f0202ba;
		public static final int i_takeback_clear = 0x7f0202bc;
		public static final int ic_launcher = 0x7f020330;
		public static final int l_blak_loading_h = 0x7f0203e9;
		public static final int l_green_loading_h = 0x7f0203ea;
		public static final int pic_app_list_dis = 0x7f0204ce;
		public static final int processbar_style = 0x7f0204fd;
		public static final int progresssbar = 0x7f020503;
		public static final int progresssbar_orange = 0x7f020504;
		public static final int seekbar_style2 = 0x7f02058c;
		public static final int selector_btn_clear_buttom = 0x7f020593;
		public static final int selector_btn_scan_buttom = 0x7f020594;
		public static final int selector_group = 0x7f02059c;
		public static final int selector_item = 0x7f0205a0;
		public static final int title_bar_back = 0x7f02063f;
	}
	public static final class id {
		public static final int btn_scan = 0x7f0b006d;
		public static final int cchkb = 0x7f0b0182;
		public static final int divider = 0x7f0b0180;
		public static final int divider2 = 0x7f0b0186;
		public static final int empty_tip = 0x7f0b0185;
		public static final int expandablelist = 0x7f0b006b;
		public static final int gchkb = 0x7f0b02a0;
		public static final int group = 0x7f0b029e;
		public static final int icon = 0x7f0b0137;
		public static final int imageView = 0x7f0b029f;
		public static final int img_back = 0x7f0b0317;
		public static final int iv_result = 0x7f0b005f;
		public static final int layout1 = 0x7f0b0181;
		public static final int layout2 = 0x7f0b0184;
		public static final int layout_buttom = 0x7f0b006c;
		public static final int layout_clean_complete = 0x7f0b005e;
		public static final int layout_progress = 0x7f0b0066;
		public static final int layout_title = 0x7f0b0062;
		public static final int loading = 0x7f0b0015;
		public static final int name = 0x7f0b0136;
		public static final int progressBar = 0x7f0b0068;
		public static final int scrollview_content = 0x7f0b0063;
		public static final int status_bar = 0x7f0b01fd;
		public static final int sticky_layout = 0x7f0b0064;
		public static final int text_total_size = 0x7f0b0183;
		public static final int tv_clean_size = 0x7f0b0061;
		public static final int tv_mob_state = 0x7f0b0060;
		public static final int tv_title_name = 0x7f0b0318;
		public static final int txt_current_scan = 0x7f0b0067;
		public static final int txt_suggest = 0x7f0b006a;
		public static final int txt_total_size = 0x7f0b0065;
		public static final int txt_type = 0x7f0b0069;
	}
	public static final class layout {
		public static final int activity_clean_complete = 0x7f030004;
		public static final int activity_clean_main = 0x7f030005;
		public static final int child = 0x7f030051;
		public static final int group = 0x7f0300a2;
		public static final int layout_title_bar = 0x7f0300c2;
	}
	public static final class string {
		public static final int apk_trash = 0x7f0d0015;
		public static final int app_name = 0x7f0d0018;
		public static final int cache_trash = 0x7f0d0042;
		public static final int cleaned = 0x7f0d004b;
		public static final int hello_world = 0x7f0d00cd;
		public static final int other_trash = 0x7f0d0161;
		public static final int str_clean = 0x7f0d034a;
		public static final int str_clean_space_title = 0x7f0d034f;
		public static final int str_empty_tip = 0x7f0d03d0;
		public static final int str_has_cleaned = 0x7f0d0434;
		public static final int str_mob_stute = 0x7f0d04be;
		public static final int str_repeat_scan = 0x7f0d05af;
		public static final int str_stop_scan = 0x7f0d0602;
		public static final int str_suggest_clean = 0x7f0d0609;
		public static final int str_trash = 0x7f0d0633;
		public static final int system_trash = 0x7f0d0699;
	}
	public static final class style {
		public static final int AppTheme_material = 0x7f0e0004;
	}
}
