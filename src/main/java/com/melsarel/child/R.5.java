package com.melsarel.child;

public final class R {

    public static final class drawable {

        public static final int edit_clear_black=0x7f02021d;

        public static final int edit_cursor_color=0x7f02021e;

        public static final int edittext_border_focus=0x7f02021f;

        public static final int edittext_border_normal=0x7f020220;

        public static final int edittext_feedback_border_normal=0x7f020221;

        public static final int edt_input_bg=0x7f020222;

        public static final int endcall=0x7f020223;

        public static final int english=0x7f020224;

        public static final int enter=0x7f020225;

        public static final int exam_biology=0x7f020226;

        public static final int exam_chemistry=0x7f020227;

        public static final int exam_chinese=0x7f020228;

        public static final int exam_college_rb=0x7f020229;

        public static final int exam_college_selected=0x7f02022a;

        public static final int exam_college_unselected=0x7f02022b;

        public static final int exam_english=0x7f02022c;

        public static final int exam_geography=0x7f02022d;

        public static final int exam_history=0x7f02022e;

        public static final int exam_junior_rb=0x7f02022f;

        public static final int exam_junior_selected=0x7f020230;

        public static final int exam_junior_unselected=0x7f020231;

        public static final int exam_math=0x7f020232;

        public static final int exam_other=0x7f020233;

        public static final int exam_physics=0x7f020234;

        public static final int exam_political=0x7f020235;

        public static final int expanded=0x7f020236;

        public static final int expeiment_senior_biology=0x7f020237;

        public static final int experiment_bg_del=0x7f020238;

        public static final int experiment_chiffon=0x7f020239;

        public static final int experiment_continue_download=0x7f02023a;

        public static final int experiment_delete_trigger=0x7f02023b;

        public static final int experiment_delete_untrigger=0x7f02023c;

        public static final int experiment_download=0x7f02023d;

        public static final int experiment_download_flag=0x7f02023e;

        public static final int experiment_junior_biology=0x7f02023f;

        public static final int experiment_junior_chemistry=0x7f020240;

        public static final int experiment_junior_physics=0x7f020241;

        public static final int experiment_progress_download=0x7f020242;

        public static final int experiment_senior_biology=0x7f020243;

        public static final int experiment_senior_chemistry=0x7f020244;

        public static final int experiment_senior_physics=0x7f020245;

        public static final int experiment_senoir_physics=0x7f020246;

        public static final int experiment_stop_download=0x7f020247;

        public static final int experimnt_title_bar=0x7f020248;

        public static final int feedback_line_normal=0x7f020249;

        public static final int feedback_line_pressed=0x7f02024a;

        public static final int feedback_line_selector=0x7f02024b;

        public static final int file_icon=0x7f02024c;

        public static final int focused_application_background=0x7f02024d;

        public static final int folder_add_button_normal=0x7f02024e;

        public static final int folder_add_button_press=0x7f02024f;

        public static final int folder_add_button_selector=0x7f020250;

        public static final int folder_bottom_bg=0x7f020251;

        public static final int folder_editbox_bg=0x7f020252;

        public static final int folder_editbox_bg_normal=0x7f020253;

        public static final int folder_header_bg=0x7f020254;

        public static final int folder_open_app_download_progress=0x7f020255;

        public static final int folder_open_bg=0x7f020256;

        public static final int forward_down=0x7f020257;

        public static final int forward_up=0x7f020258;

        public static final int friends_sends_pictures_select_icon_selected=0x7f020259;

        public static final int friends_sends_pictures_select_icon_unselected=0x7f02025a;

        public static final int front_cover_blue=0x7f02025b;

        public static final int front_cover_cyan_blue=0x7f02025c;

        public static final int front_cover_green=0x7f02025d;

        public static final int front_cover_purple=0x7f02025e;

        public static final int front_cover_red=0x7f02025f;

        public static final int full_screen_line=0x7f020260;

