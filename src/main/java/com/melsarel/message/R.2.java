package com.melsarel.message;

public final class R {

	public static final class string {

		public static final int foursquare_no_client = 0x7f0d00bf;
		public static final int foursquare_showword = 0x7f0d00c0;

		
		
		public static final int hello_world = 0x7f0d00cd;
		public static final int history_title;
		public static final int installed_num = 0x7f0d00df;
		public static final int kakao_content = 0x7f0d00e8;
		public static final int kakao_no_client = 0x7f0d00e9;
		public static final int kakao_no_content = 0x7f0d00ea;
		public static final int kakao_showword = 0x7f0d00eb;
		public static final int label_app_check_update = 0x7f0d00ec;
		public static final int label_app_own = 0x7f0d00ed;
		public static final int label_app_version = 0x7f0d00ee;
		public static final int label_btn_cancel = 0x7f0d00ef;
		public static final int label_btn_check = 0x7f0d00f0;
		public static final int label_btn_pause = 0x7f0d00f1;
		public static final int label_btn_setup_big = 0x7f0d00f2;
		public static final int label_hot_logo = 0x7f0d00f3;
		public static final int label_hotline = 0x7f0d00f4;
		public static final int label_hotline_num = 0x7f0d00f5;
		public static final int label_progressbar_rate = 0x7f0d00f6;
		public static final int label_setting_switch_off = 0x7f0d00f7;
		public static final int label_setting_switch_on = 0x7f0d00f8;
		public static final int label_tab_category = 0x7f0d00f9;
		public static final int label_tab_com = 0x7f0d00fa;
		public static final int label_tab_guess = 0x7f0d00fb;
		public static final int label_tab_parent = 0x7f0d00fc;
		public static final int label_tab_rank = 0x7f0d00fd;
		public static final int label_tab_sub = 0x7f0d00fe;
		public static final int label_text_size_loading = 0x7f0d00ff;
		public static final int label_update_desc_null = 0x7f0d0100;
		public static final int label_version_code = 0x7f0d0101;
		public static final int label_version_code_cur = 0x7f0d0102;
		public static final int line_content = 0x7f0d0104;
		public static final int line_no_client = 0x7f0d0105;
		public static final int line_no_content = 0x7f0d0106;
		public static final int line_showword = 0x7f0d0107;
		public static final int linkedin_content = 0x7f0d0108;
		public static final int linkedin_no_client = 0x7f0d0109;
		public static final int linkedin_showword = 0x7f0d010a;
		public static final int messenger_send_button_text = 0x7f0d0129;
		public static final int msg_app_disable = 0x7f0d012b;
		public static final int msg_tip_apk_file_broken = 0x7f0d0145;
		public static final int msg_tip_init_ing = 0x7f0d0146;
		public static final int msg_tip_load_ing = 0x7f0d0147;
		public static final int msg_tip_refresh_fail = 0x7f0d0148;
		public static final int msg_tip_refresh_fail_click = 0x7f0d0149;
		public static final int numbers_radius_multiplier_inner = 0x7f0d015c;
		public static final int numbers_radius_multiplier_normal = 0x7f0d015d;
		public static final int numbers_radius_multiplier_outer = 0x7f0d015e;
		
		
		public static final int pause = 0x7f0d0163;
		public static final int pocket_content = 0x7f0d0170;
		public static final int pocket_no_client = 0x7f0d0171;
		public static final int pocket_showword = 0x7f0d0172;
		public static final int pull_to_refresh_pull_label = 0x7f0d023e;
		public static final int pull_to_refresh_refreshing_label = 0x7f0d023f;
		public static final int pull_to_refresh_release_label = 0x7f0d0240;
		public static final int pull_to_refresh_tap_label = 0x7f0d0241;
		public static final int radial_numbers_typeface = 0x7f0d0250;
		public static final int selection_radius_multiplier = 0x7f0d026d;
		public static final int send_fail_info_incomplete = 0x7f0d026e;
		public static final int send_failed_reasons_for_failure = 0x7f0d026f;

		
		public static final int sent_successfully = 0x7f0d0274;
		public static final int share_success = 0x7f0d0278;
		public static final int str_2g_3g_allow_download = 0x7f0d0295;
		public static final int str_2g_3g_confirm_download = 0x7f0d0296;
		public static final int str_2g_3g_download_limit = 0x7f0d0297;
		public static final int str_2g_3g_download_limit_setting = 0x7f0d0298;
		public static final int str_2g_3g_download_over_limit = 0x7f0d0299;
		public static final int str_3g_network_tip = 0x7f0d029a;
		public static final int str_aboutus = 0x7f0d029d;
		public static final int str_account = 0x7f0d029f;
		public static final int str_account_exists = 0x7f0d02a0;
		public static final int str_account_has_registered = 0x7f0d02a1;
		
