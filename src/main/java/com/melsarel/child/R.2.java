package com.melsarel.child;

public final class R {
	
    public static final class string {
        public static final int str_mobile_child_phone_client=
        		com.melsarel.child.R.string.str_mobile_child_phone_client;
        
        public static final int str_mobile_operators_gzdx=
        		com.melsarel.child.R.string.str_mobile_operators_gzdx;
        
        public static final int str_mobile_operators_gzyd=
        		com.melsarel.child.R.string.str_mobile_operators_gzyd;
        
        public static final int str_mobile_phone_client=
        		com.melsarel.child.R.string.str_mobile_phone_client;
        
        public static final int str_modify = 
        		com.melsarel.child.R.string.str_modify;
        
        public static final int str_modify_code_content =
                com.melsarel.child.R.string.str_modify_code_content;
       
        public static final int str_modify_nick =
                com.melsarel.child.R.string.str_modify_nick;
       
        public static final int str_modify_success =
                com.melsarel.child.R.string.str_modify_success;
       
        public static final int str_modify_success_login_again =
                com.melsarel.child.R.string.str_modify_success_login_again;
       
        public static final int str_more =
                com.melsarel.child.R.string.str_more;
        public static final int str_my_message =
        		com.melsarel.child.R.string.str_my_message;
       
        public static final int str_need_load_green_net =
                com.melsarel.child.R.string.str_need_load_green_net;
       
        public static final int str_need_parent_confirm =
                com.melsarel.child.R.string.str_need_parent_confirm;
       
        public static final int str_net_available =
                com.melsarel.child.R.string.str_net_available;
       
        public static final int str_network_file_error =
        		com.melsarel.child.R.string.str_network_file_error;
       
        public static final int str_new_forget_pwd =
                com.melsarel.child.R.string.str_new_forget_pwd;
       
        public static final int str_new_input_account =
                com.melsarel.child.R.string.str_new_input_account;
       
        public static final int str_new_input_pwd =
                com.melsarel.child.R.string.str_new_input_pwd;
       
        public static final int str_new_login_input_pwd =
                com.melsarel.child.R.string.str_new_login_input_pwd;
       
        public static final int str_new_register_input_pwd =
                com.melsarel.child.R.string.str_new_register_input_pwd;
       
        public static final int str_new_register_now =
                com.melsarel.child.R.string.str_new_register_now;
       
        public static final int str_news_address =
                com.melsarel.child.R.string.str_news_address;
       
        public static final int str_newsic_port =
                com.melsarel.child.R.string.str_newsic_port;
       
        public static final int str_next_lock_datetime_tip =
                com.melsarel.child.R.string.str_next_lock_datetime_tip;
       
        public static final int str_next_question =
                com.melsarel.child.R.string.str_next_question;
       
        public static final int str_nick =
                com.melsarel.child.R.string.str_nick;
       
        public static final int str_no_img =
        		com.melsarel.child.R.string.str_no_img;
       
        public static final int str_no_infos =
                com.melsarel.child.R.string.str_no_infos;
       
        public static final int str_no_net =
                com.melsarel.child.R.string.str_no_net;
       
        public static final int str_no_network_is_currently =
                com.melsarel.child.R.string.str_no_network_is_currently;
       
        public static final int str_no_nick_name =
        		com.melsarel.child.R.string.str_no_nick_name;
       
        public static final int str_no_right_about_weixin =
                com.melsarel.child.R.string.str_no_right_about_weixin;
       
        public static final int str_no_sdcard =
                com.melsarel.child.R.string.str_no_sdcard;
       
        public static final int str_no_software_to_open =
                com.melsarel.child.R.string.str_no_software_to_open;
       
        public static final int str_no_waitting_confirm_software =
                com.melsarel.child.R.string.str_no_waitting_confirm_software;
       
        public static final int str_nolauncher_app_audit_not_open =
                com.melsarel.child.R.string.str_nolauncher_app_audit_not_open;
       
        public static final int str_nolauncher_app_authorization =
                com.melsarel.child.R.string.str_nolauncher_app_authorization;
       
        public static final int str_nolauncher_app_black_not_open =
                com.melsarel.child.R.string.str_nolauncher_app_black_not_open;
       
        public static final int str_non_family_phone_available_time =
                com.melsarel.child.R.string.str_non_family_phone_available_time;
       
        public static final int str_not_bind_phone =
                com.melsarel.child.R.string.str_not_bind_phone;
       
        public static final int str_not_enough_free_space_on_memory =
                com.melsarel.child.R.string.str_not_enough_free_space_on_memory;
       
        public static final int str_not_enough_free_space_on_scard =
                com.melsarel.child.R.string.str_not_enough_free_space_on_scard;
       
        public static final int str_not_found_weibo_message =
                com.melsarel.child.R.string.str_not_found_weibo_message;
       
        public static final int str_not_found_weixin_message =
                com.melsarel.child.R.string.str_not_found_weixin_message;
       
        public static final int str_not_installed_youshi =
                com.melsarel.child.R.string.str_not_installed_youshi;
       
        public static final int str_not_remind =
                com.melsarel.child.R.string.str_not_remind;
       
        public static final int str_notification_clean =
                com.melsarel.child.R.string.str_notification_clean;
       
        public static final int str_notify_download_complete =
                com.melsarel.child.R.string.str_notify_download_complete;
       
        public static final int str_notify_download_complete_file =
                com.melsarel.child.R.string.str_notify_download_complete_file;
       
