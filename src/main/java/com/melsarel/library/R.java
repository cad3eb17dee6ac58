package com.melsarel.library;

/**
 * Resource ID class. It holds the styleable attribute index constants and the
 * arrays of attribute IDs for the custom views.
 */
public final class R {

	public static final class styleable {
		public static final int CropImageView_highlightColor = 0x00000000;
		public static final int CropImageView_showThirds = 0x00000001;
		public static final int CropImageView_showHandles = 0x00000002;
		public static final int[] CropImageView = { 0x7f010011, 0x7f010012,
				0x7f010013 };

		public static final int CursorEditText_textCursorDrawable = 0x00000000;
		public static final int[] CursorEditText = { 0x7f010014 };

		public static final int DonutProgress_donut_max = 0x00000001;
		public static final int DonutProgress_donut_text_size = 0x00000006;
		public static final int DonutProgress_donut_suffix_text = 0x00000009;
		public static final int DonutProgress_donut_finished_color = 0x00000003;
		public static final int DonutProgress_donut_unfinished_color = 0x00000002;
		public static final int DonutProgress_donut_prefix_text = 0x00000008;
		public static final int DonutProgress_donut_progress = 0x00000000;
		public static final int DonutProgress_donut_finished_stroke_width = 0x00000004;
		public static final int DonutProgress_donut_text_color = 0x00000007;
		public static final int DonutProgress_donut_background_color = 0x0000000a;
		public static final int DonutProgress_donut_unfinished_stroke_width = 0x00000005;
		public static final int[] DonutProgress = { 0x7f010018, 0x7f010019,
				0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
				0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022 };

		public static final int ExpandableLayout_headerLayout = 0x00000000;
		public static final int ExpandableLayout_contentLayout = 0x00000001;
		public static final int ExpandableLayout_duration = 0x00000002;
		public static final int[] ExpandableLayout = { 0x7f010023, 0x7f010024,
				0x7f010025 };

		public static final int FloatingActionButton_floatingActionButtonColor = 0x00000000;
		public static final int FloatingActionButton_floatingActionButtonSize = 0x00000001;
		public static final int FloatingActionButton_floatingActionButtonImplicitElevation = 0x00000002;
		public static final int FloatingActionButton_floatingActionButtonShadow = 0x00000003;
		public static final int[] FloatingActionButton = { 0x7f010031,
				0x7f010032, 0x7f010033, 0x7f010034 };

		public static final int MultiStateView_msv_errorView = 0x00000002;
		public static final int MultiStateView_msv_viewState = 0x00000003;
		public static final int MultiStateView_msv_emptyView = 0x00000001;
		public static final int MultiStateView_msv_loadingView = 0x00000000;
		public static final int[] MultiStateView = { 0x7f010037, 0x7f010038,
				0x7f010039, 0x7f01003a };

		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 0x00000004;
		public static final int PagerSlidingTabStrip_pstsTabTextAllCaps = 0x00000011;
		public static final int PagerSlidingTabStrip_pstsPaddingMiddle = 0x0000000a;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 0x00000001;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 0x0000000b;
		public static final int PagerSlidingTabStrip_pstsTabSelectedTextColor = 0x0000000f;
		public static final int PagerSlidingTabStrip_pstsTabTextColor = 0x0000000e;
		public static final int PagerSlidingTabStrip_pstsTabTextSize = 0x0000000d;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 0x00000008;
		public static final int PagerSlidingTabStrip_pstsDividerWidth = 0x00000006;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 0x00000003;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0x00000000;
		public static final int PagerSlidingTabStrip_pstsDividerColor = 0x00000005;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 0x00000007;
		public static final int PagerSlidingTabStrip_pstsTabTextStyle = 0x00000010;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 0x00000009;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 0x0000000c;
		public static final int PagerSlidingTabStrip_pstsIndicatorPadding = 0x00000002;
		public static final int PagerSlidingTabStrip_pstsTabTextAlpha = 0x00000012;
		public static final int PagerSlidingTabStrip_pstsTabTextFontFamily = 0x00000013;
		public static final int[] PagerSlidingTabStrip = { 0x7f01003b,
				0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040,
				0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
				0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a,
				0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e };