		public static final int str_account_manage = 0x7f0d02a3;
		public static final int str_activate_boot_tip = 0x7f0d02a5;
		public static final int str_activate_confirm = 0x7f0d02a6;

		public static final int str_activate_device_tip = 0x7f0d02a7;
		
		
		public static final int str_add = 0x7f0d02b6;
		public static final int str_add_cell_number = 0x7f0d02b7;
		public static final int str_add_from_contact = 0x7f0d02b8;
		
		public static final int str_add_invite = 0x7f0d02b9;
		public static final int str_add_name = 0x7f0d02ba;
		public static final int str_add_name_not_null = 0x7f0d02bb;
		public static final int str_add_number = 0x7f0d02bc;
		public static final int str_add_number_hint = 0x7f0d02bd;
		public static final int str_add_number_prompt = 0x7f0d02be;
		public static final int str_add_share = 0x7f0d02bf;
		public static final int str_add_to_download;
		
		public static final int str_addresslist = 0x7f0d02c3;
		public static final int str_alipay_mobile_wap = 0x7f0d02c7;
		public static final int str_alipay_notify_url = 0x7f0d02c8;
		public static final int str_already_invite_successed = 0x7f0d02ca;
		public static final int str_already_shared_successed = 0x7f0d02cb;

		
		public static final int str_amap_appkey_child = 0x7f0d02cc;
		public static final int str_amap_appkey_parent = 0x7f0d02cd;
		public static final int str_amount_every_month = 0x7f0d02ce;
		public static final int str_amount_unit_day = 0x7f0d02cf;
		public static final int str_amount_unit_month = 0x7f0d02d0;
		public static final int str_amount_unit_six_months = 0x7f0d02d1;
		public static final int str_amount_unit_year = 0x7f0d02d2;
		public static final int str_and = 0x7f0d02d3;
		
		
		public static final int str_app_default_install_location = 0x7f0d02d9;
		public static final int str_app_disable = 0x7f0d02da;
		public static final int str_app_install_local = 0x7f0d02db;
		public static final int str_app_install_location = 0x7f0d02dc;
		public static final int str_app_manage = 0x7f0d02dd;
		public static final int str_app_market_parent = 0x7f0d02de;
		public static final int str_app_market_rank = 0x7f0d02df;
		public static final int str_app_market_widget = 0x7f0d02e0;
		
		public static final int str_application_count = 0x7f0d02ec;
		public static final int str_appraise_best = 0x7f0d02ef;
		public static final int str_are_you_sure_you_want_to_empty_all_invite_friends = 0x7f0d02f0;
		public static final int str_are_you_sure_you_want_to_empty_all_share_friends = 0x7f0d02f1;
		public static final int str_attach_port = 0x7f0d02f2;
		public static final int str_attach_size = 0x7f0d02f3;
		public static final int str_attach_title = 0x7f0d02f4;
		public static final int str_attach_wrong;

		public static final int str_authorize_login = 0x7f0d02f8;
		public static final int str_authorize_password = 0x7f0d02f9;
		public static final int str_authorize_success = 0x7f0d02fa;
		public static final int str_base_category = 0x7f0d02fe;
		
		
		public static final int str_bind_parent_phone_not_remind = 0x7f0d0301;
		
		
		public static final int str_btn_add = 0x7f0d0315;
		public static final int str_btn_back = 0x7f0d0316;
		public static final int str_btn_dis = 0x7f0d0317;
		
		
		public static final int str_can_update = 0x7f0d031e;
		
