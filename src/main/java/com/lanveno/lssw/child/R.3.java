package com.lanveno.lssw.child;

public final class R {

	public static final class string {
		public static final int str_amap_appkey_parent=0x7f0d02cd;

		public static final int str_amount_every_month=0x7f0d02ce;

		public static final int str_amount_unit_day=0x7f0d02cf;

		public static final int str_amount_unit_month=0x7f0d02d0;

		public static final int str_amount_unit_six_months=0x7f0d02d1;

		public static final int str_amount_unit_year=0x7f0d02d2;

		public static final int str_and=0x7f0d02d3;

		public static final int str_android=0x7f0d02d4;

		public static final int str_answer=0x7f0d02d5;

		public static final int str_apk_fail_invalid=0x7f0d02d6;

		public static final int str_app_audit_not_open=0x7f0d02d7;

		public static final int str_app_authorization=0x7f0d02d8;

		public static final int str_app_default_install_location=0x7f0d02d9;

		public static final int str_app_disable=0x7f0d02da;

		public static final int str_app_install_local=0x7f0d02db;

		public static final int str_app_install_location=0x7f0d02dc;

		public static final int str_app_manage=0x7f0d02dd;

		public static final int str_app_market_parent=0x7f0d02de;

		public static final int str_app_market_rank=0x7f0d02df;

		public static final int str_app_market_widget=0x7f0d02e0;

		public static final int str_app_not_move_prefabricated_folder=0x7f0d02e1;

		public static final int str_app_not_move_to_audit=0x7f0d02e2;

		public static final int str_app_not_open=0x7f0d02e3;

		public static final int str_app_notification_approved_content=0x7f0d02e4;

		public static final int str_app_notification_approved_content_ordinary=0x7f0d02e5;

		public static final int str_app_notification_disapproved_content=0x7f0d02e6;

		public static final int str_app_notification_more_content=0x7f0d02e7;

		public static final int str_app_notification_ticker=0x7f0d02e8;

		public static final int str_app_notification_title=0x7f0d02e9;

		public static final int str_application=0x7f0d02ea;

		public static final int str_application_BLACK_APP=0x7f0d02eb;

		public static final int str_application_count=0x7f0d02ec;

		public static final int str_application_restart_phone=0x7f0d02ed;

		public static final int str_apply=0x7f0d02ee;

		public static final int str_appraise_best=0x7f0d02ef;

		public static final int str_are_you_sure_you_want_to_empty_all_invite_friends=0x7f0d02f0;

		public static final int str_are_you_sure_you_want_to_empty_all_share_friends=0x7f0d02f1;

		public static final int str_attach_port=0x7f0d02f2;

		public static final int str_attach_size=0x7f0d02f3;

		public static final int str_attach_title=0x7f0d02f4;

		public static final int str_attach_wrong=0x7f0d02f5;

		public static final int str_audio_tutorials=0x7f0d02f6;

		public static final int str_audit_app_not_move=0x7f0d02f7;

		public static final int str_authorize_login=0x7f0d02f8;

		public static final int str_authorize_password=0x7f0d02f9;

		public static final int str_authorize_success=0x7f0d02fa;

		public static final int str_auto_adjust_brightness=0x7f0d02fb;

		public static final int str_available_memory=0x7f0d02fc;

		public static final int str_available_space=0x7f0d02fd;

		public static final int str_base_category=0x7f0d02fe;

		public static final int str_battery=0x7f0d02ff;

		public static final int str_bind_account=0x7f0d0300;

		public static final int str_bind_parent_phone_not_remind=0x7f0d0301;

		public static final int str_bind_parent_phone_now=0x7f0d0302;

		public static final int str_bind_parent_phone_tips=0x7f0d0303;

		public static final int str_bind_parent_phone_title=0x7f0d0304;

		public static final int str_bluetooth=0x7f0d0305;

		public static final int str_bluetooth_not_exists_hint=0x7f0d0306;

