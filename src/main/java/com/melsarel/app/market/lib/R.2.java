package com.melsarel.app.market.lib;

public final class R {
    public static final class menu {
        public static final int main = 0x7f0f0005;
    }
    public static final class layout {
        public static final int activity_main = 0x7f03000c;
        public static final int activity_simple_scanner = 0X7f030016;
        public static final int app_market_main = 0X7f03002c;
        public static final int app_market_menu = 0X7f03002d;
        public static final int app_market_content = 0X7f030026;
    
        public static final int app_market_radio_button_category_title = 0X7f030030;
        public static final int app_market_category = 0X7f030024;
        public static final int app_market_category_app_item = 0X7f030025;
        public static final int app_market_application_item = 0X7f030022;
        public static final int app_market_application_detail = 0X7f030021;
        public static final int app_market_application_screenshots = 0X7f030023;
        public static final int app_market_image_showcase = 0X7f03002a;
        public static final int image_switcher = 0x7f0300a5;
        public static final int app_market_search = 0X7f030031;
        public static final int app_market_install_location_dialog = 0X7f03002b;
        public static final int app_market_second_category_app_activity = 0X7f030033;
        public static final int app_market_parent_comm_fragment = 0x7f03002f;
        public static final int app_market_subject_activity = 0x7f030034;
        public static final int app_market_gw_comm_fragment = 0x7f030029;
        public static final int app_market_subject_header= 0x7f030036;
        public static final int app_market_subject_item = 0x7f030037;
        public static final int app_market_subject_detail = 0x7f030035;
        public static final int app_market_search_content_dropdown_item = 0x7f030032;
        public static final int app_market_menu_update_item = 0x7f03002e;
        public static final int app_market_app_installed_activity = 0x7f03001e;
        public static final int app_market_app_aboutus_activity = 0x7f03001c;
        public static final int app_market_app_setting_activity = 0x7f03001f;
        public static final int app_market_app_update_activity = 0x7f030020;
        public static final int app_market_app_info_feedback_activity = 0x7f03001d;
        public static final int app_market_3g_download_limited_dialog = 0x7f03001b;
        public static final int app_market_delete_apk_activity = 0x7f030027;
        public static final int app_market_guess_activity = 0x7f030028;
        public static final int choose_send_sms_way = 0x7f03005f;
        public static final int com_facebook_activity_layout = 0x7f030063;
        public static final int com_facebook_login_fragment = 0x7f030064;
        public static final int com_facebook_tooltip_bubble = 0x7f030065;
        public static final int cube_ptr_classic_default_header = 0x7f030069;
        public static final int cube_ptr_simple_loading = 0x7f03006a;
        public static final int cube_ptr_white_style_header = 0x7f03006b;
        public static final int dialog_3g_remind = 0x7f030072;
        public static final int dialog_add_contacts_confirm = 0x7f030073;
        public static final int dialog_add_family_number = 0x7f030074;
        public static final int dialog_alert = 0x7f030075;
        public static final int dialog_confirm = 0x7f030077;
        public static final int dialog_edit_item = 0x7f03007b;
        public static final int dialog_fare_remind = 0x7f03007c;
        public static final int dialog_more_edit = 0x7f03007e;
        public static final int dialog_time_selection = 0x7f030081;
        public static final int dialog_version_upgrade = 0x7f030084;
        public static final int downpull_listview_head = 0x7f03008c;
        public static final int dummy_layout = 0x7f03008d;
        public static final int duty_declare = 0x7f03008e;
        public static final int fare_order_listitem = 0x7f030095;
        public static final int modify_nick = 0x7f0300e6;
        public static final int other_account_list_item = 0x7f0300f6;
        public static final int payway = 0x7f030100;
        public static final int phone_number = 0x7f030101;
        public static final int view_status_bar = 0x7f030181;
        public static final int merge_camera_preview_view_finder = 0x7f0300d9;
        public static final int messenger_button_send_blue_large = 0x7f0300e0;
        public static final int messenger_button_send_blue_round = 0x7f0300e1;
        public static final int messenger_button_send_blue_small = 0x7f0300e2;
        public static final int messenger_button_send_white_large = 0x7f0300e3;
        public static final int messenger_button_send_white_round = 0x7f0300e4;
        public static final int messenger_button_send_white_small = 0x7f0300e5;
        public static final int open_user_agreement = 0x7f0300f4;
        public static final int order_choose = 0x7f0300f5;
        public static final int other_account_listview = 0x7f0300f7;
        public static final int payment_choose_payway = 0x7f0300fa;
        public static final int payment_common = 0x7f0300fb;
        public static final int payment_common_display = 0x7f0300fc;
        public static final int payment_display = 0x7f0300fd;
        public static final int payment_order = 0x7f0300fe;
        public static final int payment_pay = 0x7f0300ff;
        public static final int supercardtoast_button = 0x7f030148;
        public static final int supercardtoast = 0x7f030147;
        public static final int supercardtoast_progresscircle = 0x7f030149;
        public static final int supercardtoast_progresshorizontal = 0x7f03014a;
        public static final int phone_number_found = 0x7f030102;
        public static final int quickaction_item = 0x7f030116;
        public static final int superactivitytoast_button = 0x7f030144;
        public static final int view_expandable = 0x7f03017a;
        public static final int superactivitytoast_progresscircle = 0x7f030145;
        public static final int superactivitytoast_progresshorizontal = 0x7f030146;