        public static final int str_notify_download_pause =
                com.melsarel.child.R.string.str_notify_download_pause;
       
        public static final int str_notify_download_start =
                com.melsarel.child.R.string.str_notify_download_start;
       
        public static final int str_notify_download_title =
                com.melsarel.child.R.string.str_notify_download_title;
       
        public static final int str_oem_type =
                com.melsarel.child.R.string.str_oem_type;
       
        public static final int str_old_message_content =
                com.melsarel.child.R.string.str_old_message_content;
       
        public static final int str_old_message_content_reply =
                com.melsarel.child.R.string.str_old_message_content_reply;
       
        public static final int str_old_msg_contact =
                com.melsarel.child.R.string.str_old_msg_contact;
       
        public static final int str_ondisable_login_tip =
                com.melsarel.child.R.string.str_ondisable_login_tip;
       
        public static final int str_ondisable_logout_tip =
                com.melsarel.child.R.string.str_ondisable_logout_tip;
       
        public static final int str_onekey_screen =
                com.melsarel.child.R.string.str_onekey_screen;
       
        public static final int str_onekey_study =
                com.melsarel.child.R.string.str_onekey_study;
       
        public static final int str_onekey_tip_connect =
                com.melsarel.child.R.string.str_onekey_tip_connect;
       
        public static final int str_onekey_tip_disconnect =
                com.melsarel.child.R.string.str_onekey_tip_disconnect;
       
        public static final int str_only_allow_query_record_within_seven_days =
                com.melsarel.child.R.string.str_only_allow_query_record_within_seven_days;
        public static final int str_only_suzhou_mobile =
        		com.melsarel.child.R.string.str_only_suzhou_mobile;
       
        public static final int str_open =
                com.melsarel.child.R.string.str_open;
       
        public static final int str_open_book =
                com.melsarel.child.R.string.str_open_book;
       
        public static final int str_operate_fail =
                com.melsarel.child.R.string.str_operate_fail;
       
        public static final int str_operate_parent_phonenumebr_hint =
                com.melsarel.child.R.string.str_operate_parent_phonenumebr_hint;
       
        public static final int str_operate_success =
                com.melsarel.child.R.string.str_operate_success;
       
        public static final int str_order =
                com.melsarel.child.R.string.str_order;
       
        public static final int str_order_desc =
                com.melsarel.child.R.string.str_order_desc;
       
        public static final int str_order_expired_header_lssw =
                com.melsarel.child.R.string.str_order_expired_header_lssw;
       
        public static final int str_order_expired_header_tylw =
                com.melsarel.child.R.string.str_order_expired_header_tylw;
       
        public static final int str_order_expiring_header_lssw =
                com.melsarel.child.R.string.str_order_expiring_header_lssw;
       
        public static final int str_order_expiring_header_tylw =
                com.melsarel.child.R.string.str_order_expiring_header_tylw;
       
        public static final int str_order_list =
                com.melsarel.child.R.string.str_order_list;
       
        public static final int str_order_now =
                com.melsarel.child.R.string.str_order_now;
       
        public static final int str_order_screen_title =
                com.melsarel.child.R.string.str_order_screen_title;
       
        public static final int str_order_way_header =
                com.melsarel.child.R.string.str_order_way_header;
       
        public static final int str_other_account_login =
                com.melsarel.child.R.string.str_other_account_login;
       
        public static final int str_other_error =
                com.melsarel.child.R.string.str_other_error;
       
        public static final int str_other_setting =
                com.melsarel.child.R.string.str_other_setting;
       
        public static final int str_params_error =
                com.melsarel.child.R.string.str_params_error;
       
        public static final int str_parent_baidumap_key =
                com.melsarel.child.R.string.str_parent_baidumap_key;
       
        public static final int str_parent_commend =
                com.melsarel.child.R.string.str_parent_commend;
       
        public static final int str_parent_download =
                com.melsarel.child.R.string.str_parent_download;
       
        public static final int str_parent_phone =
                com.melsarel.child.R.string.str_parent_phone;
       
        public static final int str_parent_phonenumber =
                com.melsarel.child.R.string.str_parent_phonenumber;
       
        public static final int str_parent_qq_service =
                com.melsarel.child.R.string.str_parent_qq_service;
       
        public static final int str_parent_qq_service_key =
                com.melsarel.child.R.string.str_parent_qq_service_key;
       
        public static final int str_password =
                com.melsarel.child.R.string.str_password;
       
        public static final int str_password_error =
                com.melsarel.child.R.string.str_password_error;
       
        public static final int str_password_right =
                com.melsarel.child.R.string.str_password_right;
       
        public static final int str_patch_error =
                com.melsarel.child.R.string.str_patch_error;
       
        public static final int str_pattern_wrong =
                com.melsarel.child.R.string.str_pattern_wrong;
       
        public static final int str_pause =
                com.melsarel.child.R.string.str_pause;
       
        public static final int str_pause_download =
                com.melsarel.child.R.string.str_pause_download;
       
        public static final int str_pay =
                com.melsarel.child.R.string.str_pay;
       
        public static final int str_pay_btn_lssw =
                com.melsarel.child.R.string.str_pay_btn_lssw;
       
        public static final int str_pay_btn_oder =
                com.melsarel.child.R.string.str_pay_btn_oder;
       
        public static final int str_pay_btn_pay =
                com.melsarel.child.R.string.str_pay_btn_pay;
       