		public static final int str_bluetooth_setting=0x7f0d0307;

		public static final int str_book_biology=0x7f0d0308;

		public static final int str_book_chemistry=0x7f0d0309;

		public static final int str_book_chinese=0x7f0d030a;

		public static final int str_book_english=0x7f0d030b;

		public static final int str_book_geography=0x7f0d030c;

		public static final int str_book_history=0x7f0d030d;

		public static final int str_book_math=0x7f0d030e;

		public static final int str_book_physics=0x7f0d030f;

		public static final int str_book_political=0x7f0d0310;

		public static final int str_book_size=0x7f0d0311;

		public static final int str_bookmark=0x7f0d0312;

		public static final int str_brightness=0x7f0d0313;

		public static final int str_browser=0x7f0d0314;

		public static final int str_btn_add=0x7f0d0315;

		public static final int str_btn_back=0x7f0d0316;

		public static final int str_btn_dis=0x7f0d0317;

		public static final int str_call=0x7f0d0318;

		public static final int str_call_listening=0x7f0d0319;

		public static final int str_call_records=0x7f0d031a;

		public static final int str_call_setting=0x7f0d031b;

		public static final int str_camera=0x7f0d031c;

		public static final int str_camera_disable=0x7f0d031d;

		public static final int str_can_update=0x7f0d031e;

		public static final int str_cancel=0x7f0d031f;

		public static final int str_cancel_download=0x7f0d0320;

		public static final int str_cancel_recommend=0x7f0d0321;

		public static final int str_cant_remove_current_applied=0x7f0d0322;

		public static final int str_category=0x7f0d0323;

		public static final int str_category_type=0x7f0d0324;

		public static final int str_change_head=0x7f0d0325;

		public static final int str_change_head_image=0x7f0d0326;

		public static final int str_change_password_tip=0x7f0d0327;

		public static final int str_check_password_ing=0x7f0d0328;

		public static final int str_check_phone_not_gzyd=0x7f0d0329;

		public static final int str_check_update=0x7f0d032a;

		public static final int str_child_account=0x7f0d032b;

		public static final int str_child_baidumap_key=0x7f0d032c;

		public static final int str_child_check_and_upload=0x7f0d032d;

		public static final int str_child_guide_content=0x7f0d032e;

		public static final int str_child_guide_content_four=0x7f0d032f;

		public static final int str_child_guide_content_three=0x7f0d0330;

		public static final int str_child_guide_content_two=0x7f0d0331;

		public static final int str_child_guide_next=0x7f0d0332;

		public static final int str_child_guide_title=0x7f0d0333;

		public static final int str_child_phone=0x7f0d0334;

		public static final int str_child_qq_group_key=0x7f0d0335;

		public static final int str_child_uninstall_tip=0x7f0d0336;

		public static final int str_child_upload_check=0x7f0d0337;

		public static final int str_children_device=0x7f0d0338;

		public static final int str_children_songs=0x7f0d0339;

		public static final int str_chinese_classics=0x7f0d033a;

		public static final int str_chinese_classics_apk_url=0x7f0d033b;

		public static final int str_choose_account=0x7f0d033c;

		public static final int str_choose_child_age=0x7f0d033d;

		public static final int str_choose_lv_browser=0x7f0d033e;

		public static final int str_choose_lw_market=0x7f0d033f;

		public static final int str_choose_pay_amount_please=0x7f0d0340;

		public static final int str_choose_payway_please=0x7f0d0341;

		public static final int str_choose_send_sms_way=0x7f0d0342;

		public static final int str_choose_switch_open=0x7f0d0343;

		public static final int str_city_default=0x7f0d0344;

		public static final int str_city_info=0x7f0d0345;

		public static final int str_classic_application=0x7f0d0346;

		public static final int str_classical_appreciation=0x7f0d0347;

		public static final int str_classical_appreciation_apk_url=0x7f0d0348;