		public static final int PercentLayout_Layout_layout_marginBottomPercent = 0x00000006;
		public static final int PercentLayout_Layout_layout_widthPercent = 0x00000000;
		public static final int PercentLayout_Layout_layout_marginEndPercent = 0x00000008;
		public static final int PercentLayout_Layout_layout_marginPercent = 0x00000002;
		public static final int PercentLayout_Layout_layout_marginLeftPercent = 0x00000003;
		public static final int PercentLayout_Layout_layout_heightPercent = 0x00000001;
		public static final int PercentLayout_Layout_layout_marginStartPercent = 0x00000007;
		public static final int PercentLayout_Layout_layout_aspectRatio = 0x00000009;
		public static final int PercentLayout_Layout_layout_marginTopPercent = 0x00000004;
		public static final int PercentLayout_Layout_layout_marginRightPercent = 0x00000005;
		public static final int[] PercentLayout_Layout = { 0x7f01004f,
				0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054,
				0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058 };

		public static final int PolygonImageView_poly_vertices = 0x00000000;
		public static final int PolygonImageView_poly_border_width = 0x00000005;
		public static final int PolygonImageView_poly_border = 0x00000003;
		public static final int PolygonImageView_poly_corner_radius = 0x00000002;
		public static final int PolygonImageView_poly_rotation_angle = 0x00000001;
		public static final int PolygonImageView_poly_shadow = 0x00000006;
		public static final int PolygonImageView_poly_shadow_color = 0x00000007;
		public static final int PolygonImageView_poly_border_color = 0x00000004;
		public static final int[] PolygonImageView = { 0x7f010059, 0x7f01005a,
				0x7f01005b, 0x7f01005c, 0x7f01005d, 0x7f01005e, 0x7f01005f,
				0x7f010060 };

		public static final int ProgressWheel_matProg_barWidth = 0x00000008;
		public static final int ProgressWheel_matProg_circleRadius = 0x00000006;
		public static final int ProgressWheel_matProg_barColor = 0x00000001;
		public static final int ProgressWheel_matProg_fillRadius = 0x00000007;
		public static final int ProgressWheel_matProg_rimWidth = 0x00000003;
		public static final int ProgressWheel_matProg_progressIndeterminate = 0x00000000;
		public static final int ProgressWheel_matProg_barSpinCycleTime = 0x00000005;
		public static final int ProgressWheel_matProg_rimColor = 0x00000002;
		public static final int ProgressWheel_matProg_spinSpeed = 0x00000004;
		public static final int ProgressWheel_matProg_linearProgress = 0x00000009;
		public static final int[] ProgressWheel = { 0x7f010062, 0x7f010063,
				0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068,
				0x7f010069, 0x7f01006a, 0x7f01006b };

		public static final int PtrClassicHeader_ptr_rotate_ani_time = 0x00000000;
		public static final int[] PtrClassicHeader = { 0x7f01006c };

		public static final int PtrFrameLayout_ptr_ratio_of_limit_height_to_pull = 0x00000004;
		public static final int PtrFrameLayout_ptr_header = 0x00000000;
		public static final int PtrFrameLayout_ptr_pull_to_refresh = 0x00000008;
		public static final int PtrFrameLayout_ptr_duration_to_stay_complete = 0x00000007;
		public static final int PtrFrameLayout_ptr_duration_to_close = 0x00000005;
		public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 0x00000003;
		public static final int PtrFrameLayout_ptr_duration_to_close_header = 0x00000006;
		public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 0x00000009;
		public static final int PtrFrameLayout_ptr_content = 0x00000001;
		public static final int PtrFrameLayout_ptr_resistance = 0x00000002;
		public static final int[] PtrFrameLayout = { 0x7f01006d, 0x7f01006e,
				0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073,
				0x7f010074, 0x7f010075, 0x7f010076 };

		public static final int SimpleTagImageView_simple_tag_textSize = 0x00000004;
		public static final int SimpleTagImageView_simple_tag_textColor = 0x00000005;
		public static final int SimpleTagImageView_simple_corner_distance = 0x00000000;
		public static final int SimpleTagImageView_simple_tag_background_color = 0x00000002;
		public static final int SimpleTagImageView_simple_tag_orientation = 0x00000006;
		public static final int SimpleTagImageView_simple_tag_round_radius = 0x00000008;
		public static final int SimpleTagImageView_simple_tag_width = 0x00000001;
		public static final int SimpleTagImageView_simple_tag_enable = 0x00000007;
		public static final int SimpleTagImageView_simple_tag_text = 0x00000003;
		public static final int[] SimpleTagImageView = { 0x7f010077,
				0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c,
				0x7f01007d, 0x7f01007e, 0x7f01007f };