		public static final int str_cancel;
		public static final int str_cancel_download = 0x7f0d0320;
		public static final int str_cancel_recommend = 0x7f0d0321;
		
		public static final int str_category = 0x7f0d0323;
		public static final int str_category_type = 0x7f0d0324;

		public static final int str_change_head = 0x7f0d0325;

		public static final int str_change_head_image = 0x7f0d0326;
		public static final int str_change_password_tip = 0x7f0d0327;
		
		public static final int str_check_phone_not_gzyd = 0x7f0d0329;
		public static final int str_check_update = 0x7f0d032a;
		public static final int str_child_baidumap_key = 0x7f0d032c;
		
		public static final int str_child_phone = 0x7f0d0334;
		public static final int str_child_qq_group_key = 0x7f0d0335;
		
		
		
		
		public static final int str_children_device = 0x7f0d0338;
		
		
		
		public static final int str_choose_account = 0x7f0d033c;
		
		
		public static final int str_choose_pay_amount_please = 0x7f0d0340;
		public static final int str_choose_payway_please = 0x7f0d0341;
		
		
		public static final int str_choose_send_sms_way = 0x7f0d0342;
		public static final int str_choose_switch_open = 0x7f0d0343;
		
		
		
		
		
		
		
		
		
		public static final int str_city_default = 0x7f0d0344;
		
		
		
		
		
		
		
		
		public static final int str_clear = 0x7f0d0351;
		public static final int str_clear_cache = 0x7f0d0352;
		public static final int str_clear_data_success = 0x7f0d0353;
		public static final int str_clear_history_cache = 0x7f0d0354;
		public static final int str_clear_history_cache_confirm_message = 0x7f0d0355;
		public static final int str_clear_installed_apk = 0x7f0d0356;

		
		public static final int str_clear_share = 0x7f0d0357;
		
		
		public static final int str_click_and_login = 0x7f0d0359;
		public static final int str_clien_download_path = 0x7f0d035b;
		public static final int str_client_child = 0x7f0d035c;
		public static final int str_client_parent = 0x7f0d035d;
		
		
		
		public static final int str_commend = 0x7f0d0360;
		public static final int str_commit_feed_back = 0x7f0d0361;
		public static final int str_commit_feed_back_successed = 0x7f0d0362;
		public static final int str_company_dianxin = 0x7f0d0363;
		public static final int str_company_licence_net = 0x7f0d0364;
		public static final int str_company_name = 0x7f0d0365;
		public static final int str_company_net_name = 0x7f0d0366;
		public static final int str_confirm;
		public static final int str_confirm_call_hot_line = 0x7f0d0368;
		
		
		public static final int str_confirm_invite_friend_add = 0x7f0d036a;
		public static final int str_confirm_invite_friend_tip = 0x7f0d036b;
		public static final int str_confirm_large = 0x7f0d036c;
		public static final int str_confirm_new_password_gzyd = 0x7f0d036d;
		public static final int str_confirm_password = 0x7f0d036e;
		public static final int str_confirm_password_error = 0x7f0d036f;
		public static final int str_confirm_send_email_line = 0x7f0d0370;
		
		
		public static final int str_confirm_whether_add = 0x7f0d0371;
		public static final int str_contact = 0x7f0d0373;
		
		
		public static final int str_contact_by = 0x7f0d0374;
		public static final int str_contact_by_hint = 0x7f0d0375;
		public static final int str_contact_feedback_hint;
		
		
		
		
		public static final int str_contact_not_data = 0x7f0d0377;
		public static final int str_contact_not_data_selected = 0x7f0d0378;
		public static final int str_contact_search_hint = 0x7f0d0379;
		public static final int str_contact_shool_not_allowed_selected = 0x7f0d037a;
		public static final int str_contact_title = 0x7f0d037b;
		public static final int str_content_hint;
		public static final int str_copy_successed = 0x7f0d037e;
		public static final int str_create_username = 0x7f0d0380;
		public static final int str_current_account = 0x7f0d0381;
		
		public static final int str_current_download_limit = 0x7f0d0383;
		
		
		
		
		