		public static final int str_classical_tours=0x7f0d0349;

		public static final int str_clean=0x7f0d034a;

		public static final int str_clean_memory=0x7f0d034b;

		public static final int str_clean_memory_window=0x7f0d034c;

		public static final int str_clean_notification_tip=0x7f0d034d;

		public static final int str_clean_space=0x7f0d034e;

		public static final int str_clean_space_title=0x7f0d034f;

		public static final int str_clean_title=0x7f0d0350;

		public static final int str_clear=0x7f0d0351;

		public static final int str_clear_cache=0x7f0d0352;

		public static final int str_clear_data_success=0x7f0d0353;

		public static final int str_clear_history_cache=0x7f0d0354;

		public static final int str_clear_history_cache_confirm_message=0x7f0d0355;

		public static final int str_clear_installed_apk=0x7f0d0356;

		public static final int str_clear_share=0x7f0d0357;

		public static final int str_click_and_download=0x7f0d0358;

		public static final int str_click_and_login=0x7f0d0359;

		public static final int str_click_and_send=0x7f0d035a;

		public static final int str_clien_download_path=0x7f0d035b;

		public static final int str_client_child=0x7f0d035c;

		public static final int str_client_parent=0x7f0d035d;

		public static final int str_clock=0x7f0d035e;

		public static final int str_closed=0x7f0d035f;

		public static final int str_commend=0x7f0d0360;

		public static final int str_commit_feed_back=0x7f0d0361;

		public static final int str_commit_feed_back_successed=0x7f0d0362;

		public static final int str_company_dianxin=0x7f0d0363;

		public static final int str_company_licence_net=0x7f0d0364;

		public static final int str_company_name=0x7f0d0365;

		public static final int str_company_net_name=0x7f0d0366;

		public static final int str_confirm=0x7f0d0367;

		public static final int str_confirm_call_hot_line=0x7f0d0368;

		public static final int str_confirm_download=0x7f0d0369;

		public static final int str_confirm_invite_friend_add=0x7f0d036a;

		public static final int str_confirm_invite_friend_tip=0x7f0d036b;

		public static final int str_confirm_large=0x7f0d036c;

		public static final int str_confirm_new_password_gzyd=0x7f0d036d;

		public static final int str_confirm_password=0x7f0d036e;

		public static final int str_confirm_password_error=0x7f0d036f;

		public static final int str_confirm_send_email_line=0x7f0d0370;

		public static final int str_confirm_whether_add=0x7f0d0371;

		public static final int str_connecting=0x7f0d0372;

		public static final int str_contact=0x7f0d0373;

		public static final int str_contact_by=0x7f0d0374;

		public static final int str_contact_by_hint=0x7f0d0375;

		public static final int str_contact_feedback_hint=0x7f0d0376;

		public static final int str_contact_not_data=0x7f0d0377;

		public static final int str_contact_not_data_selected=0x7f0d0378;

		public static final int str_contact_search_hint=0x7f0d0379;

		public static final int str_contact_shool_not_allowed_selected=0x7f0d037a;

		public static final int str_contact_title=0x7f0d037b;

		public static final int str_contacts_package_name=0x7f0d037c;

		public static final int str_content_hint=0x7f0d037d;

		public static final int str_copy_successed=0x7f0d037e;

		public static final int str_copyright=0x7f0d037f;

		public static final int str_create_username=0x7f0d0380;

		public static final int str_current_account=0x7f0d0381;

		public static final int str_current_call=0x7f0d0382;

		public static final int str_current_download_limit=0x7f0d0383;

		public static final int str_custom_machine_dg_mode=0x7f0d0384;

		public static final int str_data_error=0x7f0d0385;

		public static final int str_data_init=0x7f0d0386;

		public static final int str_data_isempty_local=0x7f0d0387;

		public static final int str_data_sync=0x7f0d0388;