        public static final int slidingmenumain = 0x7f030142;
        public static final int view_psts_tab = 0x7f03017f;
        public static final int view_psts_tab_add_red_dot = 0x7f030180;
    
        public static final int forget_password_main = 0x7f03009a;

        public static final int lib_login_main = 0x7f0300c4;
    
        public static final int first_start_page = 0x7f030097;
        public static final int register_quick = 0x7f03011d;
        public static final int edit_account_layout =0x7f03008f;
        public static final int register_not_phone = 0x7f03011c;
        public static final int register=0x7f03011b;
        public static final int register_success=0x7f03011f;
        public static final int register_spread=0x7f03011e;
        public static final int share_way_mian=0x7f030141;
        public static final int invite_friend=0x7f0300a7;
    
        public static final int invite_friends_item=0x7f0300a8;
        public static final int share_to_friends_list_item=0x7f030140;
        public static final int phone_number_item=0x7f030103;
        public static final int weibo_share_mian=0x7f03018a;

        public static final int scan_qr_code=0x7f030123;

        public static final int umeng_socialize_base_alert_dialog=0x7f030160;
        public static final int umeng_socialize_base_alert_dialog_button=0x7f030161;
        public static final int view_time_picker=0x7f030183;
        public static final int view_material_dialog=0x7f03017d;
        public static final int quickaction=0x7f030115;
        public static final int umeng_socialize_full_alert_dialog=0x7f030164;
        public static final int umeng_socialize_full_alert_dialog_item=0x7f030165;
        public static final int umeng_socialize_full_curtain=0x7f030166;
        public static final int umeng_socialize_oauth_dialog=0x7f030167;
    
        public static final int umeng_socialize_shareboard_item=0x7f030169;
        public static final int umeng_socialize_titile_bar=0x7f03016b;
        public static final int umeng_socialize_simple_spinner_item=0x7f03016a;
      
        public static final int view_footer_load_more=0x7f03017b;
        public static final int view_time_header_label=0x7f030182;
        public static final int view_invite_friend_empty=0x7f03017c;
        public static final int umeng_socialize_facebook_login_activity_layout=0x7f030162;
        public static final int umeng_socialize_failed_load_page=0x7f030163;
        public static final int umeng_socialize_post_share=0x7f030168;
     
        public static final int select_head=0x7f03013e;

        public static final int view_base_empty=0x7f030171;
        public static final int view_base_error=0x7f030175;
        public static final int view_base_loading=0x7f030176;
        public static final int child_feedback=0x7f030053;
        public static final int loading_layout=0x7f0300ce;

        public static final int popwindow_guide=0x7f03010b;
        public static final int wheel_item_textview=0x7f03018b;
        public static final int dialog_duty=0x7f030079;

        public static final int title_bar_main = 0X7f03015d;

