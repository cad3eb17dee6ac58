package com.melsarel.child;

public final class R {

    public static final class xml {
        public static final int level = 2131034118;
        public static final int grade = 2131034116;
        public static final int subject = 2131034121;
        public static final int symbols = 2131034122;
        public static final int qwerty = 2131034119;
    }

    public static final class styleable {
        public static final int[] ExpandableLayout = {
                2130772003, 2130772004, 2130772005
        };
        public static final int ExpandableLayout_headerLayout = 0;
        public static final int ExpandableLayout_contentLayout = 1;
        public static final int ExpandableLayout_duration = 2;

        public static final int[] FloatingActionButton = {
                2130772017, 2130772018, 2130772019, 2130772020
        };
        public static final int FloatingActionButton_floatingActionButtonColor = 0;
        public static final int FloatingActionButton_floatingActionButtonSize = 1;
        public static final int FloatingActionButton_floatingActionButtonImplicitElevation = 2;
        public static final int FloatingActionButton_floatingActionButtonShadow = 3;

        public static final int[] MultiStateView = {
                2130772023, 2130772024, 2130772025, 2130772026
        };
        public static final int MultiStateView_msv_loadingView = 0;
        public static final int MultiStateView_msv_emptyView = 1;
        public static final int MultiStateView_msv_errorView = 2;
        public static final int MultiStateView_msv_viewState = 3;

