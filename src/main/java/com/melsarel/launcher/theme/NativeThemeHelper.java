/*
 * Swaps launcher resource ids and names for their counterparts in the selected built-in theme.
 * ThemeSharedPreference supplies two settings: whether a built-in theme is active (a theme type of
 * 0 counts as native) and which one is active, a number that indexes THEMES. Lookups by id search
 * the parallel arrays below. Lookups by name append "_child" and fall back to the plain name.
 * Neither path caches the preference values, so a theme change applies at the next lookup with no
 * reset needed here.
 */
package com.melsarel.launcher.theme;

import android.content.Context;
import android.content.res.Resources;

/**
 * 替换主题资源的辅助类
 */
public class NativeThemeHelper {

    /**
     * Default theme resources, drawables first and then colors. An id found here is translated to
     * the entry at the same distance from the end of the array for the current native theme, so the
     * order of entries matters: inserting or moving one entry shifts the match for every entry
     * before it.
     * folder_editbox_bg is listed twice, and a lookup stops at its first position.
     */
    public static int[] THEME_DEFAULT = new int[]{
            R.drawable.app_market_back_page,
            R.drawable.app_market_next_page,
            R.drawable.app_market_select,
            R.drawable.btn_left_universal,
            R.drawable.btn_right_universal,
            R.drawable.btn_widget_clean,
            R.drawable.btn_widget_clean_reflash,
            R.drawable.folder_add_button_selector,
            R.drawable.folder_editbox_bg,
            R.drawable.ic_appwidget_settings_more,
            R.drawable.item_selected,
            R.drawable.pager_dots,
            R.drawable.seekbar_overlay,
            R.drawable.seekbar_style,
            R.drawable.settings_header_right_manager,
            R.drawable.tab_desk_all_app_on,
            R.drawable.tab_desk_recent_app_on,
            R.drawable.tab_desk_running_app_on,
            R.drawable.all_apps_button,
            R.drawable.app_market_back_page_onclick,
            R.drawable.app_market_back_page_unonclick,
            R.drawable.app_market_bg_foot,
            R.drawable.app_market_bg_head,
            R.drawable.app_market_gridview_bg,
            R.drawable.app_market_next_page_onclick,
            R.drawable.app_market_next_page_unonclick,
            R.drawable.app_market_select_onclick,
            R.drawable.app_market_select_unonclick,
            R.drawable.app_market_tab_activate,
            R.drawable.app_market_tab_unactivate,
            R.drawable.arrow_down,
            R.drawable.arrow_up,
            R.drawable.btn_left_universal_activity,
            R.drawable.btn_left_universal_unactivity,
            R.drawable.btn_right_universal_activity,
            R.drawable.btn_right_universal_unactivity,
            R.drawable.btn_widget_clean_checked,
            R.drawable.btn_widget_clean_reflash_checked,
            R.drawable.btn_widget_clean_reflash_uncheck,
            R.drawable.btn_widget_clean_uncheck,
            R.drawable.default_workspace_dockbar_bg,
            R.drawable.desk_buttom_menu_bg,
            R.drawable.desk_ic_appwidget_settings_brightness_auto_normal,
            R.drawable.desk_ic_appwidget_settings_brightness_mid_normal,
            R.drawable.desk_ic_appwidget_settings_brightness_off_normal,
            R.drawable.desk_ic_appwidget_settings_brightness_on_normal,
            R.drawable.desk_ic_appwidget_settings_data_off_normal,
            R.drawable.desk_ic_appwidget_settings_data_on_normal,
            R.drawable.desk_ic_appwidget_settings_gps_off_normal,
            R.drawable.desk_ic_appwidget_settings_gps_on_normal,
            R.drawable.desk_ic_appwidget_settings_sound_ring_on_normal,
            R.drawable.desk_ic_appwidget_settings_sound_silent_normal,
            R.drawable.desk_ic_appwidget_settings_sound_vibrate_on_normal,
            R.drawable.desk_ic_appwidget_settings_wifi_off_normal,
            R.drawable.desk_ic_appwidget_settings_wifi_on_normal,
            R.drawable.dialog_common_used_list_bg,
            R.drawable.dialog_common_use_bkg,
            R.drawable.dialog_common_use_bkg2,
            R.drawable.dialog_common_use_line,
            R.drawable.drawer_buttom_bg,
            R.drawable.enter,
            R.drawable.folder_add_button_normal,
            R.drawable.folder_add_button_press,
            R.drawable.folder_editbox_bg,
            R.drawable.folder_editbox_bg_normal,
            R.drawable.folder_open_bg,
            R.drawable.hotseat_browser,
            R.drawable.hotseat_contacts,
            R.drawable.hotseat_dial,
            R.drawable.hotseat_sms,
            R.drawable.ic_appwidget_settings_account_off_normal,
            R.drawable.ic_appwidget_settings_account_on_normal,
            R.drawable.ic_appwidget_settings_bouthteeth_off_normal,
            R.drawable.ic_appwidget_settings_bouthteeth_on_normal,
            R.drawable.ic_appwidget_settings_brightness_auto_normal,
            R.drawable.ic_appwidget_settings_brightness_mid_normal,
            R.drawable.ic_appwidget_settings_brightness_off_normal,
            R.drawable.ic_appwidget_settings_brightness_on_normal,
            R.drawable.ic_appwidget_settings_data_off_normal,
            R.drawable.ic_appwidget_settings_data_on_normal,
            R.drawable.ic_appwidget_settings_fly_off_normal,
            R.drawable.ic_appwidget_settings_fly_on_normal,
            R.drawable.ic_appwidget_settings_gps_off_normal,
            R.drawable.ic_appwidget_settings_gps_on_normal,
            R.drawable.ic_appwidget_settings_more_mid_normal,
            R.drawable.ic_appwidget_settings_more_mid_pressed,
            R.drawable.ic_appwidget_settings_multimedia,
            R.drawable.ic_appwidget_settings_ring,
            R.drawable.ic_appwidget_settings_sound_ring_on_normal,
            R.drawable.ic_appwidget_settings_sound_silent_normal,
            R.drawable.ic_appwidget_settings_sound_vibrate_on_normal,
            R.drawable.ic_appwidget_settings_wifi_off_normal,
            R.drawable.ic_appwidget_settings_wifi_on_normal,
            R.drawable.ic_draw_jump_home,
            R.drawable.ic_menu_add,
            R.drawable.ic_menu_close_clear_cancel,
            R.drawable.ic_menu_close_clear_cancel_invalid,
            R.drawable.ic_menu_desk_effects,
            R.drawable.ic_menu_desk_set,
            R.drawable.ic_menu_edit,
            R.drawable.ic_menu_gallery,
            R.drawable.ic_menu_preferences,
            R.drawable.ic_menu_view,
            R.drawable.ic_menu_view_invalid,
            R.drawable.ic_search_custom_title_bg,
            R.drawable.ic_search_custom_title_icon,
            R.drawable.ic_search_custom_title_input,
            R.drawable.ic_widget_app_market_folder,
            R.drawable.ic_widget_synchronous_teaching_folder,
            R.drawable.input_universal,
            R.drawable.item_selected_pressed,
            R.drawable.opinion_feedback,
            R.drawable.pager_dot_normal,
            R.drawable.pager_dot_selected,
            R.drawable.quickaction_arrow_down,
            R.drawable.quickaction_arrow_up,
            R.drawable.quickaction_divider_horizontal,
            R.drawable.quickaction_divider_vertical,
            R.drawable.quickaction_line,
            R.drawable.quickaction_progress_background,
            R.drawable.quickaction_progress_drawable,
            R.drawable.quickaction_slider_background,
            R.drawable.seekbar_normal,
            R.drawable.seekbar_pressed,
            R.drawable.settings_header_right_selected,
            R.drawable.settings_header_right_unselected,
            R.drawable.settings_title_big_bar,
            R.drawable.settings_title_small_bar,
            R.drawable.setting_divider_horizontal,
            R.drawable.setting_item_bg,
            R.drawable.switches_indis,
            R.drawable.tab_desk_all_app_normal,
            R.drawable.tab_desk_all_app_pressed,
            R.drawable.tab_desk_app_bg_normal,
            R.drawable.tab_desk_app_bg_pressed,
            R.drawable.tab_desk_app_recent_normal,
            R.drawable.tab_desk_app_recent_pressed,
            R.drawable.tab_desk_app_runing_normal,
            R.drawable.tab_desk_app_runing_pressed,
            R.drawable.update,
            R.drawable.vertical_lines,
            R.drawable.ic_memory_null,
            R.drawable.widget_clockweather_back,
            R.drawable.widget_clockweather_choose_city_bg,
            R.drawable.widget_clockweather_clear,
            R.drawable.widget_pushsms_refresh,
            R.drawable.settings_header_back,
            R.drawable.ic_appwidget_settings_battery_off_normal,
            R.drawable.ic_appwidget_settings_battery_on_normal,
            R.drawable.progress_color_vertical,
            R.drawable.push_sms_back_page,
            R.drawable.push_sms_next_page,
            R.color.widget_weather_text_color,
            R.color.widget_weather_choose_city_item_text_color,
            R.color.top_toolbar_item_text_color_unselected,
            R.color.top_toolbar_item_text_color_selected,
            R.color.quickaction_item_text_clor_enable,
            R.color.quickaction_item_text_clor_disable,
            R.color.widget_title_text_color,
            R.color.widget_app_softname_text_color,
            R.color.widget_app_author_text_color,
            R.color.widget_app_softsize_text_color,
            R.color.widget_app_viewpager_btn_unselected,
            R.color.widget_app_viewpager_btn_selected,
            R.color.quick_switch_dialog_text_color,
            R.color.choose_application_softname_text_color,
            R.color.default_common_btn_text_color,
            R.color.default_common_text_color,
            R.color.common_use_list_item_text_color,
            R.color.bottom_gridview_item_text_color,
            R.color.settings_bg,
            R.color.settings_item_text_color,
            R.color.mylauncher_settings_bg,
            R.color.mylauncher_settings_item_bg,
            R.color.mylauncher_settings_item_first_text_color,
            R.color.mylauncher_settings_item_second_text_color,
            R.color.mylauncher_settings_item_other_text_color,
            R.color.seekbar_dialog_text_color,
            R.color.setting_parent_manager_text_color,
            R.color.folder_application_title_text_color,
            R.color.folder_folder_title_text_color,
            R.color.widget_push_sms_text_color
    };

