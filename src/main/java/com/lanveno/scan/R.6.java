package com.lanveno.scan;

public final class R {

    public static final class color {
        public static final int account_registered=0x7f090002;
        public static final int activate_text_color=0x7f090005;
        public static final int ampm_text_color=0x7f090007;
        /** app manager classify title
         */
        public static final int app_manager_color=0x7f090008;
        /** APP市场分割线颜色
         */
        public static final int app_market_divider_line=0x7f090009;
        public static final int app_market_menu_bg=0x7f09000a;
        public static final int app_market_menu_hard_bg=0x7f09000b;
        /** APP市场titlebar背景
         */
        public static final int app_market_title_bar_bg=0x7f09000c;
        public static final int app_market_top_tab_gray_bg=0x7f09000d;
        public static final int appwidget_error_color=0x7f09000e;
        public static final int background_beige=0x7f090010;
        public static final int black=0x7f090012;
        public static final int black_semi=0x7f090014;
        public static final int blue_book_city=0x7f090017;
        public static final int bottom_gridview_item_text_color=0x7f090018;
        public static final int bottom_gridview_item_text_color_child=0x7f090019;
        public static final int btn_green_textcolor=0x7f09001a;
        public static final int btn_red_textcolor=0x7f09001b;
        public static final int bubble_dark_background=0x7f09001c;
        public static final int child_guide_background=0x7f09001d;
        public static final int child_guide_content=0x7f09001e;
        public static final int choose_application_softname_text_color=0x7f09001f;
        public static final int choose_application_softname_text_color_child=0x7f090020;
        public static final int choose_list_bg=0x7f090021;
        public static final int colorAccent=0x7f090022;
        public static final int colorPrimary=0x7f090023;
        public static final int colorPrimaryDark=0x7f090024;
        public static final int color_0abd81=0x7f090025;
        public static final int color_999999=0x7f090027;
        public static final int color_F2F2F2=0x7f090028;
        public static final int color_FFCC33=0x7f090029;
        public static final int color_toolbar_bg=0x7f09002b;
        public static final int com_facebook_blue=0x7f09002c;
        public static final int com_facebook_button_background_color=0x7f09002d;
        public static final int com_facebook_button_background_color_disabled=0x7f09002e;
        public static final int com_facebook_button_background_color_pressed=0x7f09002f;
        public static final int com_facebook_button_like_background_color_selected=0x7f090030;
        public static final int com_facebook_button_login_silver_background_color=0x7f090031;
        public static final int com_facebook_button_login_silver_background_color_pressed=0x7f090032;
        public static final int com_facebook_button_send_background_color=0x7f090033;
        public static final int com_facebook_button_send_background_color_pressed=0x7f090034;
        public static final int com_facebook_likeboxcountview_border_color=0x7f090035;
        public static final int com_facebook_likeboxcountview_text_color=0x7f090036;
        public static final int com_facebook_likeview_text_color=0x7f090037;
        public static final int com_facebook_share_button_text_color=0x7f090038;
        public static final int common_use_list_item_text_color=0x7f090039;
        public static final int common_use_list_item_text_color_child=0x7f09003a;
        public static final int contact_list_name_disable=0x7f09003b;
        public static final int contact_list_name_enable=0x7f09003c;
        public static final int contents_text=0x7f09003e;
        public static final int corColor=0x7f09003f;
        public static final int dark_gray=0x7f090040;
        public static final int default_common_btn_text_color=0x7f090041;
        public static final int default_common_btn_text_color_child=0x7f090042;
        public static final int default_common_text_color=0x7f090043;
        public static final int default_common_text_color_child=0x7f090044;
        public static final int delete_color_filter=0x7f090045;
        public static final int divider_line_color=0x7f090046;
        public static final int drawer_text_color=0x7f090047;
        public static final int edit_color_hint=0x7f090048;
        public static final int edit_cursor_color=0x7f090049;
        public static final int encode_view=0x7f09004a;
        public static final int exam_tab_textcolor=0x7f0900eb;
        public static final int file_name=0x7f09004b;
        public static final int folder_application_title_text_color=0x7f09004c;
        public static final int folder_application_title_text_color_child=0x7f09004d;
        public static final int folder_folder_item_text_color=0x7f09004e;
        public static final int folder_folder_title_text_color=0x7f09004f;
        public static final int folder_folder_title_text_color_child=0x7f090050;
        public static final int folder_preview_pager_normal=0x7f090051;
        public static final int folder_preview_pager_pressed=0x7f090052;
        public static final int frameColor=0x7f090053;
        public static final int gesture_color=0x7f090054;
        public static final int global_theme_color=0x7f090055;
        public static final int global_theme_color_light=0x7f090058;
        public static final int green=0x7f09005b;
        public static final int grey=0x7f09005d;
        public static final int grid_dark_background=0x7f090060;
        public static final int halfTransparent=0x7f090061;
        public static final int header_textcolor=0x7f090062;
        public static final int invited_friend_invited=0x7f090063;
        public static final int invited_friend_send=0x7f090064;
        public static final int item_question_history_text=0x7f090065;
        public static final int light_black=0x7f090066;
        public static final int light_gray=0x7f090067;
        public static final int login_alert_color=0x7f09006a;
        public static final int login_bg_color=0x7f09006b;
        public static final int login_btn_text_select=0x7f0900ec;
        public static final int main_album=0x7f09006e;
        public static final int market_bottom_radio_button_text_color=0x7f0900ed;
        public static final int market_choose_type_textcolor=0x7f0900ee;
        public static final int market_radio_button_text_color=0x7f0900ef;
        /** 市场顶部tab未选中字色
         */
        public static final int market_tab_normal=0x7f09006f;
        public static final int market_top_radio_button_text_color=0x7f0900f0;
        public static final int mylauncher_settings_bg=0x7f090070;
        public static final int mylauncher_settings_bg_child=0x7f090071;
        public static final int mylauncher_settings_item_bg=0x7f090072;
        public static final int mylauncher_settings_item_bg_child=0x7f090073;
        public static final int mylauncher_settings_item_first_text_color=0x7f090074;
        public static final int mylauncher_settings_item_first_text_color_child=0x7f090075;
        public static final int mylauncher_settings_item_other_text_color=0x7f090076;
        public static final int mylauncher_settings_item_other_text_color_child=0x7f090077;
        public static final int mylauncher_settings_item_second_text_color=0x7f090078;
        public static final int mylauncher_settings_item_second_text_color_child=0x7f090079;
        public static final int numbers_text_color=0x7f09007a;
        public static final int outline_child_unselected=0x7f09007c;
        public static final int outlint_selected=0x7f09007d;
        public static final int payment_background=0x7f09007e;
        public static final int possible_result_points=0x7f09007f;
        public static final int psts_bg_tab_pressed=0x7f090080;
        public static final int quick_action_item_default=0x7f090081;
        public static final int quick_action_item_selected=0x7f090082;
        public static final int quick_switch_dialog_text_color=0x7f090083;
        public static final int quick_switch_dialog_text_color_child=0x7f090084;
        public static final int quickaction_item_text_clor_disable=0x7f090085;
        public static final int quickaction_item_text_clor_disable_child=0x7f090086;
        public static final int quickaction_item_text_clor_enable=0x7f090087;
        public static final int quickaction_item_text_clor_enable_child=0x7f090088;
        public static final int read_book_bg=0x7f090089;
        public static final int read_detail_bg=0x7f09008a;
        public static final int read_detail_full_bg=0x7f09008b;
        public static final int reader_bottom_disable=0x7f09008c;
        public static final int reader_bottom_enable=0x7f09008d;
        public static final int red_dot=0x7f09008f;
        public static final int result_minor_text=0x7f090090;
        public static final int result_points=0x7f090091;
        public static final int result_text=0x7f090092;
        public static final int result_view=0x7f090093;
        public static final int search_hint=0x7f090097;
        public static final int seekbar_dialog_text_color=0x7f090098;
        public static final int seekbar_dialog_text_color_child=0x7f090099;
        public static final int setting_parent_manager_text_color=0x7f09009a;
        public static final int setting_parent_manager_text_color_child=0x7f09009b;
        public static final int settings_bg=0x7f09009c;
        public static final int settings_bg_child=0x7f09009d;
        public static final int settings_item_text_color=0x7f09009e;
        public static final int settings_item_text_color_child=0x7f09009f;
        public static final int snag_callout_color=0x7f0900a0;
        public static final int status_text=0x7f0900a1;
        public static final int subject_selected=0x7f0900a2;
        public static final int text_color_11b3be=0x7f0900a3;
        public static final int text_color_3cad98=0x7f0900a4;
        public static final int text_color_4dbfaa=0x7f0900a6;
        public static final int text_color_525252=0x7f0900a7;
        public static final int text_color_66cfa4=0x7f0900a8;
        public static final int text_color_727272=0x7f0900a9;
        public static final int text_color_7ec5fc=0x7f0900aa;
        public static final int text_color_929292=0x7f0900ab;
        public static final int text_seleted=0x7f0900af;
        public static final int text_unselete=0x7f0900b0;
        public static final int theme_choose_type_textcolor=0x7f0900f3;
        public static final int toolbar_text_select=0x7f0900f4;
        public static final int top_background=0x7f0900b1;
        public static final int top_text=0x7f0900b2;
        public static final int top_toolbar_item_text_color_selected=0x7f0900b3;
        public static final int top_toolbar_item_text_color_selected_child=0x7f0900b4;
        public static final int top_toolbar_item_text_color_unselected=0x7f0900b5;
        public static final int top_toolbar_item_text_color_unselected_child=0x7f0900b6;
        public static final int transparent=0x7f0900b9;
        public static final int umeng_socialize_color_group=0x7f0900bd;
        public static final int umeng_socialize_comments_bg=0x7f0900be;
        public static final int umeng_socialize_divider=0x7f0900bf;
        public static final int umeng_socialize_edit_bg=0x7f0900c0;
        public static final int umeng_socialize_grid_divider_line=0x7f0900c1;
        public static final int umeng_socialize_list_item_bgcolor=0x7f0900c2;
        public static final int umeng_socialize_list_item_textcolor=0x7f0900c3;
        public static final int umeng_socialize_text_friends_list=0x7f0900c4;
        public static final int umeng_socialize_text_share_content=0x7f0900c5;
        public static final int umeng_socialize_text_time=0x7f0900c6;
        public static final int umeng_socialize_text_title=0x7f0900c7;
        public static final int umeng_socialize_text_ucenter=0x7f0900c8;
        public static final int umeng_socialize_ucenter_bg=0x7f0900c9;
        public static final int unactivate_text_color=0x7f0900ca;
        public static final int uncertain_gesture_color=0x7f0900cb;
        public static final int viewfinder_border=0x7f0900cd;
        public static final int viewfinder_laser=0x7f0900ce;
        public static final int viewfinder_mask=0x7f0900cf;
        public static final int web_fragment_text=0x7f0900d0;
        public static final int web_url=0x7f0900d1;
        public static final int wheel_selected=0x7f0900d2;
        public static final int wheel_unselected=0x7f0900d3;
        public static final int white=0x7f0900d4;
        public static final int white_light_semi=0x7f0900d5;
        public static final int white_semi=0x7f0900d6;
        public static final int widget_app_author_text_color=0x7f0900d7;
        public static final int widget_app_author_text_color_child=0x7f0900d8;
        public static final int widget_app_softname_text_color=0x7f0900d9;
        public static final int widget_app_softname_text_color_child=0x7f0900da;
        public static final int widget_app_softsize_text_color=0x7f0900db;
        public static final int widget_app_softsize_text_color_child=0x7f0900dc;
        public static final int widget_app_viewpager_btn_selected=0x7f0900dd;
        public static final int widget_app_viewpager_btn_selected_child=0x7f0900de;
        public static final int widget_app_viewpager_btn_unselected=0x7f0900df;
        public static final int widget_app_viewpager_btn_unselected_child=0x7f0900e0;
        public static final int widget_push_sms_text_color=0x7f0900e1;
        public static final int widget_push_sms_text_color_child=0x7f0900e2;
        public static final int widget_title_text_color=0x7f0900e3;
        public static final int widget_title_text_color_child=0x7f0900e4;
        public static final int widget_weather_choose_city_item_text_color=0x7f0900e5;
        public static final int widget_weather_choose_city_item_text_color_child=0x7f0900e6;
        public static final int widget_weather_text_color=0x7f0900e7;
        public static final int widget_weather_text_color_child=0x7f0900e8;
        public static final int window_background=0x7f0900e9;
    }

