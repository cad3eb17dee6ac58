/*
 * Static factories build widget items, each with its own item type code, a grid span and the
 * layout resource that renders it. Spans come from SystemInfo constants. The exception is the
 * weather widget, whose height comes from Config.WeatherRows.
 */
package com.lanveno.lssw.child;

import com.pelmetia.txtw.launcher.util.SystemInfo;
import com.melsarel.launcher.config.Config;
import com.melsarel.library.entity.ItemInfo;

/**
 * Each factory returns a new instance, so callers can change one widget's fields without touching
 * another's.
 */
class Widget extends ItemInfo {
	private static final long serialVersionUID = 1L;
    /**
     * Layout resource id inflated to show this widget.
     */
    int layoutResource;
    
    static Widget makeSearch() {
    	final Widget widget = new Widget();
    	widget.itemType = 1001;
    	widget.spanX = SystemInfo.WidgetSpanX4;
    	widget.spanY = SystemInfo.WidgetSpanY1;
    	widget.layoutResource = R.layout.widget_search;
        return widget;
    }
    
    static Widget makeWidgetTool() {
    	final Widget widget = new Widget();
    	widget.itemType = 1004;
    	widget.spanX = SystemInfo.WidgetSpanX4;
    	widget.spanY = SystemInfo.WidgetSpanY1;
    	widget.layoutResource = R.layout.widget_tool;
        return widget;
    }

    static Widget makeWidgetWeather() {
        final Widget widget = new Widget();
        widget.itemType = 1003;
        widget.spanX = SystemInfo.WidgetSpanX4;
        // Height follows the configured weather row count instead of a fixed SystemInfo span, so
        // it can change with configuration.
        widget.spanY = Config.WeatherRows;
        widget.layoutResource = R.layout.widget_weather;
        return widget;
    }
    
    static Widget makeWidgetClean() {
        final Widget widget = new Widget();
        widget.itemType = 1005;
        // This is the only factory that uses the one-column span; all the others are four columns
        // wide.
        widget.spanX = SystemInfo.WidgetSpanX1;
        widget.spanY = SystemInfo.WidgetSpanY1;
        widget.layoutResource = R.layout.widget_clean;
        return widget;
    }
    
    static Widget makeWidgetRecommend() {
        final Widget widget = new Widget();
        widget.itemType = 1006;
        widget.spanX = SystemInfo.WidgetSpanX4;
        widget.spanY = SystemInfo.WidgetSpanY4;
        widget.layoutResource = R.layout.widget_app_recommend;
        return widget;
    }
}