		public static final int str_date_load_fail=0x7f0d0389;

		public static final int str_datetime=0x7f0d038a;

		public static final int str_default_screen_not_delete=0x7f0d038b;

		public static final int str_default_screen_set_sucess=0x7f0d038c;

		public static final int str_delete=0x7f0d038d;

		public static final int str_delete_all=0x7f0d038e;

		public static final int str_delete_downlod_task_hint=0x7f0d038f;

		public static final int str_delete_family_number=0x7f0d0390;

		public static final int str_delete_install_apk_confirm_message=0x7f0d0391;

		public static final int str_delete_not_null_screen=0x7f0d0392;

		public static final int str_delete_notice=0x7f0d0393;

		public static final int str_delete_remind=0x7f0d0394;

		public static final int str_delete_screen=0x7f0d0395;

		public static final int str_delete_with_count=0x7f0d0396;

		public static final int str_deling_screen_cut=0x7f0d0397;

		public static final int str_desc=0x7f0d0398;

		public static final int str_develop_businessman=0x7f0d0399;

		public static final int str_developer_option=0x7f0d039a;

		public static final int str_development=0x7f0d039b;

		public static final int str_device_already_bind=0x7f0d039c;

		public static final int str_device_name_not_null=0x7f0d039d;

		public static final int str_device_num=0x7f0d039e;

		public static final int str_dg_phone_num=0x7f0d039f;

		public static final int str_dialog_confirm=0x7f0d03a0;

		public static final int str_dialog_get_account_hint=0x7f0d03a1;

		public static final int str_dialog_get_account_title=0x7f0d03a2;

		public static final int str_disable_app=0x7f0d03a3;

		public static final int str_disableapp_alert_delete_title=0x7f0d03a4;

		public static final int str_disableapp_alert_title=0x7f0d03a5;

		public static final int str_disableapp_title=0x7f0d03a6;

		public static final int str_disableapp_uninstall=0x7f0d03a7;

		public static final int str_disconnect=0x7f0d03a8;

		public static final int str_display_setting=0x7f0d03a9;

		public static final int str_down_pull_refresh=0x7f0d03aa;

		public static final int str_download=0x7f0d03ab;

		public static final int str_download_confirm=0x7f0d03ac;

		public static final int str_download_error=0x7f0d03ad;

		public static final int str_download_file_not_exist=0x7f0d03ae;

		public static final int str_download_ing=0x7f0d03af;

		public static final int str_download_limited_hint=0x7f0d03b0;

		public static final int str_download_link_tip=0x7f0d03b1;

		public static final int str_download_manager=0x7f0d03b2;

		public static final int str_download_most=0x7f0d03b3;

		public static final int str_download_parent_way=0x7f0d03b4;

		public static final int str_download_parent_way_one=0x7f0d03b5;

		public static final int str_download_parent_way_one_content=0x7f0d03b6;

		public static final int str_download_parent_way_two=0x7f0d03b7;

		public static final int str_download_parent_way_two_content=0x7f0d03b8;

		public static final int str_download_setting=0x7f0d03b9;

		public static final int str_download_start=0x7f0d03ba;

		public static final int str_download_success=0x7f0d03bb;

		public static final int str_downloaded=0x7f0d03bc;

		public static final int str_downloaded_install=0x7f0d03bd;

		public static final int str_downloading=0x7f0d03be;

		public static final int str_drawer_all_app=0x7f0d03bf;

		public static final int str_drawer_last_use_app=0x7f0d03c0;

		public static final int str_drawer_runing_app=0x7f0d03c1;

		public static final int str_drawer_sort_dialog_cancel=0x7f0d03c2;

		public static final int str_drawer_sort_dialog_title=0x7f0d03c3;

		public static final int str_duty00=0x7f0d03c4;

		public static final int str_duty01=0x7f0d03c5;

		public static final int str_duty02=0x7f0d03c6;

