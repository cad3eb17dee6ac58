package com.lanveno.study;

public final class R {
	public static final class styleable {
		public static final int[] CropImageView = { 
			0x7f010011, 0x7f010012, 0x7f010013};
		public static final int CropImageView_highlightColor = 0;
		public static final int CropImageView_showThirds = 1;
		public static final int CropImageView_showHandles = 2;
		public static final int[] CursorEditText = { 
			0x7f010014};
		public static final int CursorEditText_textCursorDrawable = 0;
		public static final int[] DonutProgress = { 
			0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 
			0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 
			0x7f010020, 0x7f010021, 0x7f010022};
		public static final int DonutProgress_donut_progress = 0;
		public static final int DonutProgress_donut_max = 1;
		public static final int DonutProgress_donut_unfinished_color = 2;
		public static final int DonutProgress_donut_finished_color = 3;
		public static final int DonutProgress_donut_finished_stroke_width = 4;
		public static final int DonutProgress_donut_unfinished_stroke_width = 5;
		public static final int DonutProgress_donut_text_size = 6;
		public static final int DonutProgress_donut_text_color = 7;
		public static final int DonutProgress_donut_prefix_text = 8;
		public static final int DonutProgress_donut_suffix_text = 9;
		public static final int DonutProgress_donut_background_color = 10;
		