    /**
     * Child-theme colors in the same order as the colors that end THEME_DEFAULT. Both arrays end
     * with the same 30 colors, so aligning them at their ends pairs each default color with its
     * _child variant. Every drawable sits more than 30 entries from the end of THEME_DEFAULT, so
     * it has no counterpart here and keeps its default id. A new themed color must be added to
     * both arrays at the same distance from the end.
     */
    public static int[] THEME_CHILD = new int[]{
            R.color.widget_weather_text_color_child,
            R.color.widget_weather_choose_city_item_text_color_child,
            R.color.top_toolbar_item_text_color_unselected_child,
            R.color.top_toolbar_item_text_color_selected_child,
            R.color.quickaction_item_text_clor_enable_child,
            R.color.quickaction_item_text_clor_disable_child,
            R.color.widget_title_text_color_child,
            R.color.widget_app_softname_text_color_child,
            R.color.widget_app_author_text_color_child,
            R.color.widget_app_softsize_text_color_child,
            R.color.widget_app_viewpager_btn_unselected_child,
            R.color.widget_app_viewpager_btn_selected_child,
            R.color.quick_switch_dialog_text_color_child,
            R.color.choose_application_softname_text_color_child,
            R.color.default_common_btn_text_color_child,
            R.color.default_common_text_color_child,
            R.color.common_use_list_item_text_color_child,
            R.color.bottom_gridview_item_text_color_child,
            R.color.settings_bg_child,
            R.color.settings_item_text_color_child,
            R.color.mylauncher_settings_bg_child,
            R.color.mylauncher_settings_item_bg_child,
            R.color.mylauncher_settings_item_first_text_color_child,
            R.color.mylauncher_settings_item_second_text_color_child,
            R.color.mylauncher_settings_item_other_text_color_child,
            R.color.seekbar_dialog_text_color_child,
            R.color.setting_parent_manager_text_color_child,
            R.color.folder_application_title_text_color_child,
            R.color.folder_folder_title_text_color_child,
            R.color.widget_push_sms_text_color_child
    };