		public static final int str_duty_declare_gzyd=0x7f0d03c7;

		public static final int str_duty_statement=0x7f0d03c8;

		public static final int str_duty_statement_title=0x7f0d03c9;

		public static final int str_education_category=0x7f0d03ca;

		public static final int str_edurrt_order_tip1=0x7f0d03cb;

		public static final int str_edurrt_order_tip2=0x7f0d03cc;

		public static final int str_edurrt_value_added_services=0x7f0d03cd;

		public static final int str_eixt_out_manage=0x7f0d03ce;

		public static final int str_empty=0x7f0d03cf;

		public static final int str_empty_tip=0x7f0d03d0;

		public static final int str_emulation_experiment=0x7f0d03d1;

		public static final int str_enable_period=0x7f0d03d2;

		public static final int str_end_call=0x7f0d03d3;

		public static final int str_endtime=0x7f0d03d4;

		public static final int str_error=0x7f0d03d5;

		public static final int str_exam_college=0x7f0d03d6;

		public static final int str_exam_junior=0x7f0d03d7;

		public static final int str_exit=0x7f0d03d8;

		public static final int str_exit_alert_message=0x7f0d03d9;

		public static final int str_exit_child_alert_message=0x7f0d03da;

		public static final int str_exit_out_lssw=0x7f0d03db;

		public static final int str_exit_out_lssw_loading=0x7f0d03dc;

		public static final int str_exit_software=0x7f0d03dd;

		public static final int str_exit_tip_msg=0x7f0d03de;

		public static final int str_experience=0x7f0d03df;

		public static final int str_experience_right_now=0x7f0d03e0;

		public static final int str_fail=0x7f0d03e1;

		public static final int str_family_num_has_already_exits=0x7f0d03e2;

		public static final int str_family_num_no_infos=0x7f0d03e3;

		public static final int str_family_num_to_long=0x7f0d03e4;

		public static final int str_family_number_home=0x7f0d03e5;

		public static final int str_family_number_school=0x7f0d03e6;

		public static final int str_family_number_type_bind=0x7f0d03e7;

		public static final int str_family_number_type_school=0x7f0d03e8;

		public static final int str_family_phone_num=0x7f0d03e9;

		public static final int str_family_set=0x7f0d03ea;

		public static final int str_fare_expiration_reminder=0x7f0d03eb;

		public static final int str_fare_expire=0x7f0d03ec;

		public static final int str_fare_is_disable=0x7f0d03ed;

		public static final int str_feed_back=0x7f0d03ee;

		public static final int str_feed_back_content_hint=0x7f0d03ef;

		public static final int str_feed_back_content_null=0x7f0d03f0;

		public static final int str_feed_back_manage=0x7f0d03f1;

		public static final int str_feed_back_message=0x7f0d03f2;

		public static final int str_feed_back_phone=0x7f0d03f3;

		public static final int str_feed_back_qq=0x7f0d03f4;

		public static final int str_feed_back_qq_group=0x7f0d03f5;

		public static final int str_feed_back_way_hint=0x7f0d03f6;

		public static final int str_feed_back_way_null=0x7f0d03f7;

		public static final int str_feedback_content_title=0x7f0d03f8;

		public static final int str_feedback_hotline=0x7f0d03f9;

		public static final int str_feedback_qq=0x7f0d03fa;

		public static final int str_feedback_qq_group=0x7f0d03fb;

		public static final int str_feedback_way_title=0x7f0d03fc;

		public static final int str_file_md5_validing=0x7f0d03fd;

		public static final int str_file_service_ip=0x7f0d03fe;

		public static final int str_file_service_port=0x7f0d03ff;

		public static final int str_fimaly_contact=0x7f0d0400;

		public static final int str_folder_content_is_not_null=0x7f0d0401;

		public static final int str_folder_is_not_add=0x7f0d0402;

		public static final int str_folder_is_prefabricated=0x7f0d0403;