        public static final int geography=0x7f020261;

        public static final int google_logo=0x7f020262;

        public static final int gouxuan=0x7f020263;

        public static final int gradient=0x7f020264;

        public static final int gray_normal=0x7f020265;

        public static final int gray_pressed=0x7f020266;

        public static final int grayx1=0x7f020267;

        public static final int green_normal=0x7f020268;

        public static final int green_pressed=0x7f020269;

        public static final int green_progressbar=0x7f02026a;

        public static final int grid_selector=0x7f02026c;

        public static final int gridview_divider=0x7f02026d;

        public static final int guide_round=0x7f02026e;

        public static final int header_bg=0x7f020271;

        public static final int history=0x7f020272;

        public static final int history_bg=0x7f020273;

        public static final int history_bg_down=0x7f020274;

        public static final int history_bg_on=0x7f020275;

        public static final int history_main=0x7f020276;

        public static final int hotseat_contacts;

        public static final int hotseat_browser=0x7f02028d;

        public static final int hotseat_dial=0x7f02028f;

        public static final int hotseat_sms=0x7f020290;

        public static final int i_bg_code_normal=0x7f020291;

        public static final int i_camera_home=0x7f020292;

        public static final int i_camera_popup=0x7f020293;

        public static final int i_clear_space=0x7f020294;

        public static final int i_code_invitation_normal=0x7f020295;

        public static final int i_code_invitation_pressed=0x7f020296;

        public static final int i_del_input_popup_normal=0x7f020297;

        public static final int i_del_input_popup_pressed=0x7f020298;

        public static final int i_del_popup_nor=0x7f020299;

        public static final int i_del_popup_pre=0x7f02029a;

        public static final int i_dot_clear;

        public static final int i_dot_clear_sixpre;

        public static final int i_dot_code_normal=0x7f02029d;

        public static final int i_dot_switch_off_xh=0x7f02029e;

        public static final int i_dot_switch_on_xh=0x7f02029f;

        public static final int i_down_nav_normal=0x7f0202a0;

        public static final int i_down_nav_pressed=0x7f0202a1;

        public static final int i_feather_lock=0x7f0202a2;

        public static final int i_hand_jurisdiction_xh=0x7f0202a3;

        public static final int i_input_clear_normal=0x7f0202a4;

        public static final int i_input_clear_pressed=0x7f0202a5;

        public static final int i_line_code_normal=0x7f0202a6;

        public static final int i_loading_clear_list=0x7f0202a7;

        public static final int i_lock_lock=0x7f0202a8;

        public static final int i_message_dot_nav=0x7f0202a9;

        public static final int i_message_invitation_normal=0x7f0202aa;

        public static final int i_message_invitation_pressed=0x7f0202ab;

        public static final int i_new_key_login_normal=0x7f0202ac;

        public static final int i_number_lock=0x7f0202ad;

        public static final int i_phone_content_normal=0x7f0202ae;

        public static final int i_photo_popup=0x7f0202af;

        public static final int i_prohibit_dot_content_pressed=0x7f0202b0;

        public static final int i_pulldown_clear=0x7f0202b1;

        public static final int i_qq_content_normal=0x7f0202b2;

        public static final int i_qqs_us=0x7f0202b3;

        public static final int i_red_dot_message=0x7f0202b4;

        public static final int i_selected_clear_nor=0x7f0202b5;

        public static final int i_selected_clear_pre=0x7f0202b6;

        public static final int i_selected_dot_content_normal=0x7f0202b7;

        public static final int i_selected_dot_content_pressed=0x7f0202b8;

        public static final int i_selected_dot_nor=0x7f0202b9;

        public static final int i_selected_dot_pre=0x7f0202ba;

        public static final int i_setting_clear=0x7f0202bb;

        public static final int i_takeback_clear=0x7f0202bc;

        public static final int i_up_nav_normal=0x7f0202bd;