		public static final int str_date_load_fail = 0x7f0d0389;
		
		
		
		
		
		
		
		
		
		
		public static final int str_delete;
		public static final int str_delete_family_number = 0x7f0d0390;
		public static final int str_delete_install_apk_confirm_message = 0x7f0d0391;
		public static final int str_delete_notice = 0x7f0d0393;
		public static final int str_deling_screen_cut = 0x7f0d0397;
		
		
		public static final int str_develop_businessman = 0x7f0d0399;
		
		
		
		
		
		
		
		
		
		
		public static final int str_dg_phone_num = 0x7f0d039f;
		public static final int str_dialog_confirm = 0x7f0d03a0;
		public static final int str_disable_app = 0x7f0d03a3;
		public static final int str_down_pull_refresh;
		
		public static final int str_download = 0x7f0d03ab;
		public static final int str_download_confirm = 0x7f0d03ac;
		public static final int str_download_error = 0x7f0d03ad;
		public static final int str_download_file_not_exist = 0x7f0d03ae;
		
		public static final int str_download_limited_hint = 0x7f0d03b0;
		
		public static final int str_download_most = 0x7f0d03b3;
		
		
		
		
		
		
		
		
		public static final int str_download_setting = 0x7f0d03b9;
		public static final int str_download_start = 0x7f0d03ba;
		public static final int str_download_success = 0x7f0d03bb;
		
		public static final int str_downloaded_install = 0x7f0d03bd;
		public static final int str_downloading = 0x7f0d03be;
		
		
		
		
		
		
		public static final int str_duty00 = 0x7f0d03c4;
		public static final int str_duty01 = 0x7f0d03c5;
		public static final int str_duty02 = 0x7f0d03c6;
		public static final int str_duty_declare_gzyd = 0x7f0d03c7;
		public static final int str_duty_statement = 0x7f0d03c8;
		public static final int str_duty_statement_title = 0x7f0d03c9;
		
		
		public static final int str_education_category = 0x7f0d03ca;
		
		
		
		
		
		
		
		
		
		
		public static final int str_exit_alert_message = 0x7f0d03d9;
		public static final int str_experience_right_now = 0x7f0d03e0;
		public static final int str_fail = 0x7f0d03e1;
		public static final int str_family_num_has_already_exits = 0x7f0d03e2;
		public static final int str_family_num_no_infos = 0x7f0d03e3;
		public static final int str_family_num_to_long = 0x7f0d03e4;
		
		
		
		
		public static final int str_family_number_type_bind = 0x7f0d03e7;
		public static final int str_family_number_type_school = 0x7f0d03e8;
		public static final int str_family_phone_num = 0x7f0d03e9;
		public static final int str_family_set = 0x7f0d03ea;
		
		
		public static final int str_fare_expiration_reminder = 0x7f0d03eb;
		public static final int str_fare_expire = 0x7f0d03ec;
		public static final int str_fare_is_disable = 0x7f0d03ed;
		public static final int str_feed_back = 0x7f0d03ee;
		public static final int str_feed_back_content_hint = 0x7f0d03ef;
		
		
		public static final int str_feed_back_content_null = 0x7f0d03f0;
		
		public static final int str_feed_back_message = 0x7f0d03f2;
		public static final int str_feed_back_phone = 0x7f0d03f3;
		public static final int str_feed_back_qq = 0x7f0d03f4;
		public static final int str_feed_back_qq_group = 0x7f0d03f5;
		public static final int str_feed_back_way_hint = 0x7f0d03f6;
		public static final int str_feed_back_way_null = 0x7f0d03f7;
		public static final int str_feedback_content_title = 0x7f0d03f8;
		public static final int str_feedback_hotline = 0x7f0d03f9;
		
		
		public static final int str_feedback_qq = 0x7f0d03fa;
		public static final int str_feedback_qq_group = 0x7f0d03fb;
		public static final int str_feedback_way_title = 0x7f0d03fc;
		public static final int str_file_md5_validing = 0x7f0d03fd;
		public static final int str_file_service_ip = 0x7f0d03fe;
		public static final int str_file_service_port = 0x7f0d03ff;
		
		
		
		public static final int str_forget_pwd_not_null = 0x7f0d0406;
		public static final int str_function_introduce = 0x7f0d0407;
		
		
		public static final int str_game_category = 0x7f0d0408;
		
		
		