    public static final class attr {
        /**
         * Speed when animating from one touch mode to the other
         */
        public static final int animationVelocity=0x7f01009e;
        public static final int behindOffset=0x7f010085;
        public static final int behindScrollScale=0x7f010087;
        /** 侧滑菜单宽度，dimension类型
         */
        public static final int behindWidth=0x7f010086;
        /**  内圆圆环的颜色 
         */
        public static final int border_inside_color=0x7f0100b8;
        /**  外圆圆环的颜色 
         */
        public static final int border_outside_color=0x7f0100b7;
        /**  外圆圆环的厚度 
         */
        public static final int border_thickness=0x7f0100b6;
        /** Places the view as a sibling of the login button.
         */
        public static final int com_facebook_auxiliary_view_position=0x7f0100ad;
        public static final int com_facebook_confirm_logout=0x7f0100af;
        public static final int com_facebook_foreground_color=0x7f0100a9;
        public static final int com_facebook_horizontal_alignment=0x7f0100ae;
        public static final int com_facebook_is_cropped=0x7f0100b4;
        public static final int com_facebook_login_text=0x7f0100b0;
        public static final int com_facebook_logout_text=0x7f0100b1;
        /** An id object representing the object to Like.
         */
        public static final int com_facebook_object_id=0x7f0100aa;
        /** The type the object referred to by the id.
         */
        public static final int com_facebook_object_type=0x7f0100ab;
        public static final int com_facebook_preset_size=0x7f0100b3;
        /** The visual style of the Send button. One of the values in the SendButton.Style enum.
         */
        public static final int com_facebook_style=0x7f0100ac;
        public static final int com_facebook_tooltip_mode=0x7f0100b2;
        public static final int contentLayout=0x7f010024;
        public static final int cropImageStyle=0x7f010000;
        public static final int dividerDrawable=0x7f0100b5;
        public static final int donut_background_color=0x7f010022;
        /** 已完成部分的颜色
         */
        public static final int donut_finished_color=0x7f01001b;
        /** 已完成部分的圆环宽度
         */
        public static final int donut_finished_stroke_width=0x7f01001c;
        /** 进度的最大值（包含已完成和未完成）
         */
        public static final int donut_max=0x7f010019;
        /** 字体前缀
         */
        public static final int donut_prefix_text=0x7f010020;
        /** 当前进度
         */
        public static final int donut_progress=0x7f010018;
        /** 字体后缀
         */
        public static final int donut_suffix_text=0x7f010021;
        /** 字体颜色
         */
        public static final int donut_text_color=0x7f01001f;
        /** 字体大小
         */
        public static final int donut_text_size=0x7f01001e;
        /** 未完成部分的颜色
         */
        public static final int donut_unfinished_color=0x7f01001a;
        /** 未完成部分的圆环宽度
         */
        public static final int donut_unfinished_stroke_width=0x7f01001d;
        public static final int duration=0x7f010025;
        public static final int fadeDegree=0x7f01008d;
        public static final int fadeEnabled=0x7f01008c;
        public static final int floatingActionButtonColor=0x7f010031;
        public static final int floatingActionButtonImplicitElevation=0x7f010033;
        public static final int floatingActionButtonShadow=0x7f010034;
        public static final int floatingActionButtonSize=0x7f010032;
        public static final int floatingActionButtonStyle=0x7f010002;
        public static final int headerLayout=0x7f010023;
        public static final int highlightColor=0x7f010011;
        public static final int insetBottom=0x7f0100a4;
        public static final int insetLeft=0x7f0100a1;
        public static final int insetRight=0x7f0100a2;
        public static final int insetTop=0x7f0100a3;
        public static final int layout_aspectRatio=0x7f010058;
        public static final int layout_heightPercent=0x7f010050;
        public static final int layout_marginBottomPercent=0x7f010055;
        public static final int layout_marginEndPercent=0x7f010057;
        public static final int layout_marginLeftPercent=0x7f010052;
        public static final int layout_marginPercent=0x7f010051;
        public static final int layout_marginRightPercent=0x7f010054;
        public static final int layout_marginStartPercent=0x7f010056;
        public static final int layout_marginTopPercent=0x7f010053;
        public static final int layout_widthPercent=0x7f01004f;
        public static final int matProg_barColor=0x7f010063;
        public static final int matProg_barSpinCycleTime=0x7f010067;
        public static final int matProg_barWidth=0x7f01006a;
        public static final int matProg_circleRadius=0x7f010068;
        public static final int matProg_fillRadius=0x7f010069;
        public static final int matProg_linearProgress=0x7f01006b;
        public static final int matProg_progressIndeterminate=0x7f010062;
        public static final int matProg_rimColor=0x7f010064;
        public static final int matProg_rimWidth=0x7f010065;
        public static final int matProg_spinSpeed=0x7f010066;
        public static final int measureFactor=0x7f0100a0;
        public static final int mode=0x7f010082;
        public static final int msv_emptyView=0x7f010038;
        public static final int msv_errorView=0x7f010039;
        public static final int msv_loadingView=0x7f010037;
        public static final int msv_viewState=0x7f01003a;
        public static final int offColor=0x7f01009b;
        public static final int offDrawable=0x7f010091;
        public static final int onColor=0x7f01009a;
        public static final int onDrawable=0x7f010090;
        public static final int poly_border=0x7f01005c;
        public static final int poly_border_color=0x7f01005d;
        public static final int poly_border_width=0x7f01005e;
        public static final int poly_corner_radius=0x7f01005b;
        public static final int poly_rotation_angle=0x7f01005a;
        public static final int poly_shadow=0x7f01005f;
        public static final int poly_shadow_color=0x7f010060;
        public static final int poly_vertices=0x7f010059;
        public static final int polygonImageViewStyle=0x7f010003;
        public static final int pstsDividerColor=0x7f010040;
        public static final int pstsDividerPadding=0x7f010042;
        public static final int pstsDividerWidth=0x7f010041;
        public static final int pstsIndicatorColor=0x7f01003b;
        public static final int pstsIndicatorHeight=0x7f01003c;
        public static final int pstsIndicatorPadding=0x7f01003d;
        public static final int pstsPaddingMiddle=0x7f010045;
        public static final int pstsScrollOffset=0x7f010043;
        public static final int pstsShouldExpand=0x7f010044;
        public static final int pstsTabBackground=0x7f010047;
        public static final int pstsTabPaddingLeftRight=0x7f010046;
        public static final int pstsTabSelectedTextColor=0x7f01004a;
        public static final int pstsTabTextAllCaps=0x7f01004c;
        public static final int pstsTabTextAlpha=0x7f01004d;
        public static final int pstsTabTextColor=0x7f010049;
        public static final int pstsTabTextFontFamily=0x7f01004e;
        public static final int pstsTabTextSize=0x7f010048;
        public static final int pstsTabTextStyle=0x7f01004b;
        public static final int pstsUnderlineColor=0x7f01003e;
        public static final int pstsUnderlineHeight=0x7f01003f;
        public static final int ptr_content=0x7f01006e;
        /** A duration to control the time for header to close when refresh complete
         */
        public static final int ptr_duration_to_close=0x7f010072;
        public static final int ptr_duration_to_close_header=0x7f010073;
        /** A duration to control the time of header stay after refresh complete
         */
        public static final int ptr_duration_to_stay_complete=0x7f010074;
        public static final int ptr_header=0x7f01006d;
        public static final int ptr_keep_header_when_refresh=0x7f010076;
        public static final int ptr_pull_to_refresh=0x7f010075;
        public static final int ptr_ratio_of_header_height_to_refresh=0x7f010070;
        public static final int ptr_ratio_of_limit_height_to_pull=0x7f010071;
        public static final int ptr_resistance=0x7f01006f;
        public static final int ptr_rotate_ani_time=0x7f01006c;
        public static final int radius=0x7f01009f;
        public static final int selectorDrawable=0x7f01008f;
        public static final int selectorEnabled=0x7f01008e;
        public static final int shadowDrawable=0x7f01008a;
        public static final int shadowWidth=0x7f01008b;
        public static final int showHandles=0x7f010013;
        public static final int showThirds=0x7f010012;
        public static final int simple_corner_distance=0x7f010077;
        public static final int simple_tag_background_color=0x7f010079;
        public static final int simple_tag_enable=0x7f01007e;
        public static final int simple_tag_orientation=0x7f01007d;
        public static final int simple_tag_round_radius=0x7f01007f;
        public static final int simple_tag_text=0x7f01007a;
        public static final int simple_tag_textColor=0x7f01007c;
        public static final int simple_tag_textSize=0x7f01007b;
        public static final int simple_tag_width=0x7f010078;
        public static final int textCursorDrawable=0x7f010014;
        public static final int thumbColor=0x7f01009c;
        public static final int thumbDrawable=0x7f010092;
        public static final int thumbPressedColor=0x7f01009d;
        public static final int thumb_height=0x7f010099;
        public static final int thumb_margin=0x7f010093;
        public static final int thumb_marginBottom=0x7f010095;
        public static final int thumb_marginLeft=0x7f010096;
        public static final int thumb_marginRight=0x7f010097;
        public static final int thumb_marginTop=0x7f010094;
        public static final int thumb_width=0x7f010098;
        public static final int toolbar_back_drawable=0x7f0100bb;
        public static final int toolbar_bg_color=0x7f0100b9;
        public static final int toolbar_title_color=0x7f0100ba;
        public static final int touchModeAbove=0x7f010088;
        public static final int touchModeBehind=0x7f010089;
        public static final int viewAbove=0x7f010083;
        public static final int viewBehind=0x7f010084;
    }

