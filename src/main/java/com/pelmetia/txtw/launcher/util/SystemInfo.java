/*
 * Static launcher configuration: the launcher package name, widget span and cell values, and
 * arrays of resource IDs and package names for menus, the tool folder and the preset apps shown in
 * the teenager and child editions. Most fields are public and non-final, so any code can change
 * them at runtime.
 */
package com.pelmetia.txtw.launcher.util;

import com.melsarel.child.R;

import java.util.LinkedHashMap;

/**
 * LauncherButtomMenu starts empty and, as a LinkedHashMap, returns its entries in insertion order.
 * ToolFolderArr lists package names, not activities.
 */
public class SystemInfo {
	/******************************** Define ********************************/
	public static final String LauncherPackageName = "com.lanveno.lssw.child";
	//Widget显示所占用的宽、高大小
	public static int WidgetSpanX1 = 1;
	public static int WidgetSpanX2 = 2;
	public static int WidgetSpanX3 = 3;
	public static int WidgetSpanX4 = 4;
	
	/**
	 * Row spans go up to 5, while column spans stop at 4.
	 */
	public static int WidgetSpanY1 = 1;
	public static int WidgetSpanY2 = 2;
	public static int WidgetSpanY3 = 3;
	public static int WidgetSpanY4 = 4;
	public static int WidgetSpanY5 = 5;
	
	//Widget在[X,Y]坐标中要显示的位置
	public static int WidgetCELLX0 = 0;
	public static int WidgetCELLY0 = 0;
	/**
	 * Valid cell indexes run from 0 to 3 on each axis.
	 */
	public static int[] WidgetCELLXArray = new int[]{0,1,2,3};
	public static int[] WidgetCELLYArray = new int[]{0,1,2,3};
	
	//主屏幕底层的按钮菜单快捷方式
	public static LinkedHashMap<String, Integer> LauncherButtomMenu = new LinkedHashMap<String, Integer>();
	
	//长按场景弹出菜单的图标数组
	public static int[] LauncherPopMenuIconArray = {R.drawable.ic_menu_add,R.drawable.ic_menu_gallery,R.drawable.ic_menu_preferences,R.drawable.update,R.drawable.ic_menu_edit,R.drawable.ic_menu_desk_set,R.drawable.ic_menu_desk_effects,R.drawable.opinion_feedback};
	
	//工具文件夹内默认已有的应用
	public static String[] ToolFolderArr = {"com.android.calculator2","com.kingsoft","zte.com.cn.notepad","com.hisense.memo","zte.com.cn.cloudnotepad","com.hxb.poetry","com.htc.soundrecorder","com.sec.android.app.popupcalculator","com.sec.android.app.voicerecorder","com.android.soundrecorder","com.yulong.android.soundrecorder","com.sec.android.app.calculator","com.baidu.soundrecorder"};

	//青少年初始化显示固件应用ID集合
	public static int[] TeenagerPrefabricatedResourcesIDArr = {com.lanveno.lssw.child.R.string.str_classic_application,com.lanveno.scan.R.string.str_app_market_widget,com.lanveno.lssw.child.R.string.str_download_manager,com.lanveno.scan.R.string.str_family_set,com.lanveno.lssw.child.R.string.str_learning_bible,com.lanveno.lssw.child.R.string.str_wisdom_teach,com.lanveno.lssw.child.R.string.str_message_center};

	//儿童版初始化显示固件应用ID集合
	public static int[] ChildPrefabricatedResourcesIDArr = {com.lanveno.lssw.child.R.string.str_children_songs,com.lanveno.lssw.child.R.string.str_potential_development,com.lanveno.lssw.child.R.string.str_show_paradise,com.lanveno.lssw.child.R.string.str_puzzle_games,com.lanveno.lssw.child.R.string.str_story_earth,com.lanveno.lssw.child.R.string.str_home_interactive,com.lanveno.lssw.child.R.string.str_classic_application};

}