		public static final int[] ExpandableLayout = { 
			0x7f010023, 0x7f010024, 0x7f010025};
		public static final int ExpandableLayout_headerLayout = 0;
		public static final int ExpandableLayout_contentLayout = 1;
		public static final int ExpandableLayout_duration = 2;
		public static final int[] FloatingActionButton = { 
			0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034};
		public static final int FloatingActionButton_floatingActionButtonColor = 0;
		public static final int FloatingActionButton_floatingActionButtonSize = 1;
		public static final int FloatingActionButton_floatingActionButtonImplicitElevation = 2;
		public static final int FloatingActionButton_floatingActionButtonShadow = 3;
		public static final int[] MultiStateView = { 
			0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a};
		public static final int MultiStateView_msv_loadingView = 0;
		public static final int MultiStateView_msv_emptyView = 1;
		public static final int MultiStateView_msv_errorView = 2;
		public static final int MultiStateView_msv_viewState = 3;
		public static final int[] PagerSlidingTabStrip = { 
			0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 
			0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 
			0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 
			0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 
			0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e};
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 1;
		public static final int PagerSlidingTabStrip_pstsIndicatorPadding = 2;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 3;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
		public static final int PagerSlidingTabStrip_pstsDividerColor = 5;
		public static final int PagerSlidingTabStrip_pstsDividerWidth = 6;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 7;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 8;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
		public static final int PagerSlidingTabStrip_pstsPaddingMiddle = 10;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 11;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 12;
		public static final int PagerSlidingTabStrip_pstsTabTextSize = 13;
		public static final int PagerSlidingTabStrip_pstsTabTextColor = 14;
		public static final int PagerSlidingTabStrip_pstsTabSelectedTextColor = 15;
		public static final int PagerSlidingTabStrip_pstsTabTextStyle = 16;
		public static final int PagerSlidingTabStrip_pstsTabTextAllCaps = 17;
		public static final int PagerSlidingTabStrip_pstsTabTextAlpha = 18;
		public static final int PagerSlidingTabStrip_pstsTabTextFontFamily = 19;
		public static final int[] PercentLayout_Layout = { 
			0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 
			0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056, 
			0x7f010057, 0x7f010058};
		public static final int PercentLayout_Layout_layout_widthPercent = 0;
		public static final int PercentLayout_Layout_layout_heightPercent = 1;
		public static final int PercentLayout_Layout_layout_marginPercent = 2;
		public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;
		public static final int PercentLayout_Layout_layout_marginTopPercent = 4;
		public static final int PercentLayout_Layout_layout_marginRightPercent = 5;
		public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;
		public static final int PercentLayout_Layout_layout_marginStartPercent = 7;
		public static final int PercentLayout_Layout_layout_marginEndPercent = 8;
		public static final int PercentLayout_Layout_layout_aspectRatio = 9;
		public static final int[] PolygonImageView = { 
			0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c, 
			0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060};
		public static final int PolygonImageView_poly_vertices = 0;
		public static final int PolygonImageView_poly_rotation_angle = 1;
		public static final int PolygonImageView_poly_corner_radius = 2;
		public static final int PolygonImageView_poly_border = 3;
		public static final int PolygonImageView_poly_border_color = 4;
		public static final int PolygonImageView_poly_border_width = 5;
		public static final int PolygonImageView_poly_shadow = 6;
		public static final int PolygonImageView_poly_shadow_color = 7;
		public static final int[] ProgressWheel = { 
			0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065, 
			0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069, 
			0x7f01006a, 0x7f01006b};
		public static final int ProgressWheel_matProg_progressIndeterminate = 0;
		public static final int ProgressWheel_matProg_barColor = 1;
		public static final int ProgressWheel_matProg_rimColor = 2;
		public static final int ProgressWheel_matProg_rimWidth = 3;
		public static final int ProgressWheel_matProg_spinSpeed = 4;
		public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
		public static final int ProgressWheel_matProg_circleRadius = 6;
		public static final int ProgressWheel_matProg_fillRadius = 7;
		public static final int ProgressWheel_matProg_barWidth = 8;
		public static final int ProgressWheel_matProg_linearProgress = 9;
		public static final int[] PtrClassicHeader = { 
			0x7f01006c};
		public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
		public static final int[] PtrFrameLayout = { 
			0x7f01006d, 0x7f01006e, 0x7f01006f, 0x7f010070, 
			0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074, 
			0x7f010075, 0x7f010076};
		public static final int PtrFrameLayout_ptr_header = 0;
		public static final int PtrFrameLayout_ptr_content = 1;
		public static final int PtrFrameLayout_ptr_resistance = 2;
		public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
		public static final int PtrFrameLayout_ptr_ratio_of_limit_height_to_pull = 4;
		public static final int PtrFrameLayout_ptr_duration_to_close = 5;
		public static final int PtrFrameLayout_ptr_duration_to_close_header = 6;
		public static final int PtrFrameLayout_ptr_duration_to_stay_complete = 7;
		public static final int PtrFrameLayout_ptr_pull_to_refresh = 8;
		public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 9;
		public static final int[] SimpleTagImageView = { 
			0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a, 
			0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e, 
			0x7f01007f};
		public static final int SimpleTagImageView_simple_corner_distance = 0;
		public static final int SimpleTagImageView_simple_tag_width = 1;
		public static final int SimpleTagImageView_simple_tag_background_color = 2;
		public static final int SimpleTagImageView_simple_tag_text = 3;
		public static final int SimpleTagImageView_simple_tag_textSize = 4;
		public static final int SimpleTagImageView_simple_tag_textColor = 5;
		public static final int SimpleTagImageView_simple_tag_orientation = 6;
		public static final int SimpleTagImageView_simple_tag_enable = 7;
		public static final int SimpleTagImageView_simple_tag_round_radius = 8;
		public static final int[] SlidingMenu = { 
			0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085, 
			0x7f010086, 0x7f010087, 0x7f010088, 0x7f010089, 
			0x7f01008a, 0x7f01008b, 0x7f01008c, 0x7f01008d, 
			0x7f01008e, 0x7f01008f};
		public static final int SlidingMenu_mode = 0;
		public static final int SlidingMenu_viewAbove = 1;
		public static final int SlidingMenu_viewBehind = 2;
		public static final int SlidingMenu_behindOffset = 3;
		public static final int SlidingMenu_behindWidth = 4;
		public static final int SlidingMenu_behindScrollScale = 5;
		public static final int SlidingMenu_touchModeAbove = 6;
		public static final int SlidingMenu_touchModeBehind = 7;
		public static final int SlidingMenu_shadowDrawable = 8;
		public static final int SlidingMenu_shadowWidth = 9;
		public static final int SlidingMenu_fadeEnabled = 10;
		public static final int SlidingMenu_fadeDegree = 11;
		public static final int SlidingMenu_selectorEnabled = 12;
		public static final int SlidingMenu_selectorDrawable = 13;
		public static final int[] SwitchButton = { 
			0x7f010090, 0x7f010091, 0x7f010092, 0x7f010093, 
			0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097, 
			0x7f010098, 0x7f010099, 0x7f01009a, 0x7f01009b, 
			0x7f01009c, 0x7f01009d, 0x7f01009e, 0x7f01009f, 
			0x7f0100a0, 0x7f0100a1, 0x7f0100a2, 0x7f0100a3, 
			0x7f0100a4};
		public static final int SwitchButton_onDrawable = 0;
		public static final int SwitchButton_offDrawable = 1;
		public static final int SwitchButton_thumbDrawable = 2;
		public static final int SwitchButton_thumb_margin = 3;
		public static final int SwitchButton_thumb_marginTop = 4;
		public static final int SwitchButton_thumb_marginBottom = 5;
		public static final int SwitchButton_thumb_marginLeft = 6;
		public static final int SwitchButton_thumb_marginRight = 7;
		public static final int SwitchButton_thumb_width = 8;
		public static final int SwitchButton_thumb_height = 9;
		public static final int SwitchButton_onColor = 10;
		public static final int SwitchButton_offColor = 11;
		public static final int SwitchButton_thumbColor = 12;
		public static final int SwitchButton_thumbPressedColor = 13;
		public static final int SwitchButton_animationVelocity = 14;
		public static final int SwitchButton_radius = 15;
		public static final int SwitchButton_measureFactor = 16;
		public static final int SwitchButton_insetLeft = 17;
		public static final int SwitchButton_insetRight = 18;
		public static final int SwitchButton_insetTop = 19;
		public static final int SwitchButton_insetBottom = 20;
		public static final int[] com_facebook_like_view = { 
			0x7f0100a9, 0x7f0100aa, 0x7f0100ab, 0x7f0100ac, 
			0x7f0100ad, 0x7f0100ae};
		public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
		public static final int com_facebook_like_view_com_facebook_object_id = 1;
		public static final int com_facebook_like_view_com_facebook_object_type = 2;
		public static final int com_facebook_like_view_com_facebook_style = 3;
		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
		public static final int[] com_facebook_login_view = { 
			0x7f0100af, 0x7f0100b0, 0x7f0100b1, 0x7f0100b2};
		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
		public static final int com_facebook_login_view_com_facebook_login_text = 1;
		public static final int com_facebook_login_view_com_facebook_logout_text = 2;
		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
		public static final int[] com_facebook_profile_picture_view = { 
			0x7f0100b3, 0x7f0100b4};
		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
		public static final int[] recycler_divider = { 
			0x7f0100b5};
		public static final int recycler_divider_dividerDrawable = 0;
		public static final int[] roundedimageview = { 
			0x7f0100b6, 0x7f0100b7, 0x7f0100b8};
		public static final int roundedimageview_border_thickness = 0;
		public static final int roundedimageview_border_outside_color = 1;
		public static final int roundedimageview_border_inside_color = 2;
		public static final int[] xToolbar = { 
			0x7f0100b9, 0x7f0100ba, 0x7f0100bb};
		public static final int xToolbar_toolbar_bg_color = 0;
		public static final int xToolbar_toolbar_title_color = 1;
		public static final int xToolbar_toolbar_back_drawable = 2;
	};
	public static final class style {
		public static final int ACPLDialog=0x7f0e0000;
		public static final int AppBaseTheme=0x7f0e0002;
		public static final int AppTheme=0x7f0e0003;
		public static final int CustomWindowTitleBackground=0x7f0e0006;
		public static final int DefaultRootLayout=0x7f0e0007;
		public static final int DefaultText=0x7f0e0008;
		public static final int FloatingActionButton=0x7f0e000a;
		public static final int FloatingActionButton_Dark=0x7f0e000b;
		public static final int FloatingActionButton_Dark_Mini=0x7f0e000c;
		public static final int FloatingActionButton_Light=0x7f0e000d;
		public static final int FloatingActionButton_Light_Mini=0x7f0e000e;
		public static final int FloatingActionButton_Mini=0x7f0e000f;
		public static final int LocationHistoryPlace=0x7f0e0010;
		public static final int MessengerButton=0x7f0e0011;
		public static final int MessengerButtonText=0x7f0e0018;
		public static final int MessengerButtonText_Blue=0x7f0e0019;
		public static final int MessengerButtonText_Blue_Large=0x7f0e001a;
		public static final int MessengerButtonText_Blue_Small=0x7f0e001b;
		public static final int MessengerButtonText_White=0x7f0e001c;
		public static final int MessengerButtonText_White_Large=0x7f0e001d;
		public static final int MessengerButtonText_White_Small=0x7f0e001e;
		public static final int MessengerButton_Blue=0x7f0e0012;
		public static final int MessengerButton_Blue_Large=0x7f0e0013;
		public static final int MessengerButton_Blue_Small=0x7f0e0014;
		public static final int MessengerButton_White=0x7f0e0015;
		public static final int MessengerButton_White_Large=0x7f0e0016;
		public static final int MessengerButton_White_Small=0x7f0e0017;
		public static final int MyDialog=0x7f0e001f;
		public static final int NoTitleBar=0x7f0e0020;
		public static final int NotificationText=0x7f0e0021;
		public static final int NotificationTitle=0x7f0e0022;
		public static final int QuickActionAboveAnimation=0x7f0e0023;
		public static final int QuickActionBelowAnimation=0x7f0e0024;
		public static final int SuperActivityToast_Button_Button=0x7f0e0026;
		public static final int SuperActivityToast_Button_Divider=0x7f0e0027;
		public static final int SuperActivityToast_Button_RootLayout=0x7f0e0028;
		public static final int SuperActivityToast_Button_TextView=0x7f0e0029;
		public static final int SuperActivityToast_ProgressHorizontal_ProgressBar=0x7f0e002a;
		public static final int SuperActivityToast_ProgressHorizontal_RootLayout=0x7f0e002b;
		public static final int SuperActivityToast_ProgressHorizontal_TextView=0x7f0e002c;
		public static final int SuperActivityToast_Progress_ProgressBar=0x7f0e002d;
		public static final int SuperActivityToast_Progress_TextView=0x7f0e002e;
		public static final int SuperCardToast_Button_RootLayout=0x7f0e002f;
		public static final int Theme_UMDefault=0x7f0e0031;
		public static final int Theme_UMDialog=0x7f0e0032;
		public static final int activity_slide=0x7f0e0037;
		public static final int ampm_label=0x7f0e0038;
		public static final int appMarketMenuItem=0x7f0e003b;
		public static final int appMarketMenuTitle=0x7f0e003c;
		public static final int appMarketSettingItem=0x7f0e003d;
		public static final int appMarketSettingTitle=0x7f0e003e;
		public static final int app_market_radio_button_style=0x7f0e003f;
		public static final int app_market_radio_group_style_top_bg=0x7f0e0040;
		public static final int bottom_operate_btn=0x7f0e0042;
		public static final int bottom_operate_btn_green=0x7f0e0043;
		public static final int bottom_operate_btn_red=0x7f0e0044;
		public static final int bottom_operate_lly=0x7f0e0045;
		public static final int bottom_sheet_in_out=0x7f0e0046;
		public static final int bottom_sheet_transparent=0x7f0e0047;
		public static final int com_facebook_button=0x7f0e0048;
		public static final int com_facebook_button_like=0x7f0e0049;
		public static final int com_facebook_button_send=0x7f0e004a;
		public static final int com_facebook_button_share=0x7f0e004b;
		public static final int com_facebook_loginview_default_style=0x7f0e004c;
		public static final int com_facebook_loginview_silver_style=0x7f0e004d;
		public static final int common_btn=0x7f0e004e;
		public static final int dialog_transparent=0x7f0e0050;
		public static final int download_progressbar_bottom_style=0x7f0e0051;
		public static final int download_progressbar_style=0x7f0e0052;
		public static final int download_radio_choose_type=0x7f0e0053;
		public static final int font_333_style=0x7f0e0054;
		public static final int font_black_style=0x7f0e0055;
		public static final int font_light_black_style=0x7f0e0056;
		public static final int font_light_gray_style=0x7f0e0057;
		public static final int font_light_green_style=0x7f0e0058;
		public static final int font_white_big_style=0x7f0e0059;
		public static final int font_white_style=0x7f0e005a;
		public static final int listitem_lly=0x7f0e005b;
		public static final int listview_style_market=0x7f0e005c;
		public static final int main_tab_week=0x7f0e005e;
		public static final int negative_btn=0x7f0e005f;
		public static final int operate_btn_red=0x7f0e0060;
		public static final int progressBarHorizontal_color=0x7f0e0063;
		public static final int radio_group_style=0x7f0e0065;
		public static final int radio_group_style_market_tab=0x7f0e0066;
		public static final int ratingbar_style=0x7f0e0067;
		public static final int read_menu_font=0x7f0e0068;
		public static final int shadow_textview=0x7f0e006a;
		public static final int specific_timeset_dialog=0x7f0e006b;
		public static final int switchButton_material=0x7f0e006c;
		public static final int test=0x7f0e006d;
		public static final int time_label=0x7f0e006f;
		public static final int time_title=0x7f0e0070;
		public static final int toolbar_btn=0x7f0e0071;
		public static final int tooltip_bubble_text=0x7f0e0072;
		public static final int translucent_activity_style=0x7f0e0073;
		public static final int transparentDialogTheme=0x7f0e0074;
		public static final int umeng_socialize_action_bar_item_im=0x7f0e0077;
		public static final int umeng_socialize_action_bar_item_tv=0x7f0e0078;
		public static final int umeng_socialize_action_bar_itemlayout=0x7f0e0079;
		public static final int umeng_socialize_dialog_anim_fade=0x7f0e007a;
		public static final int umeng_socialize_dialog_animations=0x7f0e007b;
		public static final int umeng_socialize_divider=0x7f0e007c;
		public static final int umeng_socialize_edit_padding=0x7f0e007d;
		public static final int umeng_socialize_list_item=0x7f0e007e;
		public static final int umeng_socialize_popup_dialog=0x7f0e007f;
		public static final int umeng_socialize_popup_dialog_anim=0x7f0e0080;
		public static final int umeng_socialize_shareboard_animation=0x7f0e0081;
		public static final int website_blacklist_item=0x7f0e0082;
		public static final int website_manager_tab=0x7f0e0083;
		public static final int windowTitleSize=0x7f0e0084;
	}
	public static final class string {