        public static final int i_up_nav_pressed=0x7f0202be;

        public static final int i_wecat_invitation_normal=0x7f0202bf;

        public static final int i_wecat_invitation_pressed=0x7f0202c0;

        public static final int i_weibo_content_normal=0x7f0202c1;

        public static final int i_weibo_login__nor=0x7f0202c2;

        public static final int i_weibo_login_pre=0x7f0202c3;

        public static final int ic_action_del=0x7f0202c4;

        public static final int ic_action_download=0x7f0202c5;

        public static final int ic_action_selected=0x7f0202c6;

        public static final int ic_action_share;

        public static final int ic_alert=0x7f0202c8;

        public static final int ic_appwidget_settings_account_off_normal=0x7f0202c9;

        public static final int ic_appwidget_settings_account_on_normal=0x7f0202ca;

        public static final int ic_appwidget_settings_battery_off_normal=0x7f0202cb;

        public static final int ic_appwidget_settings_battery_on_normal=0x7f0202cc;

        public static final int ic_appwidget_settings_bouthteeth_off_normal=0x7f0202cd;

        public static final int ic_appwidget_settings_bouthteeth_on_normal=0x7f0202ce;

        public static final int ic_appwidget_settings_brightness_auto_normal=0x7f0202cf;

        public static final int ic_appwidget_settings_brightness_mid_normal=0x7f0202d0;

        public static final int ic_appwidget_settings_brightness_off_normal=0x7f0202d1;

        public static final int ic_appwidget_settings_brightness_on=0x7f0202d2;

        public static final int ic_appwidget_settings_brightness_on_normal=0x7f0202d3;

        public static final int ic_appwidget_settings_brightness_on_pressed=0x7f0202d4;

        public static final int ic_appwidget_settings_data_off_normal=0x7f0202d5;

        public static final int ic_appwidget_settings_data_on=0x7f0202d6;

        public static final int ic_appwidget_settings_data_on_normal=0x7f0202d7;

        public static final int ic_appwidget_settings_data_on_pressed=0x7f0202d8;

        public static final int ic_appwidget_settings_fly_off_normal=0x7f0202d9;

        public static final int ic_appwidget_settings_fly_on_normal=0x7f0202da;

        public static final int ic_appwidget_settings_gps_off_normal=0x7f0202db;

        public static final int ic_appwidget_settings_gps_off_pressed=0x7f0202dc;

        public static final int ic_appwidget_settings_gps_on=0x7f0202dd;

        public static final int ic_appwidget_settings_gps_on_normal=0x7f0202de;

        public static final int ic_appwidget_settings_more=0x7f0202df;

        public static final int ic_appwidget_settings_more_mid_normal=0x7f0202e0;

        public static final int ic_appwidget_settings_more_mid_pressed=0x7f0202e1;

        public static final int ic_appwidget_settings_multimedia=0x7f0202e2;

        public static final int ic_appwidget_settings_ring=0x7f0202e3;

        public static final int ic_appwidget_settings_sound_ring_on=0x7f0202e4;

        public static final int ic_appwidget_settings_sound_ring_on_normal=0x7f0202e5;

        public static final int ic_appwidget_settings_sound_ring_on_pressed=0x7f0202e6;

        public static final int ic_appwidget_settings_sound_silent_normal=0x7f0202e7;

        public static final int ic_appwidget_settings_sound_vibrate_on_normal=0x7f0202e8;

        public static final int ic_appwidget_settings_wifi_off_normal=0x7f0202e9;

        public static final int ic_appwidget_settings_wifi_on=0x7f0202ea;

        public static final int ic_appwidget_settings_wifi_on_normal=0x7f0202eb;

        public static final int ic_appwidget_settings_wifi_on_pressed=0x7f0202ec;

        public static final int ic_back_arrow=0x7f0202ed;

        public static final int ic_back_arrow_black=0x7f0202ee;