		public static final int str_gd_company_net = 0x7f0d0409;
		public static final int str_gd_name = 0x7f0d040a;
		
		public static final int str_get_account = 0x7f0d040c;
		
		public static final int str_get_fare_list_isempty = 0x7f0d040e;
		public static final int str_get_order_info_fail = 0x7f0d040f;
		
		public static final int str_get_phone_area_fail = 0x7f0d0411;
		
		
		
		public static final int str_get_phone_exit_fail = 0x7f0d0414;
		public static final int str_get_phone_num_exit = 0x7f0d0415;
		
		public static final int str_get_valid_code = 0x7f0d0417;
		public static final int str_get_valid_code_first = 0x7f0d0418;
		public static final int str_get_verify_code_first = 0x7f0d0419;
		public static final int str_get_verifycode_alert = 0x7f0d041a;
		

		public static final int str_getting_screen_cut = 0x7f0d041c;
		public static final int str_go_on = 0x7f0d041d;
		
		
		
		
		
		public static final int str_green_brower_uninstall = 0x7f0d0422;
		
		
		
		
		
		
		public static final int str_green_net_widget = 0x7f0d0429;
		
		public static final int str_green_type = 0x7f0d042c;
		public static final int str_guess = 0x7f0d042d;
		public static final int str_guide_login_tip = 0x7f0d042e;
		public static final int str_guizhou = 0x7f0d042f;
		public static final int str_gw_commend = 0x7f0d0430;
		public static final int str_gw_secretary = 0x7f0d0431;
		public static final int str_gzdx_registe_ip = 0x7f0d0432;
		public static final int str_gzdx_registe_port = 0x7f0d0433;
		
		public static final int str_has_register = 0x7f0d0436;
		public static final int str_have_shared = 0x7f0d0437;
		public static final int str_hit_register = 0x7f0d0438;
		
		
		public static final int str_hot = 0x7f0d043b;
		public static final int str_hot_order = 0x7f0d043c;
		public static final int str_hotline_default = 0x7f0d043d;
		public static final int str_hotline_example = 0x7f0d043e;
		public static final int str_i_already_know = 0x7f0d043f;
		public static final int str_ic_address;
		
		
		
		
		public static final int str_ic_chat_address = 0x7f0d0442;
		public static final int str_ic_chat_port = 0x7f0d0443;
		public static final int str_ic_port;
		public static final int str_img_suffix;
		public static final int str_info_feedback = 0x7f0d0446;
		
		
		public static final int str_input_all = 0x7f0d0447;
		public static final int str_input_comfirm_pwd_please = 0x7f0d0448;
		
		
		public static final int str_input_dianxin = 0x7f0d0449;
		public static final int str_input_gzdx_phone = 0x7f0d044a;
		public static final int str_input_keyword = 0x7f0d044b;
		public static final int str_input_liantong = 0x7f0d044c;
		public static final int str_input_new_nickname = 0x7f0d044d;
		
		public static final int str_input_new_pwd_please = 0x7f0d044e;
		public static final int str_input_nickname = 0x7f0d044f;
		
		public static final int str_input_old_pwd_please = 0x7f0d0450;
		

		
		
		public static final int str_input_phone_error = 0x7f0d0454;
		
		public static final int str_input_phone_null = 0x7f0d0456;
		public static final int str_input_phone_please = 0x7f0d0457;
		
		
		
		public static final int str_input_pwd_not_fit_standard = 0x7f0d0459;
		
		
		
		public static final int str_input_pwd_not_fit_standard_new = 0x7f0d045a;
		public static final int str_input_pwd_not_null = 0x7f0d045b;
		public static final int str_input_pwd_unsame = 0x7f0d045c;
		
		
		
		public static final int str_input_right_phone = 0x7f0d045d;
		
		public static final int str_input_right_phone_please = 0x7f0d045e;
		public static final int str_input_tel = 0x7f0d045f;
		
		
		public static final int str_input_tel_username = 0x7f0d0460;
		