        public static final int str_pay_cancled =
                com.melsarel.child.R.string.str_pay_cancled;
       
        public static final int str_pay_china_unionpay_title =
                com.melsarel.child.R.string.str_pay_china_unionpay_title;
       
        public static final int str_pay_confirm_install =
                com.melsarel.child.R.string.str_pay_confirm_install;
       
        public static final int str_pay_confirm_install_hint =
                com.melsarel.child.R.string.str_pay_confirm_install_hint;
       
        public static final int str_pay_dialog_cancel =
                com.melsarel.child.R.string.str_pay_dialog_cancel;
       
        public static final int str_pay_dialog_ensure =
                com.melsarel.child.R.string.str_pay_dialog_ensure;
       
        public static final int str_pay_display_fail =
                com.melsarel.child.R.string.str_pay_display_fail;
       
        public static final int str_pay_display_helper =
                com.melsarel.child.R.string.str_pay_display_helper;
       
        public static final int str_pay_display_success =
                com.melsarel.child.R.string.str_pay_display_success;
       
        public static final int str_pay_failed =
                com.melsarel.child.R.string.str_pay_failed;
       
        public static final int str_pay_failed_alert =
                com.melsarel.child.R.string.str_pay_failed_alert;
       
        public static final int str_pay_label_account =
                com.melsarel.child.R.string.str_pay_label_account;
       
        public static final int str_pay_label_money =
                com.melsarel.child.R.string.str_pay_label_money;
        public static final int str_pay_label_tele =
                com.melsarel.child.R.string.str_pay_label_tele;
       
        public static final int str_pay_label_time =
                com.melsarel.child.R.string.str_pay_label_time;
       
        public static final int str_pay_label_type =
                com.melsarel.child.R.string.str_pay_label_type;
       
        public static final int str_pay_need_unstall_chainpay =
                com.melsarel.child.R.string.str_pay_need_unstall_chainpay;
       
        public static final int str_pay_network_failed =
                com.melsarel.child.R.string.str_pay_network_failed;
       
        public static final int str_pay_order_detail =
                com.melsarel.child.R.string.str_pay_order_detail;
       
        public static final int str_pay_order_tele =
                com.melsarel.child.R.string.str_pay_order_tele;
       
        public static final int str_pay_order_title_detail =
                com.melsarel.child.R.string.str_pay_order_title_detail;
       
        public static final int str_pay_order_title_parent =
                com.melsarel.child.R.string.str_pay_order_title_parent;
       
        public static final int str_pay_pay_client_content =
                com.melsarel.child.R.string.str_pay_pay_client_content;
       
        public static final int str_pay_pay_client_title =
                com.melsarel.child.R.string.str_pay_pay_client_title;
       
        public static final int str_pay_pay_title_account =
                com.melsarel.child.R.string.str_pay_pay_title_account;
       
        public static final int str_pay_pay_title_payway =
                com.melsarel.child.R.string.str_pay_pay_title_payway;
       
        public static final int str_pay_pay_web_content =
                com.melsarel.child.R.string.str_pay_pay_web_content;
       
        public static final int str_pay_pay_web_title =
                com.melsarel.child.R.string.str_pay_pay_web_title;
       
        public static final int str_pay_remind =
                com.melsarel.child.R.string.str_pay_remind;
       
        public static final int str_pay_reminder =
                com.melsarel.child.R.string.str_pay_reminder;
       
        public static final int str_pay_reminder_content =
                com.melsarel.child.R.string.str_pay_reminder_content;
       
        public static final int str_pay_reminder_content1 =
                com.melsarel.child.R.string.str_pay_reminder_content1;
       
        public static final int str_pay_remote_call_failed =
                com.melsarel.child.R.string.str_pay_remote_call_failed;
       
        public static final int str_pay_result_alert =
                com.melsarel.child.R.string.str_pay_result_alert;
       
        public static final int str_pay_screen_title =
                com.melsarel.child.R.string.str_pay_screen_title;
       
        public static final int str_pay_successed =
                com.melsarel.child.R.string.str_pay_successed;
       
        public static final int str_pay_unit_year =
                com.melsarel.child.R.string.str_pay_unit_year;
       
        public static final int str_pay_value_type =
                com.melsarel.child.R.string.str_pay_value_type;
       
        public static final int str_pay_way =
                com.melsarel.child.R.string.str_pay_way;
       
        public static final int str_payway =
                com.melsarel.child.R.string.str_payway;
       
        public static final int str_payway_alipay =
                com.melsarel.child.R.string.str_payway_alipay;
        public static final int str_payway_alipay_desc =
                com.melsarel.child.R.string.str_payway_alipay_desc;
        public static final int str_payway_cup =
                com.melsarel.child.R.string.str_payway_cup;
        public static final int str_payway_cup_desc =
                com.melsarel.child.R.string.str_payway_cup_desc;
       
        public static final int str_pc_toast_add_success =
                com.melsarel.child.R.string.str_pc_toast_add_success;
       
        public static final int str_phone_farmat_error =
                com.melsarel.child.R.string.str_phone_farmat_error;
       
        public static final int str_phone_has_exist =
                com.melsarel.child.R.string.str_phone_has_exist;
       
        public static final int str_phone_number_as_registered =
                com.melsarel.child.R.string.str_phone_number_as_registered;
       