		public static final int str_folder_not_prefabricated=0x7f0d0404;

		public static final int str_forget_password=0x7f0d0405;

		public static final int str_forget_pwd_not_null=0x7f0d0406;

		public static final int str_function_introduce=0x7f0d0407;

		public static final int str_game_category=0x7f0d0408;

		public static final int str_gd_company_net=0x7f0d0409;

		public static final int str_gd_name=0x7f0d040a;

		public static final int str_get_access_token_fail=0x7f0d040b;

		public static final int str_get_account=0x7f0d040c;

		public static final int str_get_bind_fail=0x7f0d040d;

		public static final int str_get_fare_list_isempty=0x7f0d040e;

		public static final int str_get_order_info_fail=0x7f0d040f;

		public static final int str_get_password_isempty=0x7f0d0410;

		public static final int str_get_phone_area_fail=0x7f0d0411;

		public static final int str_get_phone_black_failed=0x7f0d0412;

		public static final int str_get_phone_black_successed=0x7f0d0413;

		public static final int str_get_phone_exit_fail=0x7f0d0414;

		public static final int str_get_phone_num_exit=0x7f0d0415;

		public static final int str_get_username_isempty=0x7f0d0416;

		public static final int str_get_valid_code=0x7f0d0417;

		public static final int str_get_valid_code_first=0x7f0d0418;

		public static final int str_get_verify_code_first=0x7f0d0419;

		public static final int str_get_verifycode_alert=0x7f0d041a;

		public static final int str_getdata_fail=0x7f0d041b;

		public static final int str_getting_screen_cut=0x7f0d041c;

		public static final int str_go_on=0x7f0d041d;

		public static final int str_goorder=0x7f0d041e;

		public static final int str_gps=0x7f0d041f;

		public static final int str_gps_get_error=0x7f0d0420;

		public static final int str_gps_is_getting=0x7f0d0421;

		public static final int str_green_brower_uninstall=0x7f0d0422;

		public static final int str_green_guard=0x7f0d0423;

		public static final int str_green_net_clean_widget=0x7f0d0424;

		public static final int str_green_net_pushsms_widget=0x7f0d0425;

		public static final int str_green_net_quick_tool_widget=0x7f0d0426;

		public static final int str_green_net_search_widget=0x7f0d0427;

		public static final int str_green_net_weather_widget=0x7f0d0428;

		public static final int str_green_net_widget=0x7f0d0429;

		public static final int str_green_tip=0x7f0d042a;

		public static final int str_green_tip_default=0x7f0d042b;

		public static final int str_green_type=0x7f0d042c;

		public static final int str_guess=0x7f0d042d;

		public static final int str_guide_login_tip=0x7f0d042e;

		public static final int str_guizhou=0x7f0d042f;

		public static final int str_gw_commend=0x7f0d0430;

		public static final int str_gw_secretary=0x7f0d0431;

		public static final int str_gzdx_registe_ip=0x7f0d0432;

		public static final int str_gzdx_registe_port=0x7f0d0433;

		public static final int str_has_cleaned=0x7f0d0434;

		public static final int str_has_limit_application=0x7f0d0435;

		public static final int str_has_register=0x7f0d0436;

		public static final int str_have_shared=0x7f0d0437;

		public static final int str_hit_register=0x7f0d0438;

		public static final int str_hit_to_refresh=0x7f0d0439;

		public static final int str_home_interactive=0x7f0d043a;

		public static final int str_hot=0x7f0d043b;

		public static final int str_hot_order=0x7f0d043c;

		public static final int str_hotline_default=0x7f0d043d;

		public static final int str_hotline_example=0x7f0d043e;

		public static final int str_i_already_know=0x7f0d043f;

		public static final int str_i_know=0x7f0d0440;

		public static final int str_ic_address=0x7f0d0441;

		public static final int str_ic_chat_address=0x7f0d0442;

		public static final int str_ic_chat_port=0x7f0d0443;