		public static final int ampm_circle_radius_multiplier=0x7f0d0012;

		public static final int answer=0x7f0d0013;
		public static final int answer_discription=0x7f0d0014;

		public static final int app_market=0x7f0d0016;

		public static final int app_name=0x7f0d0018;

		/**
		 * Application name
		 */
		public static final int application_name=0x7f0d001b;

		public static final int applications=0x7f0d001c;

		public static final int btn_done=0x7f0d0025;

		public static final int btn_last=0x7f0d0026;

		public static final int btn_negative=0x7f0d0027;

		public static final int btn_neutral=0x7f0d0028;

		public static final int btn_next=0x7f0d0029;

		public static final int btn_positive=0x7f0d002a;

		public static final int confirm=0x7f0d006d;
		public static final int crop_cancel=0x7f0d0079; //裁剪cancel

		public static final int crop_done=0x7f0d007a;   //裁剪done

		public static final int crop_pick_error=0x7f0d007b;   //裁剪error
		public static final int crop_saving=0x7f0d007c;  //裁剪save
		public static final int crop_wait=0x7f0d007d;  //wait
		public static final int cube_ptr_hours_ago=0x7f0d007e;
		public static final int cube_ptr_last_update=0x7f0d007f;
		public static final int cube_ptr_minutes_ago=0x7f0d0080;
		public static final int cube_ptr_pull_down=0x7f0d0081;
		public static final int cube_ptr_pull_down_to_refresh=0x7f0d0082;
		public static final int cube_ptr_refresh_complete=0x7f0d0083;