        public static final int str_phone_number_format_error =
                com.melsarel.child.R.string.str_phone_number_format_error;
       
        public static final int str_phone_number_get =
                com.melsarel.child.R.string.str_phone_number_get;
       
        public static final int str_phone_type =
                com.melsarel.child.R.string.str_phone_type;
       
        public static final int str_pics =
                com.melsarel.child.R.string.str_pics;
       
        public static final int str_please_confirm_new_password =
                com.melsarel.child.R.string.str_please_confirm_new_password;
       
        public static final int str_please_enter_account =
                com.melsarel.child.R.string.str_please_enter_account;
       
        public static final int str_please_enter_password =
                com.melsarel.child.R.string.str_please_enter_password;
       
        public static final int str_please_input_new_password =
                com.melsarel.child.R.string.str_please_input_new_password;
       
        public static final int str_please_input_new_password_gzyd =
                com.melsarel.child.R.string.str_please_input_new_password_gzyd;
       
        public static final int str_please_input_old_password =
                com.melsarel.child.R.string.str_please_input_old_password;
       
        public static final int str_please_input_password =
                com.melsarel.child.R.string.str_please_input_password;
       
        public static final int str_please_insert_sim_card =
                com.melsarel.child.R.string.str_please_insert_sim_card;
       
        public static final int str_please_install_alipy_plug =
                com.melsarel.child.R.string.str_please_install_alipy_plug;
       
        public static final int str_please_open_network_connection_then_do_something =
                com.melsarel.child.R.string.str_please_open_network_connection_then_do_something;
       
        public static final int str_please_selected_installation_package_then_delete =
                com.melsarel.child.R.string.str_please_selected_installation_package_then_delete;
       
        public static final int str_please_try_again_refresh =
                com.melsarel.child.R.string.str_please_try_again_refresh;
       
        public static final int str_pre_question =
                com.melsarel.child.R.string.str_pre_question;
       
        public static final int str_preschool =
        		com.melsarel.child.R.string.str_preschool;
        public static final int str_preschool_primary =
        		com.melsarel.child.R.string.str_preschool_primary;
        public static final int str_primary =
        		com.melsarel.child.R.string.str_primary;
        public static final int str_primary_grade1 =
        		com.melsarel.child.R.string.str_primary_grade1;
        public static final int str_primary_grade2 =
        		com.melsarel.child.R.string.str_primary_grade2;
        public static final int str_primary_grade3 =
        		com.melsarel.child.R.string.str_primary_grade3;
        public static final int str_primary_grade4 =
        		com.melsarel.child.R.string.str_primary_grade4;
        public static final int str_primary_grade5 =
        		com.melsarel.child.R.string.str_primary_grade5;
        public static final int str_primary_grade6 =
        		com.melsarel.child.R.string.str_primary_grade6;
       
        public static final int str_priority_install_memory =
                com.melsarel.child.R.string.str_priority_install_memory;
       
        public static final int str_priority_install_sd =
                com.melsarel.child.R.string.str_priority_install_sd;
       
        public static final int str_problem_suggest =
                com.melsarel.child.R.string.str_problem_suggest;
       
        public static final int str_problem_suggest_hint =
                com.melsarel.child.R.string.str_problem_suggest_hint;
       
        public static final int str_protect_type =
                com.melsarel.child.R.string.str_protect_type;
       
        public static final int str_push_address =
                com.melsarel.child.R.string.str_push_address;
       
        public static final int str_push_port =
                com.melsarel.child.R.string.str_push_port;
       
        public static final int str_qr_code =
                com.melsarel.child.R.string.str_qr_code;
       
        public static final int str_qr_code_content =
                com.melsarel.child.R.string.str_qr_code_content;
       
        public static final int str_query_fare_fail =
                com.melsarel.child.R.string.str_query_fare_fail;
       
        public static final int str_query_info =
                com.melsarel.child.R.string.str_query_info;
       
        public static final int str_question =
                com.melsarel.child.R.string.str_question;
       
        public static final int str_question_desc =
                com.melsarel.child.R.string.str_question_desc;
        

        public static final int str_read_and_agree =
        		com.melsarel.child.R.string.str_read_and_agree;
        
       
        public static final int str_read_license_tip =
                com.melsarel.child.R.string.str_read_license_tip;
       
        public static final int str_recommend =
                com.melsarel.child.R.string.str_recommend;
       
        public static final int str_recommended =
                com.melsarel.child.R.string.str_recommended;
       
        public static final int str_record_number =
                com.melsarel.child.R.string.str_record_number;
       
        public static final int str_record_sound =
                com.melsarel.child.R.string.str_record_sound;
       
        public static final int str_refreshing =
                com.melsarel.child.R.string.str_refreshing;
       
        public static final int str_register_by_manually =
                com.melsarel.child.R.string.str_register_by_manually;
       
        public static final int str_register_check_license =
                com.melsarel.child.R.string.str_register_check_license;
       
        public static final int str_register_not_found_number =
                com.melsarel.child.R.string.str_register_not_found_number;
       
        public static final int str_register_order =
                com.melsarel.child.R.string.str_register_order;
       
        public static final int str_register_order_second_5 =
                com.melsarel.child.R.string.str_register_order_second_5;
       
        public static final int str_register_right_now =
                com.melsarel.child.R.string.str_register_right_now;
       
        public static final int str_register_sms_send =
                com.melsarel.child.R.string.str_register_sms_send;
       