        public static final int ic_back_arrow_black_pressed=0x7f0202ef;

        public static final int ic_back_arrow_white=0x7f0202f0;

        public static final int ic_back_arrow_white_pressed=0x7f0202f1;

        public static final int ic_blue_bg=0x7f0202f2;

        public static final int ic_button_state_on=0x7f0202f3;

        public static final int ic_camera=0x7f0202f4;

        public static final int ic_checkbox_state_on=0x7f0202f5;

        public static final int ic_classic_songs=0x7f0202f6;

        public static final int ic_clock=0x7f0202f7;

        public static final int ic_default_screen_check=0x7f0202f8;

        public static final int ic_default_screen_uncheck=0x7f0202f9;

        public static final int ic_dog=0x7f0202fb;

        public static final int ic_dog_bind_user;

        public static final int ic_download_manager;

        public static final int ic_download_manager_has_msg=0x7f0202fe;

        public static final int ic_draw_jump_home=0x7f0202ff;

        public static final int ic_emulation_experiment=0x7f020300;

        public static final int ic_family_set;

        public static final int ic_green_net_widget=0x7f020302;

        public static final int ic_head_default;

        public static final int ic_image_guide_child=0x7f02032e;

        public static final int ic_image_guide_parent=0x7f02032f;

        public static final int ic_launcher=0x7f020330;

        public static final int ic_launcher_folder_add=0x7f020334;

        public static final int ic_launcher_folder_app_back=0x7f020335;

        public static final int ic_launcher_folder_back=0x7f020336;

        public static final int ic_launcher_folder_open=0x7f020338;

        public static final int ic_launcher_phone_info=0x7f02033a;

        public static final int ic_launcher_shortcut=0x7f02033b;

        public static final int ic_launcher_theme=0x7f02033c;

        public static final int ic_launcher_wallpaper=0x7f02033d;

        public static final int ic_limit_application=0x7f02033e;

        public static final int ic_lock_lock=0x7f02033f;

        public static final int ic_login_head_lssw;

        public static final int ic_logo=0x7f020341;

        public static final int ic_logo_apk=0x7f020342;

        public static final int ic_logo_channel;

        public static final int ic_logo_doc=0x7f020344;

        public static final int ic_logo_mov=0x7f020345;

        public static final int ic_logo_music=0x7f020346;

        public static final int ic_logo_pic=0x7f020347;

        public static final int ic_logo_unknown=0x7f020348;

        public static final int ic_mascot_info_empty=0x7f020349;

        public static final int ic_mascot_info_empty_new=0x7f02034a;

        public static final int ic_mascot_info_error=0x7f02034b;

        public static final int ic_media=0x7f02034c;

        public static final int ic_memory_full_green=0x7f02034d;

        public static final int ic_memory_full_red=0x7f02034e;

        public static final int ic_memory_full_yellow=0x7f02034f;

        public static final int ic_memory_null=0x7f020350;

        public static final int ic_menu_add=0x7f020351;

        public static final int ic_menu_close_clear_cancel=0x7f020352;

        public static final int ic_menu_close_clear_cancel_invalid=0x7f020353;

        public static final int ic_menu_desk_effects=0x7f020354;

        public static final int ic_menu_desk_set=0x7f020355;

        public static final int ic_menu_edit=0x7f020356;

        public static final int ic_menu_gallery=0x7f020357;

        public static final int ic_menu_index=0x7f020358;

        public static final int ic_menu_index_selected=0x7f020359;

        public static final int ic_menu_item_pressed=0x7f02035a;

        public static final int ic_menu_location=0x7f02035b;

        public static final int ic_menu_preferences=0x7f02035c;

        public static final int ic_menu_setting=0x7f02035d;

        public static final int ic_menu_setting_selected=0x7f02035e;

        public static final int ic_menu_study=0x7f02035f;

        public static final int ic_menu_study_selected=0x7f020360;

