package com.melsarel.launcher.theme;

public final class R {
	public static final class drawable {
		public static final int pager_dots;
		public static final int pager_dot_normal;
		public static final int pager_dot_selected;
		public static final int progress_color_vertical;
		/** 加载中 灰色图标 */
		public static final int loading_gray_07 = 2130838563;
		/** 加载中 灰色图标 */
		public static final int loading_gray_08 = 2130838564;
		/** 加载中 灰色图标 */
		public static final int loading_gray_09 = 2130838565;
		/** 加载中 灰色图标 */
		public static final int loading_gray_10 = 2130838566;
		/** 加载中 灰色图标 */
		public static final int loading_gray_11 = 2130838567;
		/** 加载中 灰色图标 */
		public static final int loading_gray_12 = 2130838568;
		/** 加载中 灰色图标 */
		public static final int loading_gray_13 = 2130838569;
		/** 加载中 灰色图标 */
		public static final int loading_gray_14 = 2130838570;
		/** 加载中 灰色图标 */
		public static final int loading_gray_15 = 2130838571;
		/** 加载中 灰色图标 */
		public static final int loading_gray_16 = 2130838572;
		/** 加载中 灰色图标 */
		public static final int loading_gray_17 = 2130838573;
		/** 加载中 灰色图标 */
		public static final int loading_gray_18 = 2130838574;
		/** 加载中 灰色图标 */
		public static final int loading_gray_19 = 2130838575;
		/** 加载中 灰色图标 */
		public static final int loading_gray_20 = 2130838576;
		/** 加载中 灰色图标 */
		public static final int loading_gray_21 = 2130838577;
		/** 加载中 灰色图标 */
		public static final int loading_gray_22 = 2130838578;
		/** 加载中 灰色图标 */
		public static final int loading_gray_23 = 2130838579;
		/** 加载中 灰色图标 */
		public static final int loading_gray_24 = 2130838580;
		/** 加载中 灰色图标 */
		public static final int loading_gray_25 = 2130838581;
		/** 加载中 灰色图标 */
		public static final int loading_gray_26 = 2130838582;
		/** 加载中 灰色图标 */
		public static final int loading_gray_27 = 2130838583;
		/** 加载中 灰色图标 */
		public static final int loading_gray_28 = 2130838584;
		/** 加载中 灰色图标 */
		public static final int loading_gray_29 = 2130838585;
		/** 加载中 灰色图标 */
		public static final int loading_gray_30 = 2130838586;
		/** 加载中 白色图标 */
		public static final int loading_white_01 = 2130838587;
		/** 加载中 白色图标 */
		public static final int loading_white_02 = 2130838588;
		/** 加载中 白色图标 */
		public static final int loading_white_03 = 2130838589;
		/** 加载中 白色图标 */
		public static final int loading_white_04 = 2130838590;
		/** 加载中 白色图标 */
		public static final int loading_white_05 = 2130838591;
		/** 加载中 白色图标 */
		public static final int loading_white_06 = 2130838592;
		/** 加载中 白色图标 */
		public static final int loading_white_07 = 2130838593;
		/** 加载中 白色图标 */
		public static final int loading_white_08 = 2130838594;
		/** 加载中 白色图标 */
		public static final int loading_white_09 = 2130838595;
		/** 加载中 白色图标 */
		public static final int loading_white_10 = 2130838596;
		/** 加载中 白色图标 */
		public static final int loading_white_11 = 2130838597;
		/** 加载中 白色图标 */
		public static final int loading_white_12 = 2130838598;
		/** 加载中 白色图标 */
		public static final int loading_white_13 = 2130838599;
		/** 加载中 白色图标 */
		public static final int loading_white_14 = 2130838600;
		/** 加载中 白色图标 */
		public static final int loading_white_15 = 2130838601;
		/** 加载中 白色图标 */
		public static final int loading_white_16 = 2130838602;
		/** 加载中 白色图标 */
		public static final int loading_white_17 = 2130838603;
		/** 加载中 白色图标 */
		public static final int loading_white_18 = 2130838604;
		/** 加载中 白色图标 */
		public static final int loading_white_19 = 2130838605;
		/** 加载中 白色图标 */
		public static final int loading_white_20 = 2130838606;
		/** 加载中 白色图标 */
		public static final int loading_white_21 = 2130838607;
		/** 加载中 白色图标 */
		public static final int loading_white_22 = 2130838608;
		/** 加载中 白色图标 */
		public static final int loading_white_23 = 2130838609;
		/** 加载中 白色图标 */
		public static final int loading_white_24 = 2130838610;
		/** 加载中 白色图标 */
		public static final int loading_white_25 = 2130838611;
		/** 加载中 白色图标 */
		public static final int loading_white_26 = 2130838612;
		/** 加载中 白色图标 */
		public static final int loading_white_27 = 2130838613;
		/** 加载中 白色图标 */
		public static final int loading_white_28 = 2130838614;
		/** 加载中 白色图标 */
		public static final int loading_white_29 = 2130838615;
		/** 加载中 白色图标 */
		public static final int loading_white_30 = 2130838616;
		public static final int tylw_about_logo = 2130839127;
		public static final int tyl_soft = 2130839126;
		public static final int p_txt_add_guide = 2130838711;
		public static final int p_txt3_guide = 2130838710;
		public static final int p_txt2_guide = 2130838709;
		public static final int p_txt1_guide = 2130838708;
		public static final int p_bk_guard_guide = 2130838706;
		public static final int p_bk_pc_guide = 2130838707;
		/** 底部图标背景 */
		public static final int login_bottom_bg = 2130838618;
		/** 登录按钮背景，选择器 */
		public static final int login_btn_bg_selector = 2130838619;
		public static final int login_btn_bg_selector_enable = 2130838620;
		public static final int login_btn_disable = 2130838621;
		public static final int login_btn_normal = 2130838622;
		public static final int login_btn_pressed = 2130838623;
		/** 登录按钮背景 */
		public static final int login_btn_selector = 2130838624;
		/** 登录按钮背景,enable状态时显示 */
		public static final int login_btn_state_enable_normal = 2130838625;
		/** 登录按钮背景,enable状态时显示 */
		public static final int login_btn_state_enable_pressed = 2130838626;
		/** 登录按钮背景 */
		public static final int login_btn_state_normal = 2130838627;
		/** 登录按钮背景 */
		public static final int login_btn_state_pressed = 2130838628;
		/** 勾选框背景，disable时使用 */
		public static final int login_checkbox_disable_normal = 2130838629;
		/** 勾选框背景，disable时使用 */
		public static final int login_checkbox_disable_pressed = 2130838630;
		/** 勾选框背景 */
		public static final int login_checkbox_normal = 2130838631;
		/** 勾选框背景 */
		public static final int login_checkbox_pressed = 2130838632;
		/** 登录输入框样式 */
		public static final int login_edittext_background = 2130838634;
		/** 清除图标 */
		public static final int login_input_text_clear = 2130838636;
		/** 密码输入框图标 */
		public static final int login_password = 2130838638;
		/** 输入框背景 */
		public static final int login_text_input_normal = 2130838639;
		/** 输入框背景 */
		public static final int login_text_input_pressed = 2130838640;
		public static final int login_username = 2130838641;
		/** 关于 logo */
		public static final int lssw_about_logo = 2130838642;
		public static final int lssw_logo = 2130838643;
		/** 状态栏消息提示图标 */
		public static final int lssw_notify_logo = 2130838644;
		public static final int lw_book_city = 2130838645;
		public static final int md_back_off = 2130838648;
		public static final int md_back_on = 2130838649;
		public static final int md_switch_thumb_disable = 2130838650;
		public static final int md_switch_thumb_off_normal = 2130838651;
		public static final int md_switch_thumb_off_pressed = 2130838652;
		public static final int md_switch_thumb_on_normal = 2130838653;
		public static final int md_switch_thumb_on_pressed = 2130838654;
		public static final int md_thumb = 2130838655;
		public static final int messenger_bubble_large_blue = 2130838656;
		public static final int messenger_bubble_large_white = 2130838657;
		public static final int messenger_bubble_small_blue = 2130838658;
		public static final int messenger_bubble_small_white = 2130838659;
		public static final int messenger_button_blue_bg_round = 2130838660;
		public static final int messenger_button_blue_bg_selector = 2130838661;
		public static final int messenger_button_send_round_shadow = 2130838662;
		public static final int messenger_button_white_bg_round = 2130838663;
		public static final int messenger_button_white_bg_selector = 2130838664;
		public static final int nav_down = 2130838673;
		public static final int nav_up = 2130838674;
		public static final int notification_bg_normal = 2130838684;
		public static final int notification_bg_normal_pressed = 2130838685;
		public static final int opinion_feedback;
		/** 输入内容框 */
		public static final int opinion_input = 2130838693;
		public static final int other_account_mobile = 2130838695;
		public static final int other_account_nl = 2130838696;
		public static final int other_account_notify_mobile = 2130838697;
		public static final int other_account_notify_nl = 2130838698;
		/** 联通号码图标 */
		public static final int other_account_notify_unicom = 2130838699;
		/** 共青团号码图标 */
		public static final int other_account_notify_youth_league = 2130838700;
		/** 联通号码图标 */
		public static final int other_account_unicom = 2130838701;
		/** 共青团号码图标 */
		public static final int other_account_youth_league = 2130838702;
		public static final int pattern_carbon_fiber_dark = 2130838720;
		public static final int pay_add_normal = 2130838721;
		public static final int pay_add_pressed = 2130838722;
		public static final int pay_minus_normal = 2130838723;
		public static final int pay_minus_pressed = 2130838724;
		public static final int payment_dialog_info = 2130838725;
		public static final int payment_divider = 2130838726;
		public static final int payment_item_bg = 2130838727;
		public static final int payment_pay_fail = 2130838728;
		public static final int payment_pay_icon_client = 2130838729;
		public static final int payment_pay_icon_web = 2130838730;
		public static final int payment_pay_success = 2130838731;
		public static final int phone_number_found = 2130838732;
		public static final int pic_code_green_normal = 2130838735;
		public static final int pic_guide_function = 2130838739;
		public static final int pic_message_dis = 2130838760;
		public static final int pic_message_green_normal = 2130838761;
		public static final int pic_number_none = 2130838764;
		public static final int pic_software_list_dis = 2130838765;
		public static final int pictures_select_icon = 2130838766;
		public static final int point_red = 2130838769;
		public static final int posandsafe = 2130838773;
		public static final int pressed_application_background = 2130838774;
		public static final int preview_background = 2130838775;
		public static final int preview_bg = 2130838776;
		public static final int preview_bg_current = 2130838777;
		public static final int preview_bg_focus = 2130838778;
		public static final int preview_bg_press = 2130838779;
		public static final int program_manage = 2130838782;
		public static final int ptr_rotate_arrow = 2130838789;
		public static final int ptr_rotate_arrow_white = 2130838790;
		public static final int pulltorefresh_arrow = 2130838791;
		public static final int pullview_arrow = 2130838792;
		public static final int push_sms_back_page;
		public static final int push_sms_back_page_onclick = 2130838794;
		public static final int push_sms_back_page_unonclick = 2130838795;
		public static final int push_sms_next_page;
		public static final int push_sms_next_page_onclick = 2130838797;
		public static final int push_sms_next_page_unonclick = 2130838798;
		public static final int qq_search_input = 2130838799;
		public static final int quickaction_arrow_down;
		public static final int quickaction_arrow_up;
		public static final int quickaction_divider_horizontal;
		public static final int quickaction_divider_vertical;
		public static final int quickaction_line;
		public static final int quickaction_progress_background;
		public static final int quickaction_progress_drawable;
		public static final int quickaction_slider_background;
		public static final int quickaction_slider_btn = 2130838813;
		public static final int quickaction_slider_grip_left = 2130838814;
		public static final int quickaction_slider_grip_right = 2130838815;
		public static final int radio_button_bg_bottom_market = 2130838827;
		public static final int selector_undobutton = 2130838952;
		public static final int red_btn_bg = 2130838835;
		public static final int red_btn_normal = 2130838836;
		public static final int red_btn_pressed = 2130838837;
		public static final int register_spread_header = 2130838844;
		public static final int register_btn_bg_selector = 2130838840;
		public static final int register_btn_bg_selector2 = 2130838841;
		public static final int register_btn_state_normal = 2130838842;
		public static final int register_btn_state_pressed = 2130838843;
		public static final int ratingbar_background_market = 2130838830;
		public static final int registered_ad = 2130838845;
		public static final int registered_ad00 = 2130838846;
		public static final int registered_ad01 = 2130838847;
		public static final int registered_ad02 = 2130838848;
		public static final int tip_gray = 2130839096;
		public static final int tip_logo_small48_child = 2130839097;
		public static final int tip_logo_small48_parent = 2130839098;
		public static final int tip_register_normal = 2130839099;
		public static final int seekbar_normal;
		public static final int seekbar_overlay;
		public static final int seekbar_pressed;
		public static final int seekbar_style;
		public static final int setting_divider_vertical = 2130838964;
		public static final int setting_item_bg;
		public static final int settings_header_back;
		public static final int settings_header_right_manager;
		public static final int settings_header_right_selected;
		public static final int settings_header_right_unselected;
		public static final int settings_title_big_bar;
		public static final int settings_title_division_line = 2130838971;
		public static final int settings_title_small_bar;
		public static final int shadow = 2130838973;
		public static final int shadow_main = 2130838974;
		public static final int shape_button_add = 2130838975;
		public static final int shape_contact_button = 2130838976;
		public static final int shape_fab_circle_mini = 2130838977;
		public static final int shape_fab_shadow = 2130838978;
		public static final int shape_kitkat_square_undobarfocused = 2130838979;
		public static final int shape_kitkat_square_undobarselected = 2130838980;
		public static final int shape_kitkat_undobarfocused = 2130838981;
		public static final int shape_kitkat_undobarselected = 2130838982;
		public static final int shape_round_top_border = 2130838983;
		public static final int shape_undobarfocused = 2130838984;
		public static final int shape_undobarselected = 2130838985;
		public static final int shortcut_selector = 2130838986;
		public static final int sina_web_default = 2130838994;
		public static final int sliding_target_bottom = 2130838995;
		public static final int sliding_target_bottom_0 = 2130838996;
		public static final int sliding_target_bottom_1 = 2130838997;
		public static final int sliding_target_bottom_2 = 2130838998;
		public static final int sliding_target_bottom_3 = 2130838999;
		public static final int sliding_target_bottom_4 = 2130839000;
		public static final int sliding_target_bottom_5 = 2130839001;
		public static final int sliding_target_left = 2130839002;
		public static final int sliding_target_left_0 = 2130839003;
		public static final int sliding_target_left_1 = 2130839004;
		public static final int sliding_target_left_2 = 2130839005;
		public static final int sliding_target_left_3 = 2130839006;
		public static final int sliding_target_left_4 = 2130839007;
		public static final int sliding_target_left_5 = 2130839008;
		public static final int sliding_target_right = 2130839009;
		public static final int sliding_target_right_0 = 2130839010;
		public static final int sliding_target_right_1 = 2130839011;
		public static final int sliding_target_right_2 = 2130839012;
		public static final int sliding_target_right_3 = 2130839013;
		public static final int sliding_target_right_4 = 2130839014;
		public static final int sliding_target_right_5 = 2130839015;
		public static final int sliding_target_top = 2130839016;
		public static final int sliding_target_top_0 = 2130839017;
		public static final int sliding_target_top_1 = 2130839018;
		public static final int sliding_target_top_2 = 2130839019;
		public static final int sliding_target_top_3 = 2130839020;
		public static final int sliding_target_top_4 = 2130839021;
		public static final int sliding_target_top_5 = 2130839022;
		public static final int slnstr_notify_com = 2130839023;
		public static final int smallbarstyle1 = 2130839024;
		public static final int sort_icon_bg_click = 2130839025;
		public static final int srn_course_com = 2130839027;
		public static final int srn_more2 = 2130839028;
		public static final int storage = 2130839031;
		public static final int switches_indi = 2130839032;
		public static final int switches_indis;
		public static final int tab_desk_all_app_normal;
		public static final int tab_desk_all_app_on;
		public static final int tab_desk_all_app_pressed;
		public static final int tab_desk_app_bg_normal;
		public static final int tab_desk_app_bg_on = 2130839046;
		public static final int tab_desk_app_bg_pressed;
		public static final int tab_desk_app_recent_normal;
		public static final int tab_desk_app_recent_pressed;
		public static final int tab_desk_app_runing_normal;
		public static final int tab_desk_app_runing_pressed;
		public static final int tab_desk_recent_app_on;
		public static final int tab_desk_running_app_on;
		public static final int search_button_bg_market = 2130838910;
		public static final int search_button_voice = 2130838911;
		public static final int search_button_widget = 2130838912;
		public static final int search_button_widget_child = 2130838913;
		public static final int search_title_bar_bg = 2130838919;
		public static final int search_contact = 2130838914;
		public static final int tab_up_check_market = 2130839054;
		public static final int textfield_searchwidget = 2130839056;
		public static final int textfield_searchwidget_default = 2130839057;
		public static final int textfield_searchwidget_pressed = 2130839058;
		public static final int textfield_searchwidget_selected = 2130839059;
		public static final int theme_apply_bottom_bg = 2130839060;
		public static final int theme_apply_btn_download = 2130839061;
		public static final int theme_apply_btn_remove = 2130839062;
		public static final int theme_apply_download_pressed = 2130839063;
		public static final int theme_apply_download_unpressed = 2130839064;
		public static final int theme_apply_next = 2130839065;
		public static final int theme_apply_previous = 2130839066;
		public static final int theme_apply_remove_pressed = 2130839067;
		public static final int theme_apply_remove_unpressed = 2130839068;
		public static final int theme_choose_current = 2130839069;
		public static final int theme_choose_selected = 2130839070;
		public static final int theme_choose_type_bg = 2130839071;
		public static final int theme_choose_type_bg_market = 2130839072;
		public static final int theme_choose_unselected = 2130839073;
		public static final int theme_preview_01 = 2130839074;
		public static final int theme_preview_02 = 2130839075;
		public static final int theme_preview_03 = 2130839076;
		public static final int theme_preview_04 = 2130839077;
		public static final int theme_screenshot_index_bg = 2130839078;
		public static final int title_bar_back = 2130839103;
		public static final int title_bar_bg = 2130839104;
		public static final int title_bar_bg_black = 2130839105;
		public static final int right_arrow_icon = 2130838849;
		public static final int title_bar_right_on = 2130839112;
		public static final int title_bar_search = 2130839114;
		public static final int title_right_btn_bg = 2130839116;
		public static final int title_right_btn_bg_normal = 2130839117;
		public static final int title_right_btn_bg_pressed = 2130839118;
		public static final int top_radio_button_bg_market = 2130839120;
		public static final int transparent_bg = 2130839121;
		public static final int tv_input_normal = 2130839123;
		public static final int tv_input_pressed = 2130839124;
		public static final int tv_input_selector = 2130839125;
		public static final int umeng_socialize_action_back = 2130839128;
		public static final int umeng_socialize_action_back_normal = 2130839129;
		public static final int umeng_socialize_action_back_selected = 2130839130;
		public static final int umeng_socialize_alipay = 2130839131;
		public static final int umeng_socialize_at_button = 2130839132;
		public static final int umeng_socialize_at_normal = 2130839133;
		public static final int umeng_socialize_at_selected = 2130839134;
		public static final int umeng_socialize_bind_bg = 2130839135;
		public static final int umeng_socialize_button_blue = 2130839136;
		public static final int umeng_socialize_button_grey = 2130839137;
		public static final int umeng_socialize_button_grey_blue = 2130839138;
		public static final int umeng_socialize_button_login = 2130839139;
		public static final int umeng_socialize_button_login_normal = 2130839140;
		public static final int umeng_socialize_button_login_pressed = 2130839141;
		public static final int umeng_socialize_button_red = 2130839142;
		public static final int umeng_socialize_button_red_blue = 2130839143;
		public static final int umeng_socialize_button_white = 2130839144;
		public static final int umeng_socialize_button_white_blue = 2130839145;
		public static final int umeng_socialize_default_avatar = 2130839146;
		public static final int umeng_socialize_douban_off = 2130839147;
		public static final int umeng_socialize_douban_on = 2130839148;
		public static final int umeng_socialize_evernote = 2130839149;
		public static final int umeng_socialize_evernote_gray = 2130839150;
		public static final int umeng_socialize_facebook = 2130839151;
		public static final int umeng_socialize_facebook_close = 2130839152;
		public static final int umeng_socialize_facebook_off = 2130839153;
		public static final int umeng_socialize_fetch_image = 2130839154;
		public static final int umeng_socialize_flickr = 2130839155;
		public static final int umeng_socialize_flickr_gray = 2130839156;
		public static final int umeng_socialize_follow_check = 2130839157;
		public static final int umeng_socialize_follow_off = 2130839158;
		public static final int umeng_socialize_follow_on = 2130839159;
		public static final int umeng_socialize_foursquare = 2130839160;
		public static final int umeng_socialize_foursquare_gray = 2130839161;
		public static final int umeng_socialize_gmail_off = 2130839162;
		public static final int umeng_socialize_gmail_on = 2130839163;
		public static final int umeng_socialize_google = 2130839164;
		public static final int umeng_socialize_instagram_off = 2130839165;
		public static final int umeng_socialize_instagram_on = 2130839166;
		public static final int umeng_socialize_kakao = 2130839167;
		public static final int umeng_socialize_kakao_gray = 2130839168;
		public static final int umeng_socialize_laiwang = 2130839169;
		public static final int umeng_socialize_laiwang_dynamic = 2130839170;
		public static final int umeng_socialize_laiwang_dynamic_gray = 2130839171;
		public static final int umeng_socialize_laiwang_gray = 2130839172;
		public static final int umeng_socialize_light_bar_bg = 2130839173;
		public static final int umeng_socialize_light_bar_bg_pad = 2130839174;
		public static final int umeng_socialize_line = 2130839175;
		public static final int umeng_socialize_line_gray = 2130839176;
		public static final int umeng_socialize_linkedin = 2130839177;
		public static final int umeng_socialize_linkedin_gray = 2130839178;
		public static final int umeng_socialize_location_ic = 2130839179;
		public static final int umeng_socialize_location_off = 2130839180;
		public static final int umeng_socialize_location_on = 2130839181;
		public static final int umeng_socialize_nav_bar_bg = 2130839182;
		public static final int umeng_socialize_nav_bar_bg_pad = 2130839183;
		public static final int umeng_socialize_oauth_check = 2130839184;
		public static final int umeng_socialize_oauth_check_off = 2130839185;
		public static final int umeng_socialize_oauth_check_on = 2130839186;
		public static final int umeng_socialize_pinterest = 2130839187;
		public static final int umeng_socialize_pinterest_gray = 2130839188;
		public static final int umeng_socialize_pocket = 2130839189;
		public static final int umeng_socialize_pocket_gray = 2130839190;
		public static final int umeng_socialize_qq_off = 2130839191;
		public static final int umeng_socialize_qq_on = 2130839192;
		public static final int umeng_socialize_qzone_off = 2130839193;
		public static final int umeng_socialize_qzone_on = 2130839194;
		public static final int ringtone = 2130838853;
		public static final int sound = 2130839026;
		public static final int save_setting_btn_bg = 2130838867;
		public static final int save_setting_btn_bg_market = 2130838868;
		public static final int screen_password_lock = 2130838902;
		public static final int mobile_network = 2130838666;
		public static final int mobile_business_office = 2130838665;
		public static final int more_set_listview_bg = 2130838667;
		public static final int progress_color_horizontal = 2130838785;
		public static final int setting_divider_horizontal;
		public static final int selected = 2130838926;
		public static final int selector_back_arrow_toolbar = 2130838927;
		public static final int selector_bg_psts_tab = 2130838928;
		public static final int selector_bg_toolbar = 2130838929;
		public static final int selector_btn_checkbox = 2130838930;
		public static final int selector_btn_toolbar = 2130838933;
		public static final int selector_disable_tool = 2130838935;
		public static final int selector_edit = 2130838936;
		public static final int selector_edit_text = 2130838937;
		public static final int selector_fab_btn = 2130838938;
		public static final int selector_fab_circle_normal = 2130838939;
		public static final int selector_kitkat_square_undobutton = 2130838945;
		public static final int selector_kitkat_undobutton = 2130838946;
		public static final int selector_scan_btn = 2130838948;
		public static final int selector_sms_btn = 2130838950;
		public static final int selector_web_type_checkbox = 2130838953;
		public static final int selector_weixin_btn = 2130838955;
		public static final int selector_weibo_btn = 2130838954;
		public static final int set_assist = 2130838956;
		public static final int set_check_update = 2130838957;
		public static final int set_feedback = 2130838958;
		public static final int set_persional = 2130838959;
		public static final int set_system = 2130838960;
		public static final int set_wifi = 2130838961;
		public static final int setdate = 2130838962;
	}
}