		public static final int SlidingMenu_shadowWidth = 0x00000009;
		public static final int SlidingMenu_touchModeBehind = 0x00000007;
		public static final int SlidingMenu_behindOffset = 0x00000003;
		public static final int SlidingMenu_behindWidth = 0x00000004;
		public static final int SlidingMenu_shadowDrawable = 0x00000008;
		public static final int SlidingMenu_fadeEnabled = 0x0000000a;
		public static final int SlidingMenu_fadeDegree = 0x0000000b;
		public static final int SlidingMenu_selectorEnabled = 0x0000000c;
		public static final int SlidingMenu_viewAbove = 0x00000001;
		public static final int SlidingMenu_viewBehind = 0x00000002;
		public static final int SlidingMenu_selectorDrawable = 0x0000000d;
		public static final int SlidingMenu_mode = 0x00000000;
		public static final int SlidingMenu_touchModeAbove = 0x00000006;
		public static final int SlidingMenu_behindScrollScale = 0x00000005;
		public static final int[] SlidingMenu = { 0x7f010082, 0x7f010083,
				0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088,
				0x7f010089, 0x7f01008a, 0x7f01008b, 0x7f01008c, 0x7f01008d,
				0x7f01008e, 0x7f01008f };

		public static final int SwitchButton_radius = 0x0000000f;
		public static final int SwitchButton_animationVelocity = 0x0000000e;
		public static final int SwitchButton_thumbColor = 0x0000000c;
		public static final int SwitchButton_thumb_height = 0x00000009;
		public static final int SwitchButton_onColor = 0x0000000a;
		public static final int SwitchButton_thumbDrawable = 0x00000002;
		public static final int SwitchButton_insetTop = 0x00000013;
		public static final int SwitchButton_measureFactor = 0x00000010;
		public static final int SwitchButton_thumb_marginRight = 0x00000007;
		public static final int SwitchButton_thumb_width = 0x00000008;
		public static final int SwitchButton_thumb_marginLeft = 0x00000006;
		public static final int SwitchButton_thumb_marginTop = 0x00000004;
		public static final int SwitchButton_insetBottom = 0x00000014;
		public static final int SwitchButton_insetLeft = 0x00000011;
		public static final int SwitchButton_thumb_margin = 0x00000003;
		public static final int SwitchButton_offColor = 0x0000000b;
		public static final int SwitchButton_onDrawable = 0x00000000;
		public static final int SwitchButton_offDrawable = 0x00000001;
		public static final int SwitchButton_thumb_marginBottom = 0x00000005;
		public static final int SwitchButton_insetRight = 0x00000012;
		public static final int SwitchButton_thumbPressedColor = 0x0000000d;
		public static final int[] SwitchButton = { 0x7f010090, 0x7f010091,
				0x7f010092, 0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096,
				0x7f010097, 0x7f010098, 0x7f010099, 0x7f01009a, 0x7f01009b,
				0x7f01009c, 0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0,
				0x7f0100a1, 0x7f0100a2, 0x7f0100a3, 0x7f0100a4 };

		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 0x00000005;
		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 0x00000004;
		public static final int com_facebook_like_view_com_facebook_style = 0x00000003;
		public static final int com_facebook_like_view_com_facebook_object_id = 0x00000001;
		public static final int com_facebook_like_view_com_facebook_foreground_color = 0x00000000;
		public static final int com_facebook_like_view_com_facebook_object_type = 0x00000002;
		public static final int[] com_facebook_like_view = { 0x7f0100a9,
				0x7f0100aa, 0x7f0100ab, 0x7f0100ac, 0x7f0100ad, 0x7f0100ae };

		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 0x00000003;
		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0x00000000;
		public static final int com_facebook_login_view_com_facebook_login_text = 0x00000001;
		public static final int com_facebook_login_view_com_facebook_logout_text = 0x00000002;
		public static final int[] com_facebook_login_view = { 0x7f0100af,
				0x7f0100b0, 0x7f0100b1, 0x7f0100b2 };

		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 0x00000001;
		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0x00000000;
		public static final int[] com_facebook_profile_picture_view = {
				0x7f0100b3, 0x7f0100b4 };

		public static final int recycler_divider_dividerDrawable = 0x00000000;
		public static final int[] recycler_divider = { 0x7f0100b5 };

		public static final int roundedimageview_border_inside_color = 0x00000002;
		public static final int roundedimageview_border_outside_color = 0x00000001;
		public static final int roundedimageview_border_thickness = 0x00000000;
		public static final int[] roundedimageview = { 0x7f0100b6, 0x7f0100b7,
				0x7f0100b8 };

		public static final int xToolbar_toolbar_title_color = 0x00000001;
		public static final int xToolbar_toolbar_back_drawable = 0x00000002;
		public static final int xToolbar_toolbar_bg_color = 0x00000000;
		public static final int[] xToolbar = { 0x7f0100b9, 0x7f0100ba,
				0x7f0100bb };

	}

}