        public static final int ic_menu_view=0x7f020361;

        public static final int ic_menu_view_cancel_invalid=0x7f020362;

        public static final int ic_menu_view_invalid=0x7f020363;

        public static final int ic_menus_app_market=0x7f020364;

        public static final int ic_menus_browser=0x7f020365;

        public static final int ic_menus_chinese_study=0x7f020366;

        public static final int ic_menus_classic_reading=0x7f020367;

        public static final int ic_menus_teacher_forum=0x7f020368;

        public static final int ic_menus_teaching=0x7f020369;

        public static final int ic_menus_touch_reading=0x7f02036a;

        public static final int ic_menus_win_exam=0x7f02036b;

        public static final int ic_more=0x7f02036c;

        public static final int ic_music=0x7f02036d;

        public static final int ic_nav_checked=0x7f02036e;

        public static final int ic_nav_normal=0x7f02036f;

        public static final int ic_no_info=0x7f020370;

        public static final int ic_notify_logo_download=0x7f020371;

        public static final int ic_notify_new_flag=0x7f020372;

        public static final int ic_photo=0x7f020373;

        public static final int ic_player=0x7f020374;

        public static final int ic_plus=0x7f020375;

        public static final int ic_rename=0x7f020376;

        public static final int ic_screen_delete=0x7f020377;

        public static final int ic_search=0x7f020378;

        public static final int ic_search_custom_title_bg=0x7f020379;

        public static final int ic_search_custom_title_icon=0x7f02037a;

        public static final int ic_search_custom_title_input=0x7f02037b;

        public static final int ic_search_cutsom_list_divider=0x7f02037c;

        public static final int ic_settings_development=0x7f02037f;

        public static final int ic_sync_teach=0x7f020380;

        public static final int ic_text_input_on=0x7f020381;

        public static final int ic_text_input_on_market=0x7f020382;

        public static final int ic_touch_reading=0x7f020384;

        public static final int ic_widget_app_market=0x7f02038b;

        public static final int ic_widget_app_market_folder;

        public static final int ic_widget_app_market_folder_has_msg=0x7f02038d;

        public static final int ic_widget_clean_progress_green=0x7f02038e;

        public static final int ic_widget_clean_progress_red=0x7f02038f;

        public static final int ic_widget_clean_progress_yellow=0x7f020390;

        public static final int ic_widget_synchronous_teaching_folder;

        public static final int ic_win_exam=0x7f020392;

        public static final int ic_wisdom_logo=0x7f020393;

        public static final int ic_wisdom_teach_logo=0x7f020394;

        public static final int icon_back_nav=0x7f020395;

        public static final int icon_back_nav_normal=0x7f020396;

        public static final int icon_back_nav_pressed=0x7f020397;

        public static final int icon_dark_edit=0x7f020398;

        public static final int icon_dark_exit=0x7f020399;

        public static final int icon_dark_info=0x7f02039a;

        public static final int icon_dark_redo=0x7f02039b;

        public static final int icon_dark_refresh=0x7f02039c;

        public static final int icon_dark_save=0x7f02039d;

        public static final int icon_dark_share=0x7f02039e;

        public static final int icon_dark_undo=0x7f02039f;

        public static final int icon_light_edit=0x7f0203a0;

        public static final int icon_light_exit=0x7f0203a1;

        public static final int icon_light_info=0x7f0203a2;

        public static final int icon_light_redo=0x7f0203a3;

        public static final int icon_light_refresh=0x7f0203a4;

        public static final int icon_light_save=0x7f0203a5;

        public static final int icon_light_share=0x7f0203a6;

        public static final int icon_light_undo=0x7f0203a7;

        public static final int icon_lwys=0x7f0203a8;

        public static final int icon_valid_code=0x7f0203a9;

        public static final int image_file=0x7f0203aa;

        public static final int image_video=0x7f0203ab;