		public static final int str_input_title;
		public static final int str_input_username_tel = 0x7f0d0462;
		public static final int str_input_valid_code = 0x7f0d0463;
		public static final int str_input_validcode_please = 0x7f0d0464;
		public static final int str_input_verifycode_time_late = 0x7f0d0465;
		public static final int str_input_verifycode_wrong = 0x7f0d0466;
		public static final int str_input_yidong = 0x7f0d0467;
		public static final int str_install = 0x7f0d0468;
		public static final int str_install_apk_clear = 0x7f0d0469;
		public static final int str_install_apk_ing = 0x7f0d046a;
		
		
		
		public static final int str_install_setting = 0x7f0d046b;
		public static final int str_install_start = 0x7f0d046c;
		public static final int str_install_sucess = 0x7f0d046d;
		
		
		
		
		
		
		public static final int str_installed = 0x7f0d0471;
		public static final int str_installed_delete_apk = 0x7f0d0472;
		public static final int str_interactive_teaching = 0x7f0d0473;
		public static final int str_interactive_teaching_packagename = 0x7f0d0474;
		
		
		public static final int str_into_child_desk = 0x7f0d0475;
		public static final int str_invalid_file = 0x7f0d0476;
		public static final int str_invite_friend = 0x7f0d0477;
		public static final int str_invite_friend_no_data = 0x7f0d0478;
		public static final int str_invite_friend_path = 0x7f0d0479;
		public static final int str_invite_friend_sms_msg = 0x7f0d047a;
		
		public static final int str_invite_friend_sms_msg_fxlw = 0x7f0d047b;
		public static final int str_invite_friend_sms_try = 0x7f0d047c;
		public static final int str_invite_phone_pattern_wrong = 0x7f0d047d;
		public static final int str_invite_success = 0x7f0d047e;
		public static final int str_invited = 0x7f0d047f;
		
		public static final int str_isnot_sdcard;
		
		public static final int str_kindly_reminder = 0x7f0d0486;
		
		
		public static final int str_licence_page = 0x7f0d048b;
		public static final int str_limit_all = 0x7f0d048c;
		
		
		public static final int str_loading;
		
		public static final int str_loading_tip_msg = 0x7f0d0490;
		public static final int str_location_fance_close_tip = 0x7f0d0491;
		
		
		public static final int str_login = 0x7f0d0494;
		
		public static final int str_login_now = 0x7f0d0498;
		
		
		public static final int str_login_pass = 0x7f0d049b;
		
		public static final int str_login_username = 0x7f0d049d;
		public static final int str_login_with_phone = 0x7f0d049e;
		public static final int str_loosen_refresh;
		public static final int str_lv_silent_unstall = 0x7f0d04a3;
		
		public static final int str_lw_dedicated = 0x7f0d04a5;
		public static final int str_lw_dedicated_title = 0x7f0d04a6;
		public static final int str_lw_dedicated_title_name = 0x7f0d04a7;
		
		public static final int str_lw_no_info = 0x7f0d04a9;
		public static final int str_lw_no_net = 0x7f0d04aa;
		public static final int str_mail_default = 0x7f0d04ad;
		public static final int str_manually_add = 0x7f0d04ae;
		public static final int str_manually_share = 0x7f0d04af;
		public static final int str_md5_valid_error = 0x7f0d04b0;
		public static final int str_message_choose_to_msg;
		
		
		public static final int str_message_delete_fail = 0x7f0d04b3;
		public static final int str_message_delete_success = 0x7f0d04b4;
		public static final int str_message_detail = 0x7f0d04b5;
		public static final int str_message_detail_title = 0x7f0d04b6;
		public static final int str_message_from_title = 0x7f0d04b7;
		public static final int str_message_msg_title = 0x7f0d04b8;
		public static final int str_message_send_fail = 0x7f0d04b9;
		public static final int str_message_send_success = 0x7f0d04ba;
		public static final int str_message_to_title = 0x7f0d04bb;
		public static final int str_message_write_title = 0x7f0d04bc;
		
		
		public static final int str_mobile_operators_gzdx = 0x7f0d04c2;
		public static final int str_mobile_operators_gzyd = 0x7f0d04c3;
		public static final int str_mobile_phone_client = 0x7f0d04c4;
		
		public static final int str_modify = 0x7f0d04c7;
		public static final int str_modify_code_content = 0x7f0d04c8;
		public static final int str_modify_nick = 0x7f0d04c9;
		