		public static final int circle_radius_multiplier=0x7f0d0049;

		public static final int circle_radius_multiplier_24HourMode=0x7f0d004a;

		public static final int com_facebook_dialogloginactivity_ok_button=0x7f0d0050;
		public static final int com_facebook_image_download_unknown_error=0x7f0d0051;
		public static final int com_facebook_internet_permission_error_message=0x7f0d0052;
		public static final int com_facebook_internet_permission_error_title=0x7f0d0053;
		public static final int com_facebook_like_button_liked=0x7f0d0054;
		public static final int com_facebook_like_button_not_liked=0x7f0d0055;
		public static final int com_facebook_loading=0x7f0d0056;
		public static final int com_facebook_loginview_cancel_action=0x7f0d0057;
		public static final int com_facebook_loginview_log_in_button=0x7f0d0058;
		public static final int com_facebook_loginview_log_in_button_long=0x7f0d0059;
		public static final int com_facebook_loginview_log_out_action=0x7f0d005a;
		public static final int com_facebook_loginview_log_out_button=0x7f0d005b;
		public static final int com_facebook_loginview_logged_in_as=0x7f0d005c;
		public static final int com_facebook_loginview_logged_in_using_facebook=0x7f0d005d;
		public static final int com_facebook_requesterror_password_changed=0x7f0d005e;
		public static final int com_facebook_requesterror_permissions=0x7f0d005f;
		public static final int com_facebook_requesterror_reconnect=0x7f0d0060;
		public static final int com_facebook_send_button_text=0x7f0d0061;
		public static final int com_facebook_share_button_text=0x7f0d0062;
		public static final int com_facebook_tooltip_default=0x7f0d0063;

    public static final int action_settings;

    public static final int all=0x7f0d000d;
		public static final int all_grade=0x7f0d000f;

    public static final int all_subject;

    public static final int all_version;

		public static final int address_error=0x7f0d000a;

    public static final int book_city=0x7f0d001e;

		/**
		 * Current book item is not exist 
		 */
    public static final int book_not_exists;

		public static final int bookmark=0x7f0d0020;

		public static final int bookmark_delete_message;
		public static final int bookmark_need_download;
		public static final int cancel;

    public static final int clear_cached_data_successfully=0x7f0d004c;

		/**
		 * Clear down loaded apk which has installed
		 */
		public static final int clear_successfully_installed_package=0x7f0d004d;

		public static final int confirm_delete_experiment;

    public static final int confirm_download;

    public static final int content_not_exists;

  	public static final int contents=0x7f0d0072;

	}
}