        public static final int str_register_success =
                com.melsarel.child.R.string.str_register_success;
       
        public static final int str_register_success_sms =
                com.melsarel.child.R.string.str_register_success_sms;
       
        public static final int str_register_success_tip =
                com.melsarel.child.R.string.str_register_success_tip;
       
        public static final int str_register_type =
                com.melsarel.child.R.string.str_register_type;
       
        public static final int str_register_wap_one_desc =
                com.melsarel.child.R.string.str_register_wap_one_desc;
       
        public static final int str_register_way_one =
                com.melsarel.child.R.string.str_register_way_one;
       
        public static final int str_register_way_two =
                com.melsarel.child.R.string.str_register_way_two;
       
        public static final int str_register_way_two_desc =
                com.melsarel.child.R.string.str_register_way_two_desc;
       
        public static final int str_registered =
                com.melsarel.child.R.string.str_registered;
       
        public static final int str_registered_form =
                com.melsarel.child.R.string.str_registered_form;
       
        public static final int str_registered_phone_changed =
                com.melsarel.child.R.string.str_registered_phone_changed;
       
        public static final int str_release_new =
                com.melsarel.child.R.string.str_release_new;
       
        public static final int str_repeat_scan =
                com.melsarel.child.R.string.str_repeat_scan;
       
        public static final int str_reset_password =
                com.melsarel.child.R.string.str_reset_password;
        
        public static final int str_reset_password_success_tip =
        		com.melsarel.child.R.string.str_reset_password_success_tip;
       
        public static final int str_retry =
                com.melsarel.child.R.string.str_retry;
        
        public static final int str_right =
        		com.melsarel.child.R.string.str_right;
       
        public static final int str_scan_and_bind =
                com.melsarel.child.R.string.str_scan_and_bind;
       
        public static final int str_scan_bind =
                com.melsarel.child.R.string.str_scan_bind;
       
        public static final int str_scan_bind_tip_qr =
                com.melsarel.child.R.string.str_scan_bind_tip_qr;
       
        public static final int str_scan_bind_tip_sms =
                com.melsarel.child.R.string.str_scan_bind_tip_sms;
       
        public static final int str_scan_qrcode_to_bind =
                com.melsarel.child.R.string.str_scan_qrcode_to_bind;
       
        public static final int str_scan_qrcode_to_bind_tip =
                com.melsarel.child.R.string.str_scan_qrcode_to_bind_tip;
       
        public static final int str_schedule =
                com.melsarel.child.R.string.str_schedule;
        
        public static final int str_screen_unlock =
                com.melsarel.child.R.string.str_screen_unlock;
       
        public static final int str_screenlock_smart_class =
                com.melsarel.child.R.string.str_screenlock_smart_class;
       
        public static final int str_screenlock_wisdom_switch_dialog_title =
                com.melsarel.child.R.string.str_screenlock_wisdom_switch_dialog_title;
       
        public static final int str_screenlock_wisdom_teach =
                com.melsarel.child.R.string.str_screenlock_wisdom_teach;
       
        public static final int str_search =
                com.melsarel.child.R.string.str_search;
       
        public static final int str_search_all_software_hint =
                com.melsarel.child.R.string.str_search_all_software_hint;
       
        public static final int str_search_category_hint =
                com.melsarel.child.R.string.str_search_category_hint;
       
        public static final int str_search_contact =
                com.melsarel.child.R.string.str_search_contact;
       
        public static final int str_search_recomm_software_hint =
                com.melsarel.child.R.string.str_search_recomm_software_hint;
       
        public static final int str_select_from_camera =
                com.melsarel.child.R.string.str_select_from_camera;
       
        public static final int str_select_from_phone =
                com.melsarel.child.R.string.str_select_from_phone;
       
        public static final int str_select_head =
                com.melsarel.child.R.string.str_select_head;
       
        public static final int str_select_lv_desk =
                com.melsarel.child.R.string.str_select_lv_desk;
       
        public static final int str_select_query_date =
                com.melsarel.child.R.string.str_select_query_date;
       
        public static final int str_selectall =
                com.melsarel.child.R.string.str_selectall;
       
        public static final int str_selected_bitmap_not_exist =
                com.melsarel.child.R.string.str_selected_bitmap_not_exist;
       
        public static final int str_send =
                com.melsarel.child.R.string.str_send;
       
        public static final int str_send_failure =
                com.melsarel.child.R.string.str_send_failure;
       
        public static final int str_sending_validcode =
                com.melsarel.child.R.string.str_sending_validcode;
        public static final int str_senior_middle =
        		com.melsarel.child.R.string.str_senior_middle;
        public static final int str_senior_middle_grade1 =
        		com.melsarel.child.R.string.str_senior_middle_grade1;
        public static final int str_senior_middle_grade2 =
        		com.melsarel.child.R.string.str_senior_middle_grade2;
        public static final int str_senior_middle_grade3=
        		com.melsarel.child.R.string.str_senior_middle_grade3;
        
        public static final int str_sent =
                com.melsarel.child.R.string.str_sent;
       
        public static final int str_service_error =
                com.melsarel.child.R.string.str_service_error;
       
        public static final int str_service_hotline =
                com.melsarel.child.R.string.str_service_hotline;
       
        public static final int str_service_hotline_name =
                com.melsarel.child.R.string.str_service_hotline_name;
       
        public static final int str_service_version_check =
                com.melsarel.child.R.string.str_service_version_check;
       