    public static final class array {
        public static final int all_selector=0x7f070000;
        public static final int arr_client_download_path=0x7f070006;
        public static final int arr_email_type=0x7f070007;
        public static final int arr_func=0x7f070008;
        public static final int arr_grade=0x7f070009;
        public static final int arr_grade_hei=0x7f07000a;
        public static final int arr_grade_low=0x7f07000b;
        public static final int arr_grade_mid=0x7f07000c;
        public static final int arr_grade_subject_english=0x7f07000d;
        public static final int arr_index_phone_type=0x7f07000e;
        public static final int arr_oem_type=0x7f07000f;
        public static final int arr_other_account=0x7f070010;
        public static final int arr_other_login=0x7f070011;
        public static final int arr_phone_type=0x7f070012;
        public static final int arr_share_way=0x7f070013;
        public static final int arr_sms_content_download=0x7f070016;
        public static final int arr_social_way=0x7f070017;
        public static final int arr_stage=0x7f070018;
        public static final int arr_subject=0x7f070019;
        public static final int arr_technical_support=0x7f07001a;
        public static final int arr_web_type=0x7f07001d;
        public static final int arr_web_type_sch=0x7f07001e;
        public static final int arrays_soft_types=0x7f070020;
        public static final int experiment_name=0x7f07002b;
        public static final int sms_cat=0x7f07003c;
        public static final int strsForContactTab=0x7f07003d;
        public static final int strsForMessageBackClickBtn=0x7f07003e;
        public static final int strsForMessageDetailDrafts=0x7f07003f;
        public static final int strsForMessageDetailInbox=0x7f070040;
        public static final int strsForMessageDetailOutbox=0x7f070041;
        public static final int strsForMessageLongClickDrafts=0x7f070042;
        public static final int strsForMessageLongClickInbox=0x7f070043;
        public static final int strsForMessageLongClickOutbox=0x7f070044;
        public static final int strsForMessageTitle=0x7f070045;
        public static final int strsForNoticeLongClickInbox=0x7f070046;
        public static final int strsForWorkDetailDownload=0x7f070047;
        public static final int strsForWorkDetailDownloaded=0x7f070048;
        public static final int strsForWorkDetailDownloadedSound=0x7f070049;
        public static final int tab_Indicators=0x7f07004a;
        public static final int umeng_even_child_act_index=0x7f07004b;
        public static final int umeng_even_child_act_main=0x7f07004c;
        public static final int umeng_even_child_act_study=0x7f07004d;
        public static final int umeng_even_child_act_user=0x7f07004e;
        public static final int work_answer_commit_attach_strs=0x7f07004f;
    }

