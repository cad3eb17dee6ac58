package com.melsarel.app.market.lib;

/**
 * The R class, the resource identifier holder.
 * This part covers the drawable resource ids, from loading_gray_04 through yxt_gz_order_bg.
 * Other parts of the class hold the remaining resource types and members.
 */
public final class R {

	public static final class drawable {
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_04=0x7f020420;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_05=0x7f020421;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_06=0x7f020422;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_07=0x7f020423;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_08=0x7f020424;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_09=0x7f020425;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_10=0x7f020426;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_11=0x7f020427;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_12=0x7f020428;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_13=0x7f020429;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_14=0x7f02042a;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_15=0x7f02042b;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_16=0x7f02042c;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_17=0x7f02042d;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_18=0x7f02042e;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_19=0x7f02042f;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_20=0x7f020430;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_21=0x7f020431;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_22=0x7f020432;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_23=0x7f020433;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_24=0x7f020434;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_25=0x7f020435;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_26=0x7f020436;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_27=0x7f020437;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_28=0x7f020438;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_29=0x7f020439;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_gray_30=0x7f02043a;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_01=0x7f02043b;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_02=0x7f02043c;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_03=0x7f02043d;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_04=0x7f02043e;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_05=0x7f02043f;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_06=0x7f020440;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_07=0x7f020441;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_08=0x7f020442;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_09=0x7f020443;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_10=0x7f020444;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_11=0x7f020445;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_12=0x7f020446;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_13=0x7f020447;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_14=0x7f020448;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_15=0x7f020449;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_16=0x7f02044a;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_17=0x7f02044b;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_18=0x7f02044c;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_19=0x7f02044d;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_20=0x7f02044e;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_21=0x7f02044f;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_22=0x7f020450;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_23=0x7f020451;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_24=0x7f020452;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_25=0x7f020453;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_26=0x7f020454;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_27=0x7f020455;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_28=0x7f020456;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_29=0x7f020457;
		/** 
    <p>Type: drawable</p>
    */
		public static final int loading_white_30=0x7f020458;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_bottom_bg=0x7f02045a;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_btn_bg_selector=0x7f02045b;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_btn_bg_selector_enable=0x7f02045c;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_btn_disable=0x7f02045d;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_btn_normal=0x7f02045e;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_btn_pressed=0x7f02045f;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_btn_selector=0x7f020460;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_btn_state_enable_normal=0x7f020461;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_btn_state_enable_pressed=0x7f020462;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_btn_state_normal=0x7f020463;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_btn_state_pressed=0x7f020464;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_checkbox_disable_normal=0x7f020465;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_checkbox_disable_pressed=0x7f020466;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_checkbox_normal=0x7f020467;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_checkbox_pressed=0x7f020468;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_edittext_background=0x7f02046a;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_input_text_clear=0x7f02046c;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_password=0x7f02046e;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_text_input_normal=0x7f02046f;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_text_input_pressed=0x7f020470;
		/** 
    <p>Type: drawable</p>
    */
		public static final int login_username=0x7f020471;
		/** 
    <p>Type: drawable</p>
    */
		public static final int lssw_about_logo=0x7f020472;
		/** 
    <p>Type: drawable</p>
    */
		public static final int lssw_logo=0x7f020473;
		/** 
    <p>Type: drawable</p>
    */
		public static final int lssw_notify_logo=0x7f020474;
		/** 
    <p>Type: drawable</p>
    */
		public static final int md_back_off=0x7f020478;
		/** 
    <p>Type: drawable</p>
    */
		public static final int md_back_on=0x7f020479;
		/** 
    <p>Type: drawable</p>
    */
		public static final int md_switch_thumb_disable=0x7f02047a;
		/** 
    <p>Type: drawable</p>
    */
		public static final int md_switch_thumb_off_normal=0x7f02047b;
		/** 
    <p>Type: drawable</p>
    */
		public static final int md_switch_thumb_off_pressed=0x7f02047c;
		/** 
    <p>Type: drawable</p>
    */
		public static final int md_switch_thumb_on_normal=0x7f02047d;
		/** 
    <p>Type: drawable</p>
    */
		public static final int md_switch_thumb_on_pressed=0x7f02047e;
		/** 
    <p>Type: drawable</p>
    */
		public static final int md_thumb=0x7f02047f;
		/** 
    <p>Type: drawable</p>
    */
		public static final int messenger_bubble_large_blue=0x7f020480;
		/** 
    <p>Type: drawable</p>
    */
		public static final int messenger_bubble_large_white=0x7f020481;
		/** 
    <p>Type: drawable</p>
    */
		public static final int messenger_bubble_small_blue=0x7f020482;
		/** 
    <p>Type: drawable</p>
    */
		public static final int messenger_bubble_small_white=0x7f020483;
		/** 
    <p>Type: drawable</p>
    */
		public static final int messenger_button_blue_bg_round=0x7f020484;
		/** 
    <p>Type: drawable</p>
    */
		public static final int messenger_button_blue_bg_selector=0x7f020485;
		/** 
    <p>Type: drawable</p>
    */
		public static final int messenger_button_send_round_shadow=0x7f020486;
		/** 
    <p>Type: drawable</p>
    */
		public static final int messenger_button_white_bg_round=0x7f020487;
		/** 
    <p>Type: drawable</p>
    */
		public static final int messenger_button_white_bg_selector=0x7f020488;
		/** 
    <p>Type: drawable</p>
    */
		public static final int mobile_business_office=0x7f020489;
		/** 
    <p>Type: drawable</p>
    */
		public static final int more_set_listview_bg=0x7f02048b;
		/** 
    <p>Type: drawable</p>
    */
		public static final int nav_down=0x7f020491;
		/** 
    <p>Type: drawable</p>
    */
		public static final int nav_up=0x7f020492;
		/** 
    <p>Type: drawable</p>
    */
		public static final int notification_bg_normal=0x7f02049c;
		/** 
    <p>Type: drawable</p>
    */
		public static final int notification_bg_normal_pressed=0x7f02049d;
		/** 
    <p>Type: drawable</p>
    */
		public static final int other_account_mobile=0x7f0204a7;
		/** 
    <p>Type: drawable</p>
    */
		public static final int other_account_nl=0x7f0204a8;
		/** 
    <p>Type: drawable</p>
    */
		public static final int other_account_notify_mobile=0x7f0204a9;
		/** 
    <p>Type: drawable</p>
    */
		public static final int other_account_notify_nl=0x7f0204aa;
		/** 
    <p>Type: drawable</p>
    */
		public static final int other_account_notify_unicom=0x7f0204ab;
		/** 
    <p>Type: drawable</p>
    */
		public static final int other_account_notify_youth_league=0x7f0204ac;
		/** 
    <p>Type: drawable</p>
    */
		public static final int other_account_unicom=0x7f0204ad;
		/** 
    <p>Type: drawable</p>
    */
		public static final int other_account_youth_league=0x7f0204ae;
		/** 
    <p>Type: drawable</p>
    */
		public static final int p_bk_guard_guide=0x7f0204b2;
		/** 
    <p>Type: drawable</p>
    */
		public static final int p_bk_pc_guide=0x7f0204b3;
		/** 
    <p>Type: drawable</p>
    */
		public static final int p_txt1_guide=0x7f0204b4;
		/** 
    <p>Type: drawable</p>
    */
		public static final int p_txt2_guide=0x7f0204b5;
		/** 
    <p>Type: drawable</p>
    */
		public static final int p_txt3_guide=0x7f0204b6;
		/** 
    <p>Type: drawable</p>
    */
		public static final int p_txt_add_guide=0x7f0204b7;
		/** 
    <p>Type: drawable</p>
    */
		public static final int pay_add_normal=0x7f0204c1;
		/** 
    <p>Type: drawable</p>
    */
		public static final int pay_add_pressed=0x7f0204c2;
		/** 
    <p>Type: drawable</p>
    */
		public static final int pay_minus_normal=0x7f0204c3;
		/** 
    <p>Type: drawable</p>
    */
		public static final int pay_minus_pressed=0x7f0204c4;
		/** 
    <p>Type: drawable</p>
    */
		public static final int payment_dialog_info=0x7f0204c5;
		/** 
    <p>Type: drawable</p>
    */
		public static final int payment_divider=0x7f0204c6;
		/** 
    <p>Type: drawable</p>
    */
		public static final int payment_item_bg=0x7f0204c7;
		/** 
    <p>Type: drawable</p>
    */
		public static final int payment_pay_fail=0x7f0204c8;
		/** 
    <p>Type: drawable</p>
    */
		public static final int payment_pay_icon_client=0x7f0204c9;
		/** 
    <p>Type: drawable</p>
    */
		public static final int payment_pay_icon_web=0x7f0204ca;
		/** 
    <p>Type: drawable</p>
    */
		public static final int payment_pay_success=0x7f0204cb;
		/** 
    <p>Type: drawable</p>
    */
		public static final int phone_number_found=0x7f0204cc;
		/** 
    <p>Type: drawable</p>
    */
		public static final int pic_code_green_normal=0x7f0204cf;
		/** 
    <p>Type: drawable</p>
    */
		public static final int pic_guide_function=0x7f0204d3;
		/** 
    <p>Type: drawable</p>
    */
		public static final int pic_message_dis=0x7f0204e8;
		/** 
    <p>Type: drawable</p>
    */
		public static final int pic_message_green_normal=0x7f0204e9;
		/** 
    <p>Type: drawable</p>
    */
		public static final int pic_number_none=0x7f0204ec;
		/** 
    <p>Type: drawable</p>
    */
		public static final int pic_software_list_dis=0x7f0204ed;
		/** 
    <p>Type: drawable</p>
    */
		public static final int pictures_select_icon=0x7f0204ee;
		/** 
    <p>Type: drawable</p>
    */
		public static final int point_red=0x7f0204f1;
		/** 
    <p>Type: drawable</p>
    */
		public static final int progress_color_horizontal=0x7f020501;
		/** 
    <p>Type: drawable</p>
    */
		public static final int ptr_rotate_arrow=0x7f020505;
		/** 
    <p>Type: drawable</p>
    */
		public static final int ptr_rotate_arrow_white=0x7f020506;
		/** 
    <p>Type: drawable</p>
    */
		public static final int pulltorefresh_arrow=0x7f020507;
		/** 
    <p>Type: drawable</p>
    */
		public static final int pullview_arrow=0x7f020508;
		/** 
    <p>Type: drawable</p>
    */
		public static final int quickaction_arrow_down=0x7f020515;
		/** 
    <p>Type: drawable</p>
    */
		public static final int quickaction_arrow_up=0x7f020516;
		/** 
    <p>Type: drawable</p>
    */
		public static final int quickaction_slider_background=0x7f02051c;
		/** 
    <p>Type: drawable</p>
    */
		public static final int quickaction_slider_btn=0x7f02051d;
		/** 
    <p>Type: drawable</p>
    */
		public static final int quickaction_slider_grip_left=0x7f02051e;
		/** 
    <p>Type: drawable</p>
    */
		public static final int quickaction_slider_grip_right=0x7f02051f;
		/** 
    <p>Type: drawable</p>
    */
		public static final int radio_button_bg_bottom_market=0x7f02052b;
		/** 
    <p>Type: drawable</p>
    */
		public static final int ratingbar_background_market=0x7f02052e;
		/** 
    <p>Type: drawable</p>
    */
		public static final int red_btn_bg=0x7f020533;
		/** 
    <p>Type: drawable</p>
    */
		public static final int red_btn_normal=0x7f020534;
		/** 
    <p>Type: drawable</p>
    */
		public static final int red_btn_pressed=0x7f020535;
		/** 
    <p>Type: drawable</p>
    */
		public static final int register_btn_bg_selector=0x7f020538;
		/** 
    <p>Type: drawable</p>
    */
		public static final int register_btn_bg_selector2=0x7f020539;
		/** 
    <p>Type: drawable</p>
    */
		public static final int register_btn_state_normal=0x7f02053a;
		/** 
    <p>Type: drawable</p>
    */
		public static final int register_btn_state_pressed=0x7f02053b;
		/** 
    <p>Type: drawable</p>
    */
		public static final int register_spread_header=0x7f02053c;
		/** 
    <p>Type: drawable</p>
    */
		public static final int registered_ad=0x7f02053d;
		/** 
    <p>Type: drawable</p>
    */
		public static final int registered_ad00=0x7f02053e;
		/** 
    <p>Type: drawable</p>
    */
		public static final int registered_ad01=0x7f02053f;
		/** 
    <p>Type: drawable</p>
    */
		public static final int registered_ad02=0x7f020540;
		/** 
    <p>Type: drawable</p>
    */
		public static final int right_arrow_icon=0x7f020541;
		/** 
    <p>Type: drawable</p>
    */
		public static final int save_setting_btn_bg=0x7f020553;
		public static final int save_setting_btn_bg_market;
		/** 
    <p>Type: drawable</p>
    */
		public static final int search_button_bg_market=0x7f02057e;
		/** 
    <p>Type: drawable</p>
    */
		public static final int search_contact=0x7f020582;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_back_arrow_toolbar=0x7f02058f;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_bg_psts_tab=0x7f020590;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_bg_toolbar=0x7f020591;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_btn_checkbox=0x7f020592;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_btn_toolbar=0x7f020595;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_disable_tool=0x7f020597;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_edit=0x7f020598;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_edit_text=0x7f020599;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_fab_btn=0x7f02059a;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_fab_circle_normal=0x7f02059b;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_kitkat_square_undobutton=0x7f0205a1;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_kitkat_undobutton=0x7f0205a2;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_scan_btn=0x7f0205a4;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_sms_btn=0x7f0205a6;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_undobutton=0x7f0205a8;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_web_type_checkbox=0x7f0205a9;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_weibo_btn=0x7f0205aa;
		/** 
    <p>Type: drawable</p>
    */
		public static final int selector_weixin_btn=0x7f0205ab;
		/** 
    <p>Type: drawable</p>
    */
		public static final int setting_divider_horizontal=0x7f0205b3;
		/** 
    <p>Type: drawable</p>
    */
		public static final int setting_divider_vertical=0x7f0205b4;
		/** 
    <p>Type: drawable</p>
    */
		public static final int shadow=0x7f0205bd;
		/** 
    <p>Type: drawable</p>
    */
		public static final int shadow_main=0x7f0205be;
		/** 
    <p>Type: drawable</p>
    */
		public static final int shape_button_add=0x7f0205bf;
		/** 
    <p>Type: drawable</p>
    */
		public static final int shape_contact_button=0x7f0205c0;
		/** 
    <p>Type: drawable</p>
    */
		public static final int shape_fab_circle_mini=0x7f0205c1;
		/** 
    <p>Type: drawable</p>
    */
		public static final int shape_fab_shadow=0x7f0205c2;
		/** 
    <p>Type: drawable</p>
    */
		public static final int shape_kitkat_square_undobarfocused=0x7f0205c3;
		/** 
    <p>Type: drawable</p>
    */
		public static final int shape_kitkat_square_undobarselected=0x7f0205c4;
		/** 
    <p>Type: drawable</p>
    */
		public static final int shape_kitkat_undobarfocused=0x7f0205c5;
		/** 
    <p>Type: drawable</p>
    */
		public static final int shape_kitkat_undobarselected=0x7f0205c6;
		/** 
    <p>Type: drawable</p>
    */
		public static final int shape_round_top_border=0x7f0205c7;
		/** 
    <p>Type: drawable</p>
    */
		public static final int shape_undobarfocused=0x7f0205c8;
		/** 
    <p>Type: drawable</p>
    */
		public static final int shape_undobarselected=0x7f0205c9;
		/** 
    <p>Type: drawable</p>
    */
		public static final int sina_web_default=0x7f0205d2;
		/** 
    <p>Type: drawable</p>
    */
		public static final int sort_icon_bg_click=0x7f0205f1;
		/** 
    <p>Type: drawable</p>
    */
		public static final int tab_up_check_market=0x7f02060e;
		/** 
    <p>Type: drawable</p>
    */
		public static final int theme_choose_type_bg_market=0x7f020620;
		/** 
    <p>Type: drawable</p>
    */
		public static final int tip_gray=0x7f020638;
		/** 
    <p>Type: drawable</p>
    */
		public static final int tip_logo_small48_child=0x7f020639;
		/** 
    <p>Type: drawable</p>
    */
		public static final int tip_logo_small48_parent=0x7f02063a;
		/** 
    <p>Type: drawable</p>
    */
		public static final int tip_register_normal=0x7f02063b;
		/** 
    <p>Type: drawable</p>
    */
		public static final int title_bar_back=0x7f02063f;
		/** 
    <p>Type: drawable</p>
    */
		public static final int title_bar_bg=0x7f020640;
		/** 
    <p>Type: drawable</p>
    */
		public static final int title_bar_bg_black;
		/** 
    <p>Type: drawable</p>
    */
		public static final int title_bar_right_on=0x7f020648;
		/** 
    <p>Type: drawable</p>
    */
		public static final int title_bar_search=0x7f02064a;
		/** 
    <p>Type: drawable</p>
    */
		public static final int title_right_btn_bg=0x7f02064c;
		/** 
    <p>Type: drawable</p>
    */
		public static final int title_right_btn_bg_normal=0x7f02064d;
		/** 
    <p>Type: drawable</p>
    */
		public static final int title_right_btn_bg_pressed=0x7f02064e;
		/** 
    <p>Type: drawable</p>
    */
		public static final int top_radio_button_bg_market=0x7f020650;
		/** 
    <p>Type: drawable</p>
    */
		public static final int transparent_bg=0x7f020651;
		/** 
    <p>Type: drawable</p>
    */
		public static final int tv_input_normal=0x7f020653;
		/** 
    <p>Type: drawable</p>
    */
		public static final int tv_input_pressed=0x7f020654;
		/** 
    <p>Type: drawable</p>
    */
		public static final int tv_input_selector=0x7f020655;
		/** 
    <p>Type: drawable</p>
    */
		public static final int tylw_about_logo=0x7f020657;
		public static final int umeng_socialize_action_back=0x7f020658;
		public static final int umeng_socialize_action_back_normal=0x7f020659;
		public static final int umeng_socialize_action_back_selected=0x7f02065a;
		public static final int umeng_socialize_alipay=0x7f02065b;
		public static final int umeng_socialize_at_button=0x7f02065c;
		public static final int umeng_socialize_at_normal=0x7f02065d;
		public static final int umeng_socialize_at_selected=0x7f02065e;
		public static final int umeng_socialize_bind_bg=0x7f02065f;
		public static final int umeng_socialize_button_blue=0x7f020660;
		public static final int umeng_socialize_button_grey=0x7f020661;
		public static final int umeng_socialize_button_grey_blue=0x7f020662;
		public static final int umeng_socialize_button_login=0x7f020663;
		public static final int umeng_socialize_button_login_normal=0x7f020664;
		public static final int umeng_socialize_button_login_pressed=0x7f020665;
		public static final int umeng_socialize_button_red=0x7f020666;
		public static final int umeng_socialize_button_red_blue=0x7f020667;
		public static final int umeng_socialize_button_white=0x7f020668;
		public static final int umeng_socialize_button_white_blue=0x7f020669;
		public static final int umeng_socialize_default_avatar=0x7f02066a;
		public static final int umeng_socialize_douban_off=0x7f02066b;
		public static final int umeng_socialize_douban_on=0x7f02066c;
		public static final int umeng_socialize_evernote=0x7f02066d;
		public static final int umeng_socialize_evernote_gray=0x7f02066e;
		public static final int umeng_socialize_facebook=0x7f02066f;
		public static final int umeng_socialize_facebook_close=0x7f020670;
		public static final int umeng_socialize_facebook_off=0x7f020671;
		public static final int umeng_socialize_fetch_image=0x7f020672;
		public static final int umeng_socialize_flickr=0x7f020673;
		public static final int umeng_socialize_flickr_gray=0x7f020674;
		public static final int umeng_socialize_follow_check=0x7f020675;
		public static final int umeng_socialize_follow_off=0x7f020676;
		public static final int umeng_socialize_follow_on=0x7f020677;
		public static final int umeng_socialize_foursquare=0x7f020678;
		public static final int umeng_socialize_foursquare_gray=0x7f020679;
		public static final int umeng_socialize_gmail_off=0x7f02067a;
		public static final int umeng_socialize_gmail_on=0x7f02067b;
		public static final int umeng_socialize_google=0x7f02067c;
		public static final int umeng_socialize_instagram_off=0x7f02067d;
		public static final int umeng_socialize_instagram_on=0x7f02067e;
		public static final int umeng_socialize_kakao=0x7f02067f;
		public static final int umeng_socialize_kakao_gray=0x7f020680;
		public static final int umeng_socialize_laiwang=0x7f020681;
		public static final int umeng_socialize_laiwang_dynamic=0x7f020682;
		public static final int umeng_socialize_laiwang_dynamic_gray=0x7f020683;
		public static final int umeng_socialize_laiwang_gray=0x7f020684;
		public static final int umeng_socialize_light_bar_bg=0x7f020685;
		public static final int umeng_socialize_light_bar_bg_pad=0x7f020686;
		public static final int umeng_socialize_line=0x7f020687;
		public static final int umeng_socialize_line_gray=0x7f020688;
		public static final int umeng_socialize_linkedin=0x7f020689;
		public static final int umeng_socialize_linkedin_gray=0x7f02068a;
		public static final int umeng_socialize_location_ic=0x7f02068b;
		public static final int umeng_socialize_location_off=0x7f02068c;
		public static final int umeng_socialize_location_on=0x7f02068d;
		public static final int umeng_socialize_nav_bar_bg=0x7f02068e;
		public static final int umeng_socialize_nav_bar_bg_pad=0x7f02068f;
		public static final int umeng_socialize_oauth_check=0x7f020690;
		public static final int umeng_socialize_oauth_check_off=0x7f020691;
		public static final int umeng_socialize_oauth_check_on=0x7f020692;
		public static final int umeng_socialize_pinterest=0x7f020693;
		public static final int umeng_socialize_pinterest_gray=0x7f020694;
		public static final int umeng_socialize_pocket=0x7f020695;
		public static final int umeng_socialize_pocket_gray=0x7f020696;
		public static final int umeng_socialize_qq_off=0x7f020697;
		public static final int umeng_socialize_qq_on=0x7f020698;
		public static final int umeng_socialize_qzone_off=0x7f020699;
		public static final int umeng_socialize_qzone_on=0x7f02069a;
		public static final int umeng_socialize_refersh=0x7f02069b;
		public static final int umeng_socialize_renren_off=0x7f02069c;
		public static final int umeng_socialize_renren_on=0x7f02069d;
		public static final int umeng_socialize_search_icon=0x7f02069e;
		public static final int umeng_socialize_shape_solid_black=0x7f02069f;
		public static final int umeng_socialize_shape_solid_grey=0x7f0206a0;
		public static final int umeng_socialize_share_music=0x7f0206a1;
		public static final int umeng_socialize_share_pic=0x7f0206a2;
		public static final int umeng_socialize_share_to_button=0x7f0206a3;
		public static final int umeng_socialize_share_transparent_corner=0x7f0206a4;
		public static final int umeng_socialize_share_video=0x7f0206a5;
		public static final int umeng_socialize_shareboard_item_background=0x7f0206a6;
		public static final int umeng_socialize_sidebar_normal=0x7f0206a7;
		public static final int umeng_socialize_sidebar_selected=0x7f0206a8;
		public static final int umeng_socialize_sidebar_selector=0x7f0206a9;
		public static final int umeng_socialize_sina=0x7f0206aa;
		public static final int umeng_socialize_sina_off=0x7f0206ab;
		public static final int umeng_socialize_sina_on=0x7f0206ac;
		public static final int umeng_socialize_sms_off=0x7f0206ad;
		public static final int umeng_socialize_sms_on=0x7f0206ae;
		public static final int umeng_socialize_title_back_bt=0x7f0206af;
		public static final int umeng_socialize_title_back_bt_normal=0x7f0206b0;
		public static final int umeng_socialize_title_back_bt_selected=0x7f0206b1;
		public static final int umeng_socialize_title_right_bt=0x7f0206b2;
		public static final int umeng_socialize_title_right_bt_normal=0x7f0206b3;
		public static final int umeng_socialize_title_right_bt_selected=0x7f0206b4;
		public static final int umeng_socialize_title_tab_button_left=0x7f0206b5;
		public static final int umeng_socialize_title_tab_button_right=0x7f0206b6;
		public static final int umeng_socialize_title_tab_left_normal=0x7f0206b7;
		public static final int umeng_socialize_title_tab_left_pressed=0x7f0206b8;
		public static final int umeng_socialize_title_tab_right_normal=0x7f0206b9;
		public static final int umeng_socialize_title_tab_right_pressed=0x7f0206ba;
		public static final int umeng_socialize_tumblr=0x7f0206bb;
		public static final int umeng_socialize_tumblr_gray=0x7f0206bc;
		public static final int umeng_socialize_twitter=0x7f0206bd;
		public static final int umeng_socialize_tx_off=0x7f0206be;
		public static final int umeng_socialize_tx_on=0x7f0206bf;
		public static final int umeng_socialize_wechat=0x7f0206c0;
		public static final int umeng_socialize_wechat_gray=0x7f0206c1;
		public static final int umeng_socialize_whatsapp=0x7f0206c2;
		public static final int umeng_socialize_whatsapp_gray=0x7f0206c3;
		public static final int umeng_socialize_window_shadow_pad=0x7f0206c4;
		public static final int umeng_socialize_wxcircle=0x7f0206c5;
		public static final int umeng_socialize_wxcircle_gray=0x7f0206c6;
		public static final int umeng_socialize_x_button=0x7f0206c7;
		public static final int umeng_socialize_yixin=0x7f0206c8;
		public static final int umeng_socialize_yixin_circle=0x7f0206c9;
		public static final int umeng_socialize_yixin_circle_gray=0x7f0206ca;
		public static final int umeng_socialize_yixin_gray=0x7f0206cb;
		public static final int umeng_socialize_ynote=0x7f0206cc;
		public static final int umeng_socialize_ynote_gray=0x7f0206cd;
		public static final int version_upgrade_animation_list=0x7f0206da;
		public static final int version_upgrade_download_anim0=0x7f0206dc;
		public static final int version_upgrade_download_anim1=0x7f0206dd;
		public static final int version_upgrade_download_anim2=0x7f0206de;
		public static final int version_upgrade_download_anim3;
		public static final int version_upgrade_statusbar_bg=0x7f0206e0;
		public static final int version_upgrade_statusbar_pb=0x7f0206e1;
		public static final int version_upgrade_statusbar_pb_clip=0x7f0206e2;
		public static final int vertical_lines=0x7f0206e3;
		public static final int vertical_text_side_bar_bg=0x7f0206e4;
		public static final int wechat_fav=0x7f0206e8;
		public static final int week_bg_market=0x7f0206e9;
		public static final int wheel_bg=0x7f0206ea;
		public static final int wheel_item_divider=0x7f0206eb;
		public static final int wheel_shape=0x7f0206ec;
		public static final int wheel_val=0x7f0206ed;
		public static final int wifi_none_pic_xh=0x7f020702;
		public static final int yxt_gz_experience=0x7f020708;
		public static final int yxt_gz_order=0x7f020709;
		public static final int yxt_gz_order_bg=0x7f02070a;
	}

}