        public static final int[] PagerSlidingTabStrip = {
                2130772027, 2130772028, 2130772029, 2130772030, 2130772031,
                2130772032, 2130772033, 2130772034, 2130772035, 2130772036,
                2130772037, 2130772038, 2130772039, 2130772040, 2130772041,
                2130772042, 2130772043, 2130772044, 2130772045, 2130772046
        };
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
                2130772047, 2130772048, 2130772049, 2130772050, 2130772051,
                2130772052, 2130772053, 2130772054, 2130772055, 2130772056
        };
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
                2130772057, 2130772058, 2130772059, 2130772060, 2130772061,
                2130772062, 2130772063, 2130772064
        };
        public static final int PolygonImageView_poly_vertices = 0;
        public static final int PolygonImageView_poly_rotation_angle = 1;
        public static final int PolygonImageView_poly_corner_radius = 2;
        public static final int PolygonImageView_poly_border = 3;
        public static final int PolygonImageView_poly_border_color = 4;
        public static final int PolygonImageView_poly_border_width = 5;
        public static final int PolygonImageView_poly_shadow = 6;
        public static final int PolygonImageView_poly_shadow_color = 7;

        public static final int[] PowerImageView = {
                2130772065
        };
        public static final int PowerImageView_auto_play = 0;

        public static final int[] ProgressWheel = {
                2130772066, 2130772067, 2130772068, 2130772069, 2130772070,
                2130772071, 2130772072, 2130772073, 2130772074, 2130772075
        };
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
                2130772076
        };
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;

        public static final int[] PtrFrameLayout = {
                2130772077, 2130772078, 2130772079, 2130772080, 2130772081,
                2130772082, 2130772083, 2130772084, 2130772085, 2130772086
        };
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
                2130772087, 2130772088, 2130772089, 2130772090, 2130772091,
                2130772092, 2130772093, 2130772094, 2130772095
        };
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
                2130772098, 2130772099, 2130772100, 2130772101, 2130772102,
                2130772103, 2130772104, 2130772105, 2130772106, 2130772107,
                2130772108, 2130772109, 2130772110, 2130772111
        };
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
                2130772112, 2130772113, 2130772114, 2130772115, 2130772116,
                2130772117, 2130772118, 2130772119, 2130772120, 2130772121,
                2130772122, 2130772123, 2130772124, 2130772125, 2130772126,
                2130772127, 2130772128, 2130772129, 2130772130, 2130772131,
                2130772132
        };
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
                2130772137, 2130772138, 2130772139, 2130772140, 2130772141, 2130772142
        };
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        public static final int com_facebook_like_view_com_facebook_style = 3;
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;

        public static final int[] com_facebook_login_view = {
                2130772143, 2130772144, 2130772145, 2130772146
        };
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;

        public static final int[] com_facebook_profile_picture_view = {
                2130772147, 2130772148
        };
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;

        public static final int[] recycler_divider = {
                2130772149
        };
        public static final int recycler_divider_dividerDrawable = 0;

        public static final int[] roundedimageview = {
                2130772150, 2130772151, 2130772152
        };
        public static final int roundedimageview_border_thickness = 0;
        public static final int roundedimageview_border_outside_color = 1;
        public static final int roundedimageview_border_inside_color = 2;

        public static final int[] xToolbar = {
                2130772153, 2130772154, 2130772155
        };
        public static final int xToolbar_toolbar_bg_color = 0;
        public static final int xToolbar_toolbar_title_color = 1;
        public static final int xToolbar_toolbar_back_drawable = 2;

        public static final int CropImageView_highlightColor = 0;
        public static final int CropImageView_showThirds = 1;
        public static final int CropImageView_showHandles = 2;

        public static final int CursorEditText_textCursorDrawable = 0;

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

        public static final int[] CropImageView = {
                2130771985, 2130771986, 2130771987
        };
        public static final int[] CursorEditText = {
                2130771988
        };
        public static final int[] DonutProgress = {
                2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997,
                2130771998, 2130771999, 2130772000, 2130772001, 2130772002
        };
    }

    public static final class style {
        public static final int ACPLDialog = 2131623936;
        public static final int AppBaseTheme = 2131623938;
        public static final int AppTheme = 2131623939;
        public static final int AppTheme_material = 2131623940;
        public static final int CustomWindowTitleBackground = 2131623942;
        public static final int DefaultRootLayout = 2131623943;
        public static final int DefaultText = 2131623944;
        public static final int FloatingActionButton = 2131623946;
        public static final int FloatingActionButton_Dark = 2131623947;
        public static final int FloatingActionButton_Dark_Mini = 2131623948;
        public static final int FloatingActionButton_Light = 2131623949;
        public static final int FloatingActionButton_Light_Mini = 2131623950;
        public static final int FloatingActionButton_Mini = 2131623951;
        public static final int LocationHistoryPlace = 2131623952;
        public static final int MessengerButton = 2131623953;
        public static final int MessengerButtonText = 2131623960;
        public static final int MessengerButtonText_Blue = 2131623961;
        public static final int MessengerButtonText_Blue_Large = 2131623962;
        public static final int MessengerButtonText_Blue_Small = 2131623963;
        public static final int MessengerButtonText_White = 2131623964;
        public static final int MessengerButtonText_White_Large = 2131623965;
        public static final int MessengerButtonText_White_Small = 2131623966;
        public static final int MessengerButton_Blue = 2131623954;
        public static final int MessengerButton_Blue_Large = 2131623955;
        public static final int MessengerButton_Blue_Small = 2131623956;
        public static final int MessengerButton_White = 2131623957;
        public static final int MessengerButton_White_Large = 2131623958;
        public static final int MessengerButton_White_Small = 2131623959;
        public static final int MyDialog = 2131623967;
        public static final int NoTitleBar = 2131623968;
        public static final int NotificationText = 2131623969;
        public static final int NotificationTitle = 2131623970;
        public static final int QuickActionAboveAnimation = 2131623971;
        public static final int QuickActionBelowAnimation = 2131623972;
        public static final int SuperActivityToast_Button_Button = 2131623974;
        public static final int SuperActivityToast_Button_Divider = 2131623975;
        public static final int SuperActivityToast_Button_RootLayout = 2131623976;
        public static final int SuperActivityToast_Button_TextView = 2131623977;
        public static final int SuperActivityToast_ProgressHorizontal_ProgressBar = 2131623978;
        public static final int SuperActivityToast_ProgressHorizontal_RootLayout = 2131623979;
        public static final int SuperActivityToast_ProgressHorizontal_TextView = 2131623980;
        public static final int SuperActivityToast_Progress_ProgressBar = 2131623981;
        public static final int SuperActivityToast_Progress_TextView = 2131623982;
        public static final int SuperCardToast_Button_RootLayout = 2131623983;
        public static final int Theme_UMDefault = 2131623985;
        public static final int Theme_UMDialog = 2131623986;
        public static final int activity_slide = 2131623991;
        public static final int ampm_label = 2131623992;
        public static final int appMarketMenuItem = 2131623995;
        public static final int appMarketMenuTitle = 2131623996;
        public static final int appMarketSettingItem = 2131623997;
        public static final int appMarketSettingTitle = 2131623998;
        public static final int app_market_radio_button_style = 2131623999;
        public static final int app_market_radio_group_style_top_bg = 2131624000;
        public static final int bottom_operate_btn = 2131624002;
        public static final int bottom_operate_btn_green = 2131624003;
        public static final int bottom_operate_btn_red = 2131624004;
        public static final int bottom_operate_lly = 2131624005;
        public static final int bottom_sheet_in_out = 2131624006;
        public static final int bottom_sheet_transparent = 2131624007;
        public static final int com_facebook_button = 2131624008;
        public static final int com_facebook_button_like = 2131624009;
        public static final int com_facebook_button_send = 2131624010;
        public static final int com_facebook_button_share = 2131624011;
        public static final int com_facebook_loginview_default_style = 2131624012;
        public static final int com_facebook_loginview_silver_style = 2131624013;
        public static final int common_btn = 2131624014;
        public static final int dialog_protect_eyes;
        public static final int dialog_transparent = 2131624016;
        public static final int download_progressbar_bottom_style = 2131624017;
        public static final int download_progressbar_style = 2131624018;
        public static final int download_radio_choose_type = 2131624019;
        public static final int font_333_style = 2131624020;
        public static final int font_black_style = 2131624021;
        public static final int font_light_black_style = 2131624022;
        public static final int font_light_gray_style = 2131624023;
        public static final int font_light_green_style = 2131624024;
        public static final int font_white_big_style = 2131624025;
        public static final int font_white_style = 2131624026;
        public static final int listitem_lly = 2131624027;
        public static final int listview_style_market = 2131624028;
        public static final int main_tab_week = 2131624030;
        public static final int negative_btn = 2131624031;
        public static final int operate_btn_red = 2131624032;
        public static final int progressBarHorizontal_color = 2131624035;
        public static final int radio_group_style = 2131624037;
        public static final int radio_group_style_market_tab = 2131624038;
        public static final int ratingbar_style = 2131624039;
        public static final int read_menu_font = 2131624040;
        public static final int screen_contact_style = 2131624041;
        public static final int shadow_textview = 2131624042;
        public static final int specific_timeset_dialog = 2131624043;
        public static final int switchButton_material = 2131624044;
        public static final int test = 2131624045;
        public static final int time_label = 2131624047;
        public static final int time_title = 2131624048;
        public static final int toolbar_btn = 2131624049;
        public static final int tooltip_bubble_text = 2131624050;
        public static final int translucent_activity_style = 2131624051;
        public static final int transparentDialogTheme;
        public static final int umeng_socialize_action_bar_item_im = 2131624055;
        public static final int umeng_socialize_action_bar_item_tv = 2131624056;
        public static final int umeng_socialize_action_bar_itemlayout = 2131624057;
        public static final int umeng_socialize_dialog_anim_fade = 2131624058;
        public static final int umeng_socialize_dialog_animations = 2131624059;
        public static final int umeng_socialize_divider = 2131624060;
        public static final int umeng_socialize_edit_padding = 2131624061;
        public static final int umeng_socialize_list_item = 2131624062;
        public static final int umeng_socialize_popup_dialog = 2131624063;
        public static final int umeng_socialize_popup_dialog_anim = 2131624064;
        public static final int umeng_socialize_shareboard_animation = 2131624065;
        public static final int website_blacklist_item = 2131624066;
        public static final int website_manager_tab = 2131624067;
        public static final int windowTitleSize = 2131624068;

        static {
            dialog_protect_eyes = 2131624015;
            transparentDialogTheme = 2131624052;
        }
    }

    public static final class string {
        public static final int app_name=2131558424;
        public static final int application_name;
        public static final int applications=2131558428;
        public static final int action_settings=2131558408;
        public static final int answer=2131558419;
        public static final int answer_discription=2131558420;
        public static final int all=2131558413;
        public static final int all_subject=2131558416;
        public static final int all_version=2131558417;
        public static final int all_grade=2131558415;
        public static final int biology=2131558429;
        public static final int book_city=2131558430;
        public static final int book_not_exists=2131558431;
        public static final int ampm_circle_radius_multiplier=2131558418;
        public static final int address_error=2131558410;
        public static final int app_picker_name=2131558425;
        public static final int app_market=2131558422;
        public static final int apk_trash=2131558421;
    }
}