        public static final int dialog_edit = 0x7f03007a;
        public static final int family_number_item = 0x7f030093;
        public static final int family_phone = 0x7f030094;
        public static final int listview_empty = 0x7f0300c8;
        public static final int market_activity_base = 0x7f0300d4;
        public static final int market_view_empty_info = 0x7f0300d5;
        public static final int market_view_grid_view = 0x7f0300d6;
        public static final int market_view_list_view = 0x7f0300d7;
        public static final int market_view_scroll_tab = 0x7f0300d8;
        public static final int notification_download = 0x7f0300ed;
        public static final int notification_download_no_progress = 0x7f0300ee;
        public static final int popwindow_main = 0x7f03010c;
        public static final int pull_to_refresh_footer = 0x7f03010f;
        public static final int quickaction_item_invalid = 0x7f030117;
        public static final int supertoast = 0x7f03014b;
        public static final int title_bar_common = 0x7f030158;
        public static final int toast_custom = 0x7f03015e;
        public static final int version_upgrade_statusbar_notification = 0x7f03016d;
        public static final int version_upgrade_statusbar_result = 0x7f03016e;
        public static final int view_base_empty_alarm_notify = 0x7f030172;
        public static final int view_base_empty_phone = 0x7f030173;
        public static final int view_base_empty_soft = 0x7f030174;
        public static final int view_base_netfail = 0x7f030177;
        public static final int view_dialog_editor = 0x7f030178;
        public static final int view_dialog_util = 0x7f030179;
        public static final int view_material_dialog_progress = 0x7f03017e;
        public static final int view_toolbar = 0x7f030184;
    }
    public static final class integer {
        public static final int viewfinder_border_length = 0x7f0c0015;
        public static final int viewfinder_border_width = 0x7f0c0016;
    }
    public static final class id {
        public static final int action_settings = 0x7f0b0535;
        public static final int camera_preview = 0x7f0b0342;
        
        public static final int head_arrowImageView = 0x7f0b025e;
        public static final int head_contentLayout = 0x7f0b025b;
        public static final int head_progressBar = 0x7f0b025c;
        public static final int head_tipsTextView = 0x7f0b025d;
        public static final int hs_category_title;

        public static final int dialog_title = 0x7f0b022b;
        public static final int edit_input_valid_code = 0x7f0b0289;
        public static final int btn_get_valid_code = 0x7f0b0288;
        public static final int et_contact_by;
        public static final int et_problem_suggest;
        public static final int edit_username = 0x7f0b0143;
        public static final int edit_password = 0x7f0b0145;
        public static final int btn_register = 0x7f0b03f0;
        public static final int arrow_up = 0x7f0b03da;
        public static final int arrow_down = 0x7f0b03db;
        public static final int btn_cancel = 0x7f0b01cb;
        public static final int btn_confirm = 0x7f0b01ca;
        public static final int frameLayout1;
        public static final int img_clear = 0x7f0b036f;
        public static final int ed_nick = 0x7f0b036e;

        public static final int btnSubbmit = 0x7f0b03a2;

        public static final int edit_valid_code = 0x7f0b03ec;
        public static final int container_dialog_edit = 0x7f0b0239;
        public static final int edit_dialog_edit = 0x7f0b0231;
        public static final int btn_get_account = 0x7f0b01ad;
        public static final int btn_login = 0x7f0b01ae;

        public static final int edit_confirm_password = 0x7f0b0287;
        public static final int btn_done = 0x7f0b04d8;
        public static final int fast_position = 0x7f0b03af;

        public static final int ed_username = 0x7f0b01aa;

        public static final int ed_pwd = 0x7f0b01ac;

        public static final int divider = 0x7f0b0180;

        public static final int btn_goto_launcher = 0X7f0b01b2;
        
        public static final int btn_title_bar_main_right;
        public static final int content_title_bar;

        public static final int header = 0X7f0b0200;
        public static final int footer = 0x7f0b03d9;

        public static final int   base_view=0X7f0b02ab;

        public static final int  ed_name=0x7f0b026b;
        public static final int  btn_order=0x7f0b0270;

        public static final int  btn_update;
        public static final int  btn_install;

        public static final int  hour_space=0x7f0b04d3;
        public static final int  ampm_label=0x7f0b04d1;

        public static final int  gridview;
        public static final int  guess;
        public static final int  fileName;
        public static final int  category;
        public static final int  commend;
        public static final int  et_title_bar_search;

