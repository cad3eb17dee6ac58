package com.lanveno.lssw.child;

public final class R {
    public static final class styleable {
        public static final int ActionButton_background = 2;
        public static final int ActionButton_direction = 0;
        public static final int ActionButton_ident = 1;
        public static final int[] ActionButton = {
 2130771969,
 2130771972,
 2130771973 };
        public static final int AllAppsGridView_texture = 0;
        public static final int[] AllAppsGridView = {
 2130771974 };
        public static final int AllAppsSlidingView_listSelector = 2;
        public static final int AllAppsSlidingView_pager_height = 1;
        public static final int AllAppsSlidingView_texture = 0;
        public static final int[] AllAppsSlidingView = {
 2130771974,
 2130771975,
 2130771976 };
        public static final int CellLayout_cellHeight = 1;
        public static final int CellLayout_cellWidth = 0;
        public static final int CellLayout_longAxisCells = 7;
        public static final int CellLayout_longAxisEndPadding = 3;
        public static final int CellLayout_longAxisStartPadding = 2;
        public static final int CellLayout_shortAxisCells = 6;
        public static final int CellLayout_shortAxisEndPadding = 5;
        public static final int CellLayout_shortAxisStartPadding = 4;
        public static final int[] CellLayout = {
 2130771977,
 2130771978,
 2130771979,
 2130771980,
 2130771981,
 2130771982,
 2130771983,
 2130771984 };
        public static final int CropImageView_highlightColor = 0;
        public static final int CropImageView_showHandles = 2;
        public static final int CropImageView_showThirds = 1;
        public static final int[] CropImageView = {
 2130771985,
 2130771986,
 2130771987 };
        public static final int CursorEditText_textCursorDrawable = 0;
        public static final int[] CursorEditText = {
 2130771988 };
        public static final int DeleteZone_direction = 0;
        public static final int[] DeleteZone = {
 2130771969 };
        public static final int DockBar_content = 1;
        public static final int DockBar_handle = 0;
        public static final int DockBar_position = 2;
        public static final int[] DockBar = {
 2130771989,
 2130771990,
 2130771991 };
        public static final int DonutProgress_donut_background_color = 10;
        public static final int DonutProgress_donut_finished_color = 3;
        public static final int DonutProgress_donut_finished_stroke_width = 4;
        public static final int DonutProgress_donut_max = 1;
        public static final int DonutProgress_donut_prefix_text = 8;
        public static final int DonutProgress_donut_progress = 0;
        public static final int DonutProgress_donut_suffix_text = 9;
        public static final int DonutProgress_donut_text_color = 7;
        public static final int DonutProgress_donut_text_size = 6;
        public static final int DonutProgress_donut_unfinished_color = 2;
        public static final int DonutProgress_donut_unfinished_stroke_width = 5;
        public static final int[] DonutProgress = {
 2130771992,
 2130771993,
 2130771994,
 2130771995,
 2130771996,
 2130771997,
 2130771998,
 2130771999,
 2130772000,
 2130772001,
 2130772002 };
        public static final int ExpandableLayout_contentLayout = 1;
        public static final int ExpandableLayout_duration = 2;
        public static final int ExpandableLayout_headerLayout = 0;
        public static final int[] ExpandableLayout = {
 2130772003,
 2130772004,
 2130772005 };
        public static final int Favorite_className = 0;
        public static final int Favorite_container = 10;
        public static final int Favorite_icon = 7;
        public static final int Favorite_packageName = 1;
        public static final int Favorite_screen = 2;
        public static final int Favorite_spanX = 5;
        public static final int Favorite_spanY = 6;
        public static final int Favorite_title = 8;
        public static final int Favorite_uri = 9;
        public static final int Favorite_x = 3;
        public static final int Favorite_y = 4;
        public static final int[] Favorite = {
 2130772006,
 2130772007,
 2130772008,
 2130772009,
 2130772010,
 2130772011,
 2130772012,
 2130772013,
 2130772014,
 2130772015,
 2130772016 };
        public static final int FloatingActionButton_floatingActionButtonColor = 0;
        public static final int FloatingActionButton_floatingActionButtonImplicitElevation = 2;
        public static final int FloatingActionButton_floatingActionButtonShadow = 3;
        public static final int FloatingActionButton_floatingActionButtonSize = 1;
        public static final int[] FloatingActionButton = {
 2130772017,
 2130772018,
 2130772019,
 2130772020 };
        public static final int HandleView_direction = 0;
        public static final int[] HandleView = {
 2130771969 };
        public static final int MiniLauncher_cellHeight = 1;
        public static final int MiniLauncher_cellWidth = 0;
        public static final int MiniLauncher_cells = 3;
        public static final int MiniLauncher_orientation = 2;
        public static final int[] MiniLauncher = {
 2130771977,
 2130771978,
 2130772021,
 2130772022 };
        public static final int MultiStateView_msv_emptyView = 1;
        public static final int MultiStateView_msv_errorView = 2;
        public static final int MultiStateView_msv_loadingView = 0;
        public static final int MultiStateView_msv_viewState = 3;
        public static final int[] MultiStateView = {
 2130772023,
 2130772024,
 2130772025,
 2130772026 };
        public static final int PagerSlidingTabStrip_pstsDividerColor = 5;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 7;
        public static final int PagerSlidingTabStrip_pstsDividerWidth = 6;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 1;
        public static final int PagerSlidingTabStrip_pstsIndicatorPadding = 2;
        public static final int PagerSlidingTabStrip_pstsPaddingMiddle = 10;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 8;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 12;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 11;
        public static final int PagerSlidingTabStrip_pstsTabSelectedTextColor = 15;
        public static final int PagerSlidingTabStrip_pstsTabTextAllCaps = 17;
        public static final int PagerSlidingTabStrip_pstsTabTextAlpha = 18;
        public static final int PagerSlidingTabStrip_pstsTabTextColor = 14;
        public static final int PagerSlidingTabStrip_pstsTabTextFontFamily = 19;
        public static final int PagerSlidingTabStrip_pstsTabTextSize = 13;
        public static final int PagerSlidingTabStrip_pstsTabTextStyle = 16;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 3;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
        public static final int[] PagerSlidingTabStrip = {
 2130772027,
 2130772028,
 2130772029,
 2130772030,
 2130772031,
 2130772032,
 2130772033,
 2130772034,
 2130772035,
 2130772036,
 2130772037,
 2130772038,
 2130772039,
 2130772040,
 2130772041,
 2130772042,
 2130772043,
 2130772044,
 2130772045,
 2130772046 };
        public static final int[] PercentLayout_Layout = {
 2130772047,
 2130772048,
 2130772049,
 2130772050,
 2130772051,
 2130772052,
 2130772053,
 2130772054,
 2130772055,
 2130772056 };
        public static final int PercentLayout_Layout_layout_aspectRatio = 9;
        public static final int PercentLayout_Layout_layout_heightPercent = 1;
        public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;
        public static final int PercentLayout_Layout_layout_marginEndPercent = 8;
        public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;
        public static final int PercentLayout_Layout_layout_marginPercent = 2;
        public static final int PercentLayout_Layout_layout_marginRightPercent = 5;
        public static final int PercentLayout_Layout_layout_marginStartPercent = 7;
        public static final int PercentLayout_Layout_layout_marginTopPercent = 4;
        public static final int PercentLayout_Layout_layout_widthPercent = 0;
        public static final int PolygonImageView_poly_border = 3;
        public static final int PolygonImageView_poly_border_color = 4;
        public static final int PolygonImageView_poly_border_width = 5;
        public static final int PolygonImageView_poly_corner_radius = 2;
        public static final int PolygonImageView_poly_rotation_angle = 1;
        public static final int PolygonImageView_poly_shadow = 6;
        public static final int PolygonImageView_poly_shadow_color = 7;
        public static final int PolygonImageView_poly_vertices = 0;
        public static final int[] PolygonImageView = {
 2130772057,
 2130772058,
 2130772059,
 2130772060,
 2130772061,
 2130772062,
 2130772063,
 2130772064 };
        public static final int PowerImageView_auto_play = 0;
        public static final int[] PowerImageView = {
 2130772065 };
        public static final int ProgressWheel_matProg_barColor = 1;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
        public static final int ProgressWheel_matProg_barWidth = 8;
        public static final int ProgressWheel_matProg_circleRadius = 6;
        public static final int ProgressWheel_matProg_fillRadius = 7;
        public static final int ProgressWheel_matProg_linearProgress = 9;
        public static final int ProgressWheel_matProg_progressIndeterminate = 0;
        public static final int ProgressWheel_matProg_rimColor = 2;
        public static final int ProgressWheel_matProg_rimWidth = 3;
        public static final int ProgressWheel_matProg_spinSpeed = 4;
        public static final int[] ProgressWheel = {
 2130772066,
 2130772067,
 2130772068,
 2130772069,
 2130772070,
 2130772071,
 2130772072,
 2130772073,
 2130772074,
 2130772075 };
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        public static final int[] PtrClassicHeader = {
 2130772076 };
        public static final int PtrFrameLayout_ptr_content = 1;
        public static final int PtrFrameLayout_ptr_duration_to_close = 5;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 6;
        public static final int PtrFrameLayout_ptr_duration_to_stay_complete = 7;
        public static final int PtrFrameLayout_ptr_header = 0;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 9;
        public static final int PtrFrameLayout_ptr_pull_to_refresh = 8;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        public static final int PtrFrameLayout_ptr_ratio_of_limit_height_to_pull = 4;
        public static final int PtrFrameLayout_ptr_resistance = 2;
        public static final int[] PtrFrameLayout = {
 2130772077,
 2130772078,
 2130772079,
 2130772080,
 2130772081,
 2130772082,
 2130772083,
 2130772084,
 2130772085,
 2130772086 };
        public static final int SimpleTagImageView_simple_corner_distance = 0;
        public static final int SimpleTagImageView_simple_tag_background_color = 2;
        public static final int SimpleTagImageView_simple_tag_enable = 7;
        public static final int SimpleTagImageView_simple_tag_orientation = 6;
        public static final int SimpleTagImageView_simple_tag_round_radius = 8;
        public static final int SimpleTagImageView_simple_tag_text = 3;
        public static final int SimpleTagImageView_simple_tag_textColor = 5;
        public static final int SimpleTagImageView_simple_tag_textSize = 4;
        public static final int SimpleTagImageView_simple_tag_width = 1;
        public static final int[] SimpleTagImageView = {
 2130772087,
 2130772088,
 2130772089,
 2130772090,
 2130772091,
 2130772092,
 2130772093,
 2130772094,
 2130772095 };
        public static final int SliderView_slideDirections = 0;
        public static final int SliderView_targetDistance = 1;
        public static final int[] SliderView = {
 2130772096,
 2130772097 };
        public static final int SlidingMenu_behindOffset = 3;
        public static final int SlidingMenu_behindScrollScale = 5;
        public static final int SlidingMenu_behindWidth = 4;
        public static final int SlidingMenu_fadeDegree = 11;
        public static final int SlidingMenu_fadeEnabled = 10;
        public static final int SlidingMenu_mode = 0;
        public static final int SlidingMenu_selectorDrawable = 13;
        public static final int SlidingMenu_selectorEnabled = 12;
        public static final int SlidingMenu_shadowDrawable = 8;
        public static final int SlidingMenu_shadowWidth = 9;
        public static final int SlidingMenu_touchModeAbove = 6;
        public static final int SlidingMenu_touchModeBehind = 7;
        public static final int SlidingMenu_viewAbove = 1;
        public static final int SlidingMenu_viewBehind = 2;
        public static final int[] SlidingMenu = {
 2130772098,
 2130772099,
 2130772100,
 2130772101,
 2130772102,
 2130772103,
 2130772104,
 2130772105,
 2130772106,
 2130772107,
 2130772108,
 2130772109,
 2130772110,
 2130772111 };
        public static final int SwitchButton_animationVelocity = 14;
        public static final int SwitchButton_insetBottom = 20;
        public static final int SwitchButton_insetLeft = 17;
        public static final int SwitchButton_insetRight = 18;
        public static final int SwitchButton_insetTop = 19;
        public static final int SwitchButton_measureFactor = 16;
        public static final int SwitchButton_offColor = 11;
        public static final int SwitchButton_offDrawable = 1;
        public static final int SwitchButton_onColor = 10;
        public static final int SwitchButton_onDrawable = 0;
        public static final int SwitchButton_radius = 15;
        public static final int SwitchButton_thumbColor = 12;
        public static final int SwitchButton_thumbDrawable = 2;
        public static final int SwitchButton_thumbPressedColor = 13;
        public static final int SwitchButton_thumb_height = 9;
        public static final int SwitchButton_thumb_margin = 3;
        public static final int SwitchButton_thumb_marginBottom = 5;
        public static final int SwitchButton_thumb_marginLeft = 6;
        public static final int SwitchButton_thumb_marginRight = 7;
        public static final int SwitchButton_thumb_marginTop = 4;
        public static final int SwitchButton_thumb_width = 8;
        public static final int[] SwitchButton = {
 2130772112,
 2130772113,
 2130772114,
 2130772115,
 2130772116,
 2130772117,
 2130772118,
 2130772119,
 2130772120,
 2130772121,
 2130772122,
 2130772123,
 2130772124,
 2130772125,
 2130772126,
 2130772127,
 2130772128,
 2130772129,
 2130772130,
 2130772131,
 2130772132 };
        public static final int WidgetProgressBar_max = 0;
        public static final int WidgetProgressBar_progress = 1;
        public static final int WidgetProgressBar_progressdrawable = 2;
        public static final int[] WidgetProgressBar = {
 2130772133,
 2130772134,
 2130772135 };
        public static final int Workspace_defaultScreen = 0;
        public static final int[] Workspace = {
 2130772136 };
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        public static final int com_facebook_like_view_com_facebook_style = 3;
        public static final int[] com_facebook_like_view = {
 2130772137,
 2130772138,
 2130772139,
 2130772140,
 2130772141,
 2130772142 };
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public static final int[] com_facebook_login_view = {
 2130772143,
 2130772144,
 2130772145,
 2130772146 };
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
        public static final int[] com_facebook_profile_picture_view = {
 2130772147,
 2130772148 };
        public static final int recycler_divider_dividerDrawable = 0;
        public static final int[] recycler_divider = {
 2130772149 };
        public static final int roundedimageview_border_inside_color = 2;
        public static final int roundedimageview_border_outside_color = 1;
        public static final int roundedimageview_border_thickness = 0;
        public static final int[] roundedimageview = {
 2130772150,
 2130772151,
 2130772152 };
        public static final int xToolbar_toolbar_back_drawable = 2;
        public static final int xToolbar_toolbar_bg_color = 0;
        public static final int xToolbar_toolbar_title_color = 1;
        public static final int[] xToolbar = {
 2130772153,
 2130772154,
 2130772155 };
    }

    public static final class xml {
        public static final int counter_filter = 0x7f050000;
        public static final int debugging_settings = 0x7f050001;
        public static final int default_workspace = 0x7f050002;
        public static final int device_admin = 0x7f050003;
        public static final int grade = 0x7f050004;
        public static final int launcher_settings = 0x7f050005;
        public static final int level = 0x7f050006;
        public static final int qwerty = 0x7f050007;
        public static final int sc_default_workspace = 0x7f050008;
        public static final int subject = 0x7f050009;
        public static final int symbols = 0x7f05000a;
    }
}