    public static final class anim {
        public static final int anim_bottom_sheet_in=0x7f040000;
        public static final int anim_bottom_sheet_out=0x7f040001;
        public static final int anim_list_progress=0x7f040002;
        public static final int anim_list_progress_light=0x7f040003;
        public static final int download_alpha=0x7f040008;
        public static final int fade_alpha=0x7f04000a;
        public static final int floating_action_button_hide=0x7f04000d;
        public static final int floating_action_button_show=0x7f04000e;
        public static final int leave_left_translate=0x7f040011;
        public static final int leave_right_translate=0x7f040012;
        public static final int left_translate=0x7f040013;
        public static final int loading_progress_green=0x7f040014;
        public static final int quickaction=0x7f04001d;
        public static final int quickaction_above_enter=0x7f04001e;
        public static final int quickaction_above_exit=0x7f04001f;
        public static final int quickaction_below_enter=0x7f040020;
        public static final int quickaction_below_exit=0x7f040021;
        public static final int right_translate=0x7f040022;
        public static final int show_alpha=0x7f040025;
        public static final int slide_in_left=0x7f040026;
        public static final int slide_in_right=0x7f040027;
        public static final int slide_out_left=0x7f040028;
        public static final int slide_out_right=0x7f040029;
        public static final int umeng_socialize_fade_in=0x7f04002a;
        public static final int umeng_socialize_fade_out=0x7f04002b;
        public static final int umeng_socialize_shareboard_animation_in=0x7f04002c;
        public static final int umeng_socialize_shareboard_animation_out=0x7f04002d;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f04002e;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f04002f;
    }
}