        public static final int always = 0x7f0b0009;
        public static final int automatic = 0x7f0b0029;
        public static final int bold = 0x7f0b0016;
        public static final int bottom = 0x7f0b000c;
        public static final int box_count = 0x7f0b0024;
        public static final int bt_app_own = 0x7f0b00cb;
        public static final int bt_cancel;
        public static final int bt_check_update;
        public static final int bt_clear_history_cache;
        public static final int bt_clear_installed_apk;
        public static final int bt_download_limit_cancel;
        public static final int bt_download_limit_confirm;
        public static final int bt_install_location_cancel;
        public static final int bt_install_location_confirm;
        public static final int bt_pause;
        public static final int bt_send_info_feedback;
        public static final int btn_action = 0x7f0b04de;
        public static final int btn_action2 = 0x7f0b04df;
        public static final int btn_add = 0x7f0b03b0;
        public static final int btn_add_from_contact = 0x7f0b0275;
        public static final int btn_check;
        public static final int btn_clear = 0x7f0b0219;
        public static final int btn_delete = 0x7f0b025a;
        public static final int btn_dialog_alert = 0x7f0b0224;
        public static final int btn_dialog_confirm_left = 0x7f0b022a;
        public static final int btn_dialog_confirm_right = 0x7f0b0229;
        public static final int btn_dialog_edit_left = 0x7f0b0234;
        public static final int btn_dialog_edit_right = 0x7f0b0233;
        public static final int btn_experience = 0x7f0b03f7;
        public static final int btn_guess;
        public static final int btn_invite_friend = 0x7f0b02aa;
        public static final int btn_last = 0x7f0b04d7;
        public static final int btn_layout = 0x7f0b0223;
        public static final int btn_manually_add = 0x7f0b0276;
        public static final int btn_negative = 0x7f0b04cd;
        public static final int btn_neutral = 0x7f0b04ce;
        public static final int btn_next = 0x7f0b04d9;
        public static final int btn_positive = 0x7f0b04cf;
        public static final int btn_renewals = 0x7f0b0235;
        public static final int btn_share = 0x7f0b04ee;
        public static final int btn_valid_code = 0x7f0b03ed;
        public static final int button = 0x7f0b0025;
        public static final int card_container = 0x7f0b025f;
        public static final int cb = 0x7f0b0278;
        public static final int cb_3g_not_remind = 0x7f0b0217;
        public static final int cb_alipay = 0x7f0b03a8;
        public static final int cb_chinaunion_payment = 0x7f0b0399;
        public static final int cb_client_payment = 0x7f0b0396;
        public static final int cb_contact = 0x7f0b03b3;
        public static final int cb_cup = 0x7f0b03a7;
        public static final int cb_license = 0x7f0b03f1;
        public static final int cb_not_remind = 0x7f0b0221;
        public static final int cb_selectall = 0x7f0b0277;
        public static final int cb_web_payment = 0x7f0b039c;
        public static final int center = 0x7f0b0028;
        public static final int changing = 0x7f0b000a;
        public static final int checkbox = 0x7f0b0225;
        public static final int com_facebook_body_frame = 0x7f0b01df;
        public static final int com_facebook_button_xout = 0x7f0b01e1;
        public static final int com_facebook_fragment_container = 0x7f0b01dd;
        public static final int com_facebook_login_activity_progress_bar = 0x7f0b01de;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0b01e3;
        public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0b01e2;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0b01e0;
        public static final int content = 0x7f0b0012;
        public static final int content_frame = 0x7f0b00ba;
        public static final int cube_loading_view = 0x7f0b0327;
        public static final int cube_loaing_dialog_content = 0x7f0b0328;
        public static final int day = 0x7f0b0240;
        public static final int display_always = 0x7f0b002a;
        public static final int empty = 0x7f0b0013;
        public static final int end_line_of_layout = 0x7f0b0265;
        public static final int error = 0x7f0b0014;
        public static final int et_name = 0x7f0b0218;
        public static final int et_number = 0x7f0b021a;
        public static final int et_search_keywords = 0x7f0b03aa;
        public static final int fullscreen = 0x7f0b001e;
        public static final int ib_3g_allow_download;
        public static final int ib_3g_download_limite;
        public static final int ib_downloaded_install;
        public static final int ib_install_location;
        public static final int ib_installed_delete_apk;
        public static final int icon = 0x7f0b0137;
    }
    public static final class string {
        public static final int str_app_default_install_location = 0x7f0d02d9;