		public static final int str_modify_success_login_again = 0x7f0d04cc;
		
		public static final int str_my_message = 0x7f0d04d0;
		
		public static final int str_net_available = 0x7f0d04d3;
		public static final int str_network_file_error = 0x7f0d04d4;
		public static final int str_new_forget_pwd = 0x7f0d04d5;
		public static final int str_new_input_account = 0x7f0d04d6;
		public static final int str_new_input_pwd = 0x7f0d04d7;
		public static final int str_new_login_input_pwd = 0x7f0d04d8;
		public static final int str_new_register_input_pwd = 0x7f0d04d9;
		public static final int str_new_register_now = 0x7f0d04da;
		public static final int str_news_address = 0x7f0d04db;
		public static final int str_newsic_port = 0x7f0d04dc;
		
		public static final int str_no_img = 0x7f0d04e2;
		public static final int str_no_infos = 0x7f0d04e3;
		public static final int str_no_net = 0x7f0d04e4;
		public static final int str_no_network_is_currently = 0x7f0d04e5;
		public static final int str_no_nick_name = 0x7f0d04e6;
		public static final int str_no_right_about_weixin = 0x7f0d04e7;
		
		public static final int str_no_sdcard = 0x7f0d04e8;
		public static final int str_no_software_to_open;
		public static final int str_no_waitting_confirm_software = 0x7f0d04ea;
		
		public static final int str_not_enough_free_space_on_memory = 0x7f0d04f0;
		public static final int str_not_enough_free_space_on_scard = 0x7f0d04f1;
		public static final int str_not_found_weibo_message = 0x7f0d04f2;
		public static final int str_not_found_weixin_message = 0x7f0d04f3;
		
		public static final int str_not_remind = 0x7f0d04f6;
		
		public static final int str_notify_download_complete = 0x7f0d04f9;
		public static final int str_notify_download_complete_file = 0x7f0d04fa;
		public static final int str_notify_download_pause = 0x7f0d04fb;
		public static final int str_notify_download_start = 0x7f0d04fc;
		public static final int str_notify_download_title = 0x7f0d04fd;
		public static final int str_oem_type = 0x7f0d04fe;
		public static final int str_old_message_content = 0x7f0d04ff;
		public static final int str_old_message_content_reply = 0x7f0d0500;
		public static final int str_old_msg_contact = 0x7f0d0501;
		public static final int str_ondisable_login_tip = 0x7f0d0502;
		public static final int str_ondisable_logout_tip = 0x7f0d0503;
		public static final int str_onekey_screen = 0x7f0d0504;
		public static final int str_onekey_study = 0x7f0d0505;
		public static final int str_only_allow_query_record_within_seven_days;
		public static final int str_only_suzhou_mobile = 0x7f0d0509;
		public static final int str_open = 0x7f0d050a;
		
		
		public static final int str_operate_fail = 0x7f0d050d;
		
		public static final int str_operate_parent_phonenumebr_hint = 0x7f0d050e;
		public static final int str_operate_success = 0x7f0d050f;
		public static final int str_order = 0x7f0d0510;
		public static final int str_order_desc = 0x7f0d0511;
		
		public static final int str_order_expired_header_lssw = 0x7f0d0512;
		public static final int str_order_expired_header_tylw = 0x7f0d0513;
		public static final int str_order_expiring_header_lssw = 0x7f0d0514;
		public static final int str_order_expiring_header_tylw = 0x7f0d0515;
		
		public static final int str_order_list = 0x7f0d0516;
		public static final int str_order_now = 0x7f0d0517;
		public static final int str_order_screen_title = 0x7f0d0518;
		public static final int str_order_way_header = 0x7f0d0519;
		
		public static final int str_other_error = 0x7f0d051b;
		public static final int str_other_setting = 0x7f0d051c;
		
		public static final int str_parent_baidumap_key = 0x7f0d051e;
		public static final int str_parent_commend = 0x7f0d051f;
		
		
		
		public static final int str_parent_phonenumber = 0x7f0d0523;
		public static final int str_parent_qq_service = 0x7f0d0524;
	}

}