        public static final int str_set_alarm =
                com.melsarel.child.R.string.str_set_alarm;
       
        public static final int str_setting =
                com.melsarel.child.R.string.str_setting;
       
        public static final int str_share =
                com.melsarel.child.R.string.str_share;
       
        public static final int str_share_content =
                com.melsarel.child.R.string.str_share_content;
       
        public static final int str_share_content_fxlw =
                com.melsarel.child.R.string.str_share_content_fxlw;
       
        public static final int str_share_friend_content =
                com.melsarel.child.R.string.str_share_friend_content;
       
        public static final int str_share_friend_no_data =
                com.melsarel.child.R.string.str_share_friend_no_data;
       
        public static final int str_share_friend_path =
                com.melsarel.child.R.string.str_share_friend_path;
       
        public static final int str_share_success =
                com.melsarel.child.R.string.str_share_success;
       
        public static final int str_share_to_friend =
                com.melsarel.child.R.string.str_share_to_friend;
       
        public static final int str_show_answer =
                com.melsarel.child.R.string.str_show_answer;
       
        public static final int str_show_channel =
                com.melsarel.child.R.string.str_show_channel;
       
        public static final int str_show_mobile_mall =
                com.melsarel.child.R.string.str_show_mobile_mall;
       
        public static final int str_show_more =
                com.melsarel.child.R.string.str_show_more;
       
        public static final int str_signture_error =
                com.melsarel.child.R.string.str_signture_error;
       
        public static final int str_sim_not_exist =
                com.melsarel.child.R.string.str_sim_not_exist;
       
        public static final int str_skip =
                com.melsarel.child.R.string.str_skip;
       
        public static final int str_sms_content_download =
                com.melsarel.child.R.string.str_sms_content_download;
       
        public static final int str_sms_invite =
                com.melsarel.child.R.string.str_sms_invite;
       
        public static final int str_sms_send =
                com.melsarel.child.R.string.str_sms_send;
       
        public static final int str_sms_send_fail =
                com.melsarel.child.R.string.str_sms_send_fail;
       
        public static final int str_sms_send_sucuess =
                com.melsarel.child.R.string.str_sms_send_sucuess;
       
        public static final int str_sms_sending =
                com.melsarel.child.R.string.str_sms_sending;
       
        public static final int str_socket_time_out =
                com.melsarel.child.R.string.str_socket_time_out;
       
        public static final int str_software_introduce =
                com.melsarel.child.R.string.str_software_introduce;
       
        public static final int str_software_shot =
                com.melsarel.child.R.string.str_software_shot;
       
        public static final int str_software_size =
                com.melsarel.child.R.string.str_software_size;
       
        public static final int str_start =
                com.melsarel.child.R.string.str_start;
       
        public static final int str_start_to_feel =
                com.melsarel.child.R.string.str_start_to_feel;
       
        public static final int str_starttime =
                com.melsarel.child.R.string.str_starttime;
       
        public static final int str_status =
                com.melsarel.child.R.string.str_status;
       
        public static final int str_stop =
                com.melsarel.child.R.string.str_stop;
       
        public static final int str_stop_scan =
                com.melsarel.child.R.string.str_stop_scan;
       
        public static final int str_subject =
                com.melsarel.child.R.string.str_subject;
       
        public static final int str_submit =
                com.melsarel.child.R.string.str_submit;
       
        public static final int str_submit_order_fail =
                com.melsarel.child.R.string.str_submit_order_fail;
       
        public static final int str_suggest_clean =
                com.melsarel.child.R.string.str_suggest_clean;
        public static final int str_suzhou =
        		com.melsarel.child.R.string.str_suzhou;
       
        public static final int str_switch_mob_network_failed =
                com.melsarel.child.R.string.str_switch_mob_network_failed;
       
        public static final int str_switch_mob_network_tips =
                com.melsarel.child.R.string.str_switch_mob_network_tips;
       
        public static final int str_switch_temporarily_open =
                com.melsarel.child.R.string.str_switch_temporarily_open;
       
        public static final int str_sync_teach =
                com.melsarel.child.R.string.str_sync_teach;
       
        public static final int str_synch_data_complete =
                com.melsarel.child.R.string.str_synch_data_complete;
       
        public static final int str_synch_data_fail =
                com.melsarel.child.R.string.str_synch_data_fail;
       
        public static final int str_synch_data_start =
                com.melsarel.child.R.string.str_synch_data_start;
       
        public static final int str_synch_date_started =
                com.melsarel.child.R.string.str_synch_date_started;
       
        public static final int str_synchronization_teach =
                com.melsarel.child.R.string.str_synchronization_teach;
       
        public static final int str_system_manage =
                com.melsarel.child.R.string.str_system_manage;
       
        public static final int str_task_exist =
                com.melsarel.child.R.string.str_task_exist;
       
        public static final int str_teacher_forum =
                com.melsarel.child.R.string.str_teacher_forum;
       
        public static final int str_teacher_forum_apk_url =
                com.melsarel.child.R.string.str_teacher_forum_apk_url;
       
        public static final int str_technical_support =
                com.melsarel.child.R.string.str_technical_support;
       
        public static final int str_technical_support_company =
                com.melsarel.child.R.string.str_technical_support_company;
       
        public static final int str_thanks_for_use_our_produce =
                com.melsarel.child.R.string.str_thanks_for_use_our_produce;
       