    /**
     * Row order matches the native theme number stored by ThemeSharedPreference: 0 selects
     * THEME_DEFAULT and 1 selects THEME_CHILD. translateForCurrentTheme uses the same value 1 to
     * decide when to add the _child suffix.
     */
    static int[][] THEMES = new int[][]{
            THEME_DEFAULT,
            THEME_CHILD
    };

    /**
     * Maps a resource id to the id at the same distance from the end in the array of the current
     * theme. An id found in no array, or with no entry at that distance, is returned unchanged, so
     * callers can pass any id.
     */
    public static int translateIdForCurrentTheme(Context context, int id) {
        // Distance from the end of the array where id was found, counting 1 for the last entry; -1
        // means id has not been found yet.
        int button = -1;
        // The break below only leaves the inner loop, so every row is searched and a match in a
        // later row replaces the distance found in an earlier one. The names listed in the two
        // rows differ, so in practice only one row matches.
        for (int[] t : THEMES) {
            for (int j = 0; j < t.length; j++) {
                if (t[j] == id) {
                    // Example: widget_push_sms_text_color is the last entry of THEME_DEFAULT, so j
                    // is length - 1 and button is 1. widget_push_sms_text_color_child, last in
                    // THEME_CHILD, gives the same 1, which is what lets either id map to the
                    // other.
                    button = t.length - j;
                    break;
                }
            }
        }


        // button stays -1 only when id appears in no row, so unknown ids return at once without
        // reading preferences.
        if (button < 0) {
            return id;
        } else {
            int[] targetTheme = null;
            // When no built-in theme is active, every known id maps to THEME_DEFAULT. A child
            // color id passed in therefore comes back as its default color.
            if (isCurrentThemeNative(context)) {
                targetTheme = THEMES[ThemeSharedPreference.getCurrentNativeTheme(context)];
            } else {
                targetTheme = THEME_DEFAULT;
            }
            // The arrays are aligned at their ends: an id found 3 entries from the end of its array
            // returns the entry 3 from the end of the target array, or itself when there is none.
            int index = targetTheme.length - button;
            // Example: THEME_CHILD has 30 entries, so any button above 30 gives a negative index.
            // That covers every drawable, so drawables keep their default ids under the child
            // theme.
            return index < 0 ? id : targetTheme[index];
        }
    }