		public static final int str_ic_port=0x7f0d0444;

		public static final int str_img_suffix=0x7f0d0445;

		public static final int str_info_feedback=0x7f0d0446;

		public static final int str_input_all=0x7f0d0447;

		public static final int str_input_comfirm_pwd_please=0x7f0d0448;

		public static final int str_input_dianxin=0x7f0d0449;

		public static final int str_input_gzdx_phone=0x7f0d044a;

		public static final int str_input_keyword=0x7f0d044b;

		public static final int str_input_liantong=0x7f0d044c;

		public static final int str_input_new_nickname=0x7f0d044d;

		public static final int str_input_new_pwd_please=0x7f0d044e;

		public static final int str_input_nickname=0x7f0d044f;

		public static final int str_input_old_pwd_please=0x7f0d0450;

		public static final int str_input_parent_phone_number=0x7f0d0451;

		public static final int str_input_password=0x7f0d0452;

		public static final int str_input_password_please=0x7f0d0453;

		public static final int str_input_phone_error=0x7f0d0454;

		public static final int str_input_phone_not_right=0x7f0d0455;

		public static final int str_input_phone_null=0x7f0d0456;

		public static final int str_input_phone_please=0x7f0d0457;

		public static final int str_input_pwd_countdown=0x7f0d0458;

		public static final int str_input_pwd_not_fit_standard=0x7f0d0459;

		public static final int str_input_pwd_not_fit_standard_new=0x7f0d045a;

		public static final int str_input_pwd_not_null=0x7f0d045b;

		public static final int str_input_pwd_unsame=0x7f0d045c;

		public static final int str_input_right_phone=0x7f0d045d;

		public static final int str_input_right_phone_please=0x7f0d045e;

		public static final int str_input_tel=0x7f0d045f;

		public static final int str_input_tel_username=0x7f0d0460;

		public static final int str_input_title=0x7f0d0461;

		public static final int str_input_username_tel=0x7f0d0462;

		public static final int str_input_valid_code=0x7f0d0463;

		public static final int str_input_validcode_please=0x7f0d0464;

		public static final int str_input_verifycode_time_late=0x7f0d0465;

		public static final int str_input_verifycode_wrong=0x7f0d0466;

		public static final int str_input_yidong=0x7f0d0467;

		public static final int str_install=0x7f0d0468;

		public static final int str_install_apk_clear=0x7f0d0469;

		public static final int str_install_apk_ing=0x7f0d046a;

		public static final int str_install_setting=0x7f0d046b;

		public static final int str_install_start=0x7f0d046c;

		public static final int str_install_sucess=0x7f0d046d;

		public static final int str_install_verifacation_exception=0x7f0d046e;

		public static final int str_install_verification_reject=0x7f0d046f;

		public static final int str_installation_package_manage=0x7f0d0470;

		public static final int str_installed=0x7f0d0471;

		public static final int str_installed_delete_apk=0x7f0d0472;

		public static final int str_interactive_teaching=0x7f0d0473;

		public static final int str_interactive_teaching_packagename=0x7f0d0474;

		public static final int str_into_child_desk=0x7f0d0475;

		public static final int str_invalid_file=0x7f0d0476;

		public static final int str_invite_friend=0x7f0d0477;

		public static final int str_invite_friend_no_data=0x7f0d0478;

		public static final int str_invite_friend_path=0x7f0d0479;

		public static final int str_invite_friend_sms_msg=0x7f0d047a;

		public static final int str_invite_friend_sms_msg_fxlw=0x7f0d047b;

		public static final int str_invite_friend_sms_try=0x7f0d047c;

		public static final int str_invite_phone_pattern_wrong=0x7f0d047d;

		public static final int str_invite_success=0x7f0d047e;

		public static final int str_invited=0x7f0d047f;

		public static final int str_isnot_sdcard=0x7f0d0480;
	}

}