        public static final int str_time_title =
                com.melsarel.child.R.string.str_time_title;
       
        public static final int str_tip =
                com.melsarel.child.R.string.str_tip;
       
        public static final int str_tip_confirm_remove_book =
                com.melsarel.child.R.string.str_tip_confirm_remove_book;
       
        public static final int str_title_default =
                com.melsarel.child.R.string.str_title_default;
       
        public static final int str_title_end =
                com.melsarel.child.R.string.str_title_end;
       
        public static final int str_title_registered =
                com.melsarel.child.R.string.str_title_registered;
       
        public static final int str_title_start =
                com.melsarel.child.R.string.str_title_start;
       
        public static final int str_to_account_login =
                com.melsarel.child.R.string.str_to_account_login;
       
        public static final int str_to_all =
                com.melsarel.child.R.string.str_to_all;
       
        public static final int str_to_all_student =
                com.melsarel.child.R.string.str_to_all_student;
       
        public static final int str_to_all_teacher =
                com.melsarel.child.R.string.str_to_all_teacher;
        
        public static final int str_touch_reading =
                com.melsarel.child.R.string.str_touch_reading;
       
        public static final int str_touch_reading_apk_url =
                com.melsarel.child.R.string.str_touch_reading_apk_url;
       
        public static final int str_touch_reading_upgrade_tip =
                com.melsarel.child.R.string.str_touch_reading_upgrade_tip;
       
        public static final int str_transport_msg =
                com.melsarel.child.R.string.str_transport_msg;
       
        public static final int str_trash =
                com.melsarel.child.R.string.str_trash;
       
        public static final int str_try_guess =
                com.melsarel.child.R.string.str_try_guess;
       
        public static final int str_txtw_online_shop =
                com.melsarel.child.R.string.str_txtw_online_shop;
        
        public static final int str_txtw_service =
        		com.melsarel.child.R.string.str_txtw_service;
       
        public static final int str_type_message =
                com.melsarel.child.R.string.str_type_message;
       
        public static final int str_type_notice =
                com.melsarel.child.R.string.str_type_notice;
       
        public static final int str_umeng_appid =
                com.melsarel.child.R.string.str_umeng_appid;
        
        public static final int str_umeng_appid_child =
        		com.melsarel.child.R.string.str_umeng_appid_child;
       
        public static final int str_umeng_channel =
                com.melsarel.child.R.string.str_umeng_channel;
        
        public static final int str_umeng_channel_child =
        		com.melsarel.child.R.string.str_umeng_channel_child;
       
        public static final int str_umeng_register_button =
                com.melsarel.child.R.string.str_umeng_register_button;
       
        public static final int str_umeng_register_get_account =
                com.melsarel.child.R.string.str_umeng_register_get_account;
       
        public static final int str_umeng_register_get_verify_code =
                com.melsarel.child.R.string.str_umeng_register_get_verify_code;
       
        public static final int str_umeng_register_phone_edit =
                com.melsarel.child.R.string.str_umeng_register_phone_edit;
       
        public static final int str_umeng_register_right_now_button =
                com.melsarel.child.R.string.str_umeng_register_right_now_button;
       
        public static final int str_umeng_send_to_child =
                com.melsarel.child.R.string.str_umeng_send_to_child;
       
        public static final int str_umeng_upgrade_vip =
                com.melsarel.child.R.string.str_umeng_upgrade_vip;
        
        public static final int str_unInstall_fail =
        		com.melsarel.child.R.string.str_unInstall_fail;
        public static final int str_unInstall_ing =
        		com.melsarel.child.R.string.str_unInstall_ing;
        public static final int str_unInstall_sucess =
        		com.melsarel.child.R.string.str_unInstall_sucess;
        public static final int str_uninstall =
        		com.melsarel.child.R.string.str_uninstall;
       
        public static final int str_unknow_file =
                com.melsarel.child.R.string.str_unknow_file;
       
        public static final int str_unknow_host =
                com.melsarel.child.R.string.str_unknow_host;
       
        public static final int str_unknown_size =
                com.melsarel.child.R.string.str_unknown_size;
       
        public static final int str_unlimited_duration =
                com.melsarel.child.R.string.str_unlimited_duration;
       
        public static final int str_unlock =
                com.melsarel.child.R.string.str_unlock;
       
        public static final int str_unstall_pwd =
                com.melsarel.child.R.string.str_unstall_pwd;
       
        public static final int str_unstall_timeout =
                com.melsarel.child.R.string.str_unstall_timeout;
       
        public static final int str_unstall_tip =
                com.melsarel.child.R.string.str_unstall_tip;
       
        public static final int str_unzip_fail =
                com.melsarel.child.R.string.str_unzip_fail;
       
        public static final int str_unzip_ing =
                com.melsarel.child.R.string.str_unzip_ing;
       
        public static final int str_update =
                com.melsarel.child.R.string.str_update;
       
        public static final int str_update_time =
                com.melsarel.child.R.string.str_update_time;
       
        public static final int str_updating =
                com.melsarel.child.R.string.str_updating;
       
        public static final int str_upgrade_3g_tip =
                com.melsarel.child.R.string.str_upgrade_3g_tip;
       
        public static final int str_upgrade_btn_next =
                com.melsarel.child.R.string.str_upgrade_btn_next;
       
        public static final int str_upgrade_check_version =
                com.melsarel.child.R.string.str_upgrade_check_version;
       