        public static final int clear_successfully_installed_package = 0X7f0d004d;
        public static final int clear_cached_data_successfully = 0X7f0d004c;
        public static final int label_version_code = 0x7f0d0101;
        public static final int msg_app_disable = 0x7f0d012b;
        public static final int msg_tip_init_ing = 0x7f0d0146;
        public static final int msg_tip_load_ing = 0x7f0d0147;
        public static final int label_text_size_loading = 0x7f0d00ff;
        public static final int msg_tip_refresh_fail = 0x7f0d0148;
        public static final int msg_tip_refresh_fail_click = 0x7f0d0149;
        public static final int str_service_error = 0x7f0d05d9;
        public static final int str_app_market_parent = 0X7f0d02de;
        public static final int label_version_code_cur = 0x7f0d0102;
        public static final int str_app_disable = 0x7f0d02da;
        public static final int str_base_category = 0x7f0d02fe;
        public static final int str_search = 0x7f0d05c5;
        public static final int str_gw_commend = 0x7f0d0430;           
        public static final int str_parent_commend = 0x7f0d051f;
        public static final int str_education_category = 0x7f0d03ca;
        public static final int str_game_category = 0x7f0d0408;
        public static final int str_oem_type = 0x7f0d04fe;
        public static final int str_app_market_widget = 0x7f0d02e0;
        public static final int str_app_market_rank = 0x7f0d02df;
        public static final int str_hot_order = 0x7f0d043c;
        public static final int str_guess = 0x7f0d042d;
        public static final int str_notify_download_start = 0x7f0d04fc;
        public static final int str_notify_download_pause = 0x7f0d04fb;
        public static final int str_notify_download_complete = 0x7f0d04f9;
        public static final int str_notify_download_complete_file = 0x7f0d04fa;
        public static final int str_notify_download_title = 0x7f0d04fd;
        public static final int str_2g_3g_confirm_download = 0x7f0d0296;
        public static final int str_2g_3g_download_over_limit = 0x7f0d0299;
        public static final int str_confirm = 0x7f0d0367;
        public static final int str_cancel = 0x7F0D031F;
        public static final int label_btn_setup_big = 0x7F0D00F2;
        public static final int label_setting_switch_on = 0x7F0D00F8;
        public static final int label_setting_switch_off = 0x7F0D00F7;
        public static final int str_update = 0X7F0D0653;
        public static final int str_install_apk_clear = 0X7f0d0469;
        public static final int str_installed = 0X7f0d0471;
        public static final int str_priority_install_sd = 0X7F0D0585;
        public static final int str_priority_install_memory = 0X7F0D0584;
        public static final int str_lw_no_net = 0X7f0d04aa;
        public static final int str_lw_no_info = 0X7f0d04a9;
        public static final int str_lv_silent_unstall = 0X7f0d04a3;
        public static final int str_recommend = 0X7f0d0596;
        public static final int str_pause = 0X7f0d052c;
        
        public static final int str_open = 0x7f0d050a;
        public static final int str_uninstall = 0x7f0d0648;

        public static final int title_app_detail = 0X7f0d06c2;

        public static final int all= 0X7f0d000d;

        public static final int applications = 0x7f0d001c;
        public static final int detects_a_new_version = 0x7f0d0098;
        public static final int downloads = 0x7f0d00a2;
        public static final int installed_num = 0x7f0d00df;
        public static final int label_app_version = 0x7f0d00ee;
        public static final int msg_tip_apk_file_broken = 0x7f0d0145;
        public static final int pause = 0x7f0d0163;
        public static final int send_fail_info_incomplete = 0x7f0d026e;
        public static final int send_failed_reasons_for_failure = 0x7f0d026f;
        public static final int sent_successfully = 0x7f0d0274;
        public static final int str_aboutus = 0x7f0d029d;
        public static final int str_appraise_best = 0x7f0d02ef;
        public static final int str_can_update = 0x7f0d031e;
        public static final int str_cancel_recommend = 0x7f0d0321;
        public static final int str_category = 0x7f0d0323;
        public static final int str_clear_cache = 0x7f0d0352;
        public static final int str_clear_history_cache_confirm_message = 0x7f0d0355;
        public static final int str_delete_install_apk_confirm_message = 0x7f0d0391;
        public static final int str_develop_businessman = 0x7f0d0399;
        public static final int str_download_confirm = 0x7f0d03ac;
        public static final int str_download_most = 0x7f0d03b3;
        public static final int str_go_on = 0x7f0d041d;
        public static final int str_info_feedback = 0x7f0d0446;
        public static final int str_input_right_phone = 0x7f0d045d;
        public static final int str_install = 0x7f0d0468;
        public static final int str_release_new = 0x7f0d05ad;
        public static final int str_setting = 0x7f0d05de;
        public static final int str_software_size = 0x7f0d05fb;
        public static final int str_subject = 0x7f0d0606;
        public static final int str_update_time = 0x7f0d0654;
    }
}