    /**
     * Reports whether a built-in theme is active, judged only by the stored theme type. An unset
     * type reads as 0, so a fresh install counts as native.
     */
    public static boolean isCurrentThemeNative(Context context) {
        ThemeSharedPreference.getThemePackageName(context, "txtw.Default theme");

        int themeType = ThemeSharedPreference.getCurrentThemeType(context);
        if (themeType == 0) {
            return true;
        }
        return false;
    }

    /**
     * Resolves a resource by type and entry name rather than by id, so it also covers resources
     * missing from the arrays above. Under the native child theme (native theme number 1) it tries
     * entryName + "_child" first: color settings_bg becomes settings_bg_child. Any other theme
     * uses the plain name. The result comes from Resources.getIdentifier, which returns 0 when
     * nothing matches, so callers must handle 0.
     */
    public static int translateForCurrentTheme(Context context, ResourceName resName) {
        int id = 0;

        Resources res = context.getResources();

        // A non-native theme never adds the suffix, whatever native theme number is stored.
        if (!NativeThemeHelper.isCurrentThemeNative(context)
                || ThemeSharedPreference.getCurrentNativeTheme(context) != 1) {
            id = res.getIdentifier(resName.entryName, resName.typeName, context.getPackageName());
        } else {
            id = res.getIdentifier(resName.entryName + "_child", resName.typeName, context.getPackageName());

            // getIdentifier returns 0 for an unknown name, so an entry with no child variant falls
            // back to its default resource.
            if (id <= 0) {
                id = res.getIdentifier(resName.entryName, resName.typeName, context.getPackageName());
            }
        }
        return id;
    }

}