        public static final int str_upgrade_confirm_prefix =
                com.melsarel.child.R.string.str_upgrade_confirm_prefix;
       
        public static final int str_upgrade_confirm_title =
                com.melsarel.child.R.string.str_upgrade_confirm_title;
       
        public static final int str_upgrade_download_success =
                com.melsarel.child.R.string.str_upgrade_download_success;
       
        public static final int str_upgrade_file_name =
                com.melsarel.child.R.string.str_upgrade_file_name;
       
        public static final int str_upgrade_is_newest =
                com.melsarel.child.R.string.str_upgrade_is_newest;
       
        public static final int str_upgrade_is_running =
                com.melsarel.child.R.string.str_upgrade_is_running;
       
        public static final int str_upgrade_lack_memory =
                com.melsarel.child.R.string.str_upgrade_lack_memory;
       
        public static final int str_upgrade_message_notification =
                com.melsarel.child.R.string.str_upgrade_message_notification;
       
        public static final int str_upgrade_server_error =
                com.melsarel.child.R.string.str_upgrade_server_error;
       
        public static final int str_upgrade_signature_conflict =
                com.melsarel.child.R.string.str_upgrade_signature_conflict;
       
        public static final int str_upgrade_title_notification =
                com.melsarel.child.R.string.str_upgrade_title_notification;
       
        public static final int str_upgrade_uncomplete_tip =
                com.melsarel.child.R.string.str_upgrade_uncomplete_tip;
        
        public static final int str_uppay_notify_url =
                com.melsarel.child.R.string.str_uppay_notify_url;
       
        public static final int str_urgent_contact =
                com.melsarel.child.R.string.str_urgent_contact;
       
        public static final int str_url_is_not_valid =
                com.melsarel.child.R.string.str_url_is_not_valid;
       
        public static final int str_used_memory =
                com.melsarel.child.R.string.str_used_memory;
       
        public static final int str_used_space =
                com.melsarel.child.R.string.str_used_space;
       
        public static final int str_user_check_bind =
                com.melsarel.child.R.string.str_user_check_bind;
       
        public static final int str_useragreement =
                com.melsarel.child.R.string.str_useragreement;
       
        public static final int str_username_or_password_error =
                com.melsarel.child.R.string.str_username_or_password_error;
       
        public static final int str_username_or_phone_error =
                com.melsarel.child.R.string.str_username_or_phone_error;
       
        public static final int str_username_pwd_null =
                com.melsarel.child.R.string.str_username_pwd_null;
       
        public static final int str_vaild_code_send_successed =
                com.melsarel.child.R.string.str_vaild_code_send_successed;
       
        public static final int str_valide_code_send_already =
                com.melsarel.child.R.string.str_valide_code_send_already;
       
        public static final int str_version_info_msg =
                com.melsarel.child.R.string.str_version_info_msg;
       
        public static final int str_version_login =
                com.melsarel.child.R.string.str_version_login;
       
        public static final int str_version_new =
                com.melsarel.child.R.string.str_version_new;
       
        public static final int str_view =
                com.melsarel.child.R.string.str_view;
       
        public static final int str_waiting =
                com.melsarel.child.R.string.str_waiting;
       
        public static final int str_web_default =
                com.melsarel.child.R.string.str_web_default;
       
        public static final int str_web_loading =
                com.melsarel.child.R.string.str_web_loading;
       
        public static final int str_web_site_home =
                com.melsarel.child.R.string.str_web_site_home;
       
        public static final int str_web_site_school =
                com.melsarel.child.R.string.str_web_site_school;
       
        public static final int str_week =
                com.melsarel.child.R.string.str_week;
       
        public static final int str_week_all =
                com.melsarel.child.R.string.str_week_all;
       
        public static final int str_weibo_address =
                com.melsarel.child.R.string.str_weibo_address;
       
        public static final int str_weibo_invite =
                com.melsarel.child.R.string.str_weibo_invite;
       
        public static final int str_weibo_share =
                com.melsarel.child.R.string.str_weibo_share;
       
        public static final int str_weixin_address =
                com.melsarel.child.R.string.str_weixin_address;
       
        public static final int str_weixin_invite =
                com.melsarel.child.R.string.str_weixin_invite;
       
        public static final int str_welcome_user =
                com.melsarel.child.R.string.str_welcome_user;
        
        public static final int str_whether_delete_selected_content =
        		com.melsarel.child.R.string.str_whether_delete_selected_content;
        public static final int str_win_exam =
        		com.melsarel.child.R.string.str_win_exam;
       
        public static final int str_wisdom_classroom_apk_url =
                com.melsarel.child.R.string.str_wisdom_classroom_apk_url;
       
        public static final int str_work_added =
        		com.melsarel.child.R.string.str_work_added;
        public static final int str_work_attachment_downloading =
        		com.melsarel.child.R.string.str_work_attachment_downloading;
        public static final int str_work_commit_attach_filter =
        		com.melsarel.child.R.string.str_work_commit_attach_filter;
        public static final int str_work_commit_attach_str =
        		com.melsarel.child.R.string.str_work_commit_attach_str;
        public static final int str_work_commit_popup_titile =
        		com.melsarel.child.R.string.str_work_commit_popup_titile;
       
        public static final int str_youshi_apk_url =
                com.melsarel.child.R.string.str_youshi_apk_url;
       
        public static final int str_yxt_address_ip =
                com.melsarel.child.R.string.str_yxt_address_ip;
    }
}