        public static final int img_alert_install=0x7f0203ad;

        public static final int img_alert_item=0x7f0203ae;

        public static final int img_edit_clear_normal=0x7f0203b2;

        public static final int img_edit_clear_pressed=0x7f0203b3;

        public static final int img_feed_back_copy=0x7f0203b4;

        public static final int img_feedback_dail=0x7f0203b5;

        public static final int img_green_brower_installed=0x7f0203b6;

        public static final int img_green_brower_uninstall=0x7f0203b7;

        public static final int img_green_net=0x7f0203b8;

        public static final int img_head_select_from_camera=0x7f0203b9;

        public static final int img_head_select_from_photos=0x7f0203ba;

        public static final int img_hotseat_sms=0x7f0203bc;

        public static final int img_loading_1=0x7f0203bd;

        public static final int img_loading_10=0x7f0203be;

        public static final int img_loading_11=0x7f0203bf;

        public static final int img_loading_12=0x7f0203c0;

        public static final int img_loading_13=0x7f0203c1;

        public static final int img_loading_14=0x7f0203c2;

        public static final int img_loading_15=0x7f0203c3;

        public static final int img_loading_2=0x7f0203c4;

        public static final int img_loading_3=0x7f0203c5;

        public static final int img_loading_4=0x7f0203c6;

        public static final int img_loading_5=0x7f0203c7;

        public static final int img_loading_6=0x7f0203c8;

        public static final int img_loading_7=0x7f0203c9;

        public static final int img_loading_8=0x7f0203ca;

        public static final int img_loading_9=0x7f0203cb;

        public static final int img_play=0x7f0203ce;

        public static final int img_reset=0x7f0203cf;

        public static final int img_scan_code=0x7f0203d0;

        public static final int img_scaner_sliding_line=0x7f0203d1;

        public static final int img_scaner_window=0x7f0203d2;

        public static final int img_sina_weibo=0x7f0203d4;

        public static final int img_stop=0x7f0203d5;

        public static final int img_teaching;

        public static final int img_title_bar_right=0x7f0203d7;

        public static final int img_toast_info=0x7f0203d8;

        public static final int img_toast_smile=0x7f0203d9;

        public static final int img_toast_success=0x7f0203da;

        public static final int img_user_name=0x7f0203db;

        public static final int img_user_pwd=0x7f0203dc;

        public static final int img_weixin=0x7f0203dd;

        public static final int img_win;

        public static final int indicator_autocrop=0x7f0203df;

        public static final int indicator_down=0x7f0203e0;

        public static final int indicator_up=0x7f0203e1;

        public static final int input_background=0x7f0203e2;

        public static final int input_bg=0x7f0203e3;

        public static final int input_universal=0x7f0203e4;

        public static final int item_selected=0x7f0203e5;

        public static final int item_selected_pressed=0x7f0203e6;

        public static final int jurisdition_list;

        public static final int know_bg=0x7f0203e8;

        public static final int l_blak_loading_h=0x7f0203e9;

        public static final int l_green_loading_h=0x7f0203ea;

        public static final int language_keybroad=0x7f0203f5;

        public static final int launcher_guide_next=0x7f0203f6;

        public static final int launcher_select_next_set=0x7f0203f8;

        public static final int layer_dialog_header=0x7f0203fa;

        public static final int layer_fab_mini=0x7f0203fb;

        public static final int layer_fab_normal=0x7f0203fc;

        public static final int layer_picker_bg=0x7f0203fd;

        public static final int left_btn_clicked=0x7f0203fe;

        public static final int left_btn_unclick=0x7f0203ff;

        public static final int left_margin_btn=0x7f020400;

        public static final int lib_img_child_head=0x7f020401;

        public static final int lib_img_delete_normal=0x7f020402;

        public static final int lib_img_delete_pressed=0x7f020403;

        public static final int lib_img_user_name=0x7f020404;
    }
}
