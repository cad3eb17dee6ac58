/*
 * Collects the child launcher's shared configuration in one static holder: package and activity
 * names to recognize, integer codes for editions, push sources and device modes, broadcast action
 * strings, and relative server paths. Most members are compile-time constants. Several are not:
 * the disabled-package map, the school black and white lists, the market blacklist, the system
 * application map and the report flag are public static and writable. Any code in the process can
 * read and overwrite them, so they act as process-wide shared state with no locking. Nothing here
 * runs logic; values only take effect where other classes compare against them or join them to a
 * base address.
 */
package com.melsarel.child.util;

import com.melsarel.child.activity.ActivateActivity;
import com.melsarel.child.entity.MarketBlackEntity;
import com.melsarel.library.entity.ApplicationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static members, so no instance carries state. A change to any non-final collection
 * below is seen by every caller at once. Callers that update them from several threads must
 * arrange their own coordination, because they are plain HashMap and ArrayList objects.
 */
public class ChildSystemInfo
{
	/**搜狗输入法包名**/
	public final static String sogouPackageName = "com.sohu.inputmethod.sogou";
	/**youshi 应用包名**/
	public final static String youShiPackageName = "com.edubestone.youshi";
	/**类型为可上网主要根据二进制表示*/
	public static final String DEFAULT_WEB_TYPE_LIMITED = "1,2,4,5";
	/**灵信学习应用商店包名 */
	public final static String LW_APPMARKET_PACKAGENAME = "com.lanveno.market.activity";
	/** 铃声选择器 */
	private static final String ACTIVITY_RINGTOME_PICKER = "com.android.providers.media.RingtonePickerActivity";
	/** 声音及提醒 */
	private static final String ACTIVITY_SOUND_SETTINGS = "com.android.settings.Settings$SoundSettingsActivity";
	/** apk安装 */
	private static final String ACTIVITY_PACKAGE_INSTALLER = "com.android.packageinstaller.PackageInstallerActivity";
	/** apk安装中 */
	private static final String ACTIVITY_PACKAGE_INSTALL_PROGRESS = "com.android.packageinstaller.InstallAppProgress";
	/** apk卸载中 */
	private static final String ACTIVITY_PACKAGE_UNINSTALLER_PROGRESS = "com.android.packageinstaller.UninstallAppProgress";	
	/** Wifi设置 */
	private static final String ACTIVITY_WIFI_SETTING = "com.android.settings.Settings$WifiSettingsActivity";
	/** 设置屏幕锁 */
	private static final String ACTIVITY_CHOOSE_LOCK_GENERIC = "com.android.settings.ChooseLockGeneric";
	/** 语言和输入法设置 */
	private static final String ACTIVITY_INPUT_METHOD_AND_LANGUAGE= "com.android.settings.Settings$InputMethodAndLanguageSettingsActivity";
	/**电话呼叫设置 */
	private static final String ACTIVITY_CALL_FEATURES_SETTING= "com.android.phone.CallFeaturesSetting";
	/** 蓝牙设置 */
	private static final String ACTIVITY_BLUETOOTH = "com.android.settings.Settings$BluetoothSettingsActivity";
	
	/** 允许打开的系统界面 */
	public static String[] enableClassNames = {ACTIVITY_PACKAGE_INSTALLER, ACTIVITY_PACKAGE_INSTALL_PROGRESS, ACTIVITY_PACKAGE_UNINSTALLER_PROGRESS, ACTIVITY_WIFI_SETTING, ACTIVITY_SOUND_SETTINGS, ACTIVITY_RINGTOME_PICKER
										, ACTIVITY_INPUT_METHOD_AND_LANGUAGE, ACTIVITY_CHOOSE_LOCK_GENERIC, ACTIVITY_CALL_FEATURES_SETTING, ACTIVITY_BLUETOOTH}; 
	
	/** 禁用的应用 */
	public static HashMap<String,Integer> disablePackageNames = new  HashMap<String,Integer>();
	/** 过滤的应用 */
	public final static String[] FILTER_APPLICATION_PACKAGENAMES = {"com.android.settings", "zte.com.cn.HomeSelector", "com.android.lockscreensetting"};

	/** 家庭版 */
	public final static int USER_VERSION_FAMILY = 1;
	/** 学校版 */
	public final static int USER_VERSION_SCHOOL = 2;
	/** 企业版 */
	public final static int USER_VERSION_ENTERPRISE = 3;
	
	/** 静默卸载的应用 */
	public final static String[] silentUnInstallByPackageName = {"com.edubestone.youshi", "com.lanveno.txtw.classroom"};
	
	/*************************************应用商店使用的常量*******************************************/
	/**推送消息:学习词典*/
	public final static int LearningBible = 1;
	
	/**推送消息:点读*/
	public final static  int TouchReading=7;	
	
	/**推送消息:智慧教学*/
	public final static int WisdomTeach = 3; 
	
	/**应用市场*/
	public final static int AppMarketWidget = 2;
	
	/**消息中心*/
	public final static int MessageCenter = 4; 
	
	/**推荐应用*/
	public final static int RecommendApp = 5;
	
	/**智慧课堂*/
	public final static int WisdomClassRoom = 6;
	
	/** 家长模式*/
	public static final int DEVICE_STATUS_MODE_PARENT = 1;
	
	/** 孩子模式*/
	public static final int DEVICE_STATUS_MODE_CHILD = 0;
	
	/**充值成功之后发送的广播*/
	public static final String FareCompleteAction = "com.pelmetia.txtw.launcher.receiver.FareCompleteReceiver";
	
	/**快到期之前的广播*/
	public final static String ExpireTipReceiver = "com.pelmetia.txtw.launcher.receiver.ExpireTipReceiver";
	
	/**Launcher一些列广播的统一处理*/
	public final static String LauncherBroadcastAction = "com.pelmetia.txtw.launcher.receiver.LauncherBroadcastAction";
	
	/**书城应用下载地址*/
	public final static String LWBookCityUrl = "http://up.zhangyue.com/u/ah/iReader_V2300_109040.apk";
	
	/**智慧课堂主界面 */
	public static final String WISDOM_CLASSROOM_MAIN_ACTIVITY = "com.lanveno.txtw.classroom.activity.ClassMainActivity";
	
	/**智慧课堂锁屏界面 */
	public static final String WISDOM_CLASSROOM_LOCK_ACTIVITY = "com.lanveno.txtw.classroom.activity.ClassroomScreenLockActivity";
	
	/**智慧课堂包名*/
	public final static String wisdomPackageName ="com.lanveno.txtw.classroom";
	
	/**智慧课堂登录界面*/
	public static final String wisdomClassName = "com.lanveno.txtw.classroom.LoginActivity";
	
	/**点读包名*/
	public static final String touchReadingPackageName = "com.melsarel.touch.reading.lib";
	
	/**点读主界面*/
	public static final String touchReadingClassName = "com.melsarel.touch.reading.lib.MainActivity";
	
	/**小易班级版包名*/
	public static final String WISDOM_THACH_PACKAGENAME = "com.melsarel.school";
	
	
	/**
	 * 孩子端程序包名
	 */
	public final static String LauncherPackageName = "com.lanveno.lssw.child";
	
	/** 定制固件类型*/
	public final static String OEM_TYPE_SCDX1 = "SCDX1";
	/**
	 * Firmware type markers come in two forms: these two are strings, while the none and TYLW
	 * markers below are ints. Code comparing a firmware tag must pick the matching form.
	 */
	public final static String OEM_TYPE_LNLWGJ = "LNLT";
	/**
	 * -1 is the int marker for no customized firmware and stays distinct from the int TYLW code of
	 * 2.
	 */
	public final static int OEM_TYPE_NONE = -1;
	/**
	 * Three tag strings grouped under one TYLW name, so a check against this array accepts any of
	 * them. SCDX1 above begins with the second entry, so a prefix test would match it as well,
	 * while an equality test would not.
	 */
	public final static String[] OEM_TYPE_STR_TYLW = {"TYLW", "SCDX", "HNDX"};
	public final static int OEM_TYPE_TYLW = 2;
	
	/** 中兴自动开机管理应用包名*/
	public static final String ZETAutoSoftPackage = "com.zte.powersavemode";
	
	
	/**桌面选择引导界面*/
	public static final String LauncherSelectGuideActivity = "com.melsarel.child.activity.LauncherSelectGuideActivity";
	
	/** 应用商店包名*/
	public final static String MARKET_PACKAGENAME = "com.lanveno.market.activity";

    /** 学习包名*/
    public final static String LEARN_PACKAGENAME = "com.lanveno.study";

    /** 学习资源包包名*/
    public final static String LEARN_RESOURCES_PACKAGENAME = "com.melsarel.learn.resources.lib";

    /** 浏览器包名 */
    public final static String BROWSER_PACKAGE_NAME = "com.garralia.txtw";

    /** 浏览器起点 */
    public final static String BROWSER_MAIN_POINT = "com.garralia.txtw.activity.MainActivity";

	/** 分隔符 */
    public final static String separator = "|";
	
	/** iReader 免费版 */
	public static final String IREADER_FREE_PACKAGENAME = "com.chaozh.iReaderFree15";
	/**
	 * Activity to launch for the free reader package named just above; the package and class form
	 * a pair and must change together.
	 */
	public static final String IREADER_FREE_CLASSNAME = "com.chaozh.iReader.ui.activity.WelcomeActivity";

	/**
	 * Holds the same string as youShiPackageName and the first entry of
	 * silentUnInstallByPackageName. These are three separate literals, so renaming the package
	 * means editing all three.
	 */
	public static final String YOUSHI_PACKAGENAME = "com.edubestone.youshi";

	/** 卸载的时候需要强制卸载的应用 */
	public static final String[] unInstallPackageName = {IREADER_FREE_PACKAGENAME, BROWSER_PACKAGE_NAME, LauncherPackageName };
	
	/** 清理内存的时候, 需要白名单的应用 */
	public static final String[] cleanMemoryExceptPackage = {LauncherPackageName, wisdomPackageName, BROWSER_PACKAGE_NAME, MARKET_PACKAGENAME};
	
	/** 应用是否首次上传 */
	public final static int SOFTWARE_NOT_FIRST_UPLOAD = 0;
	/**
	 * Paired with the constant above: 1 marks a first upload and 0 every later one.
	 */
	public final static int SOFTWARE_FIRST_UPLOAD = 1;
	
	/** 锁屏上传截图*/
	public static final String ULR_APPEND_SHOT_UPLOAD = "/file/upload";
	
	/** 注册绑定手机*/
	public final static String URL_APPEND_BIND_PHONE = "/user/bind/phone";
	
	/** 应用相关接口*/
	public final static String URL_APPEND_SOFT_RECORD_ADDPHONE = "/soft/record/addphone";
	/**
	 * These and the paths that follow begin with a slash and carry no host, so they only form a
	 * request address once a caller puts a base address in front. The variants ending in 2 are
	 * distinct endpoints, not aliases of the originals.
	 */
	public final static String URL_APPEND_GET_SOFT_GETINSTALLED = "/soft/android/getinstalled";
	public final static String URL_APPEND_GET_SOFT_GETINSTALLED2 = "/soft/android/getinstalled2";
	public final static String URL_APPEND_MARKET_LIST = "/soft/android/marketlist";
	public final static String URL_APPEND_UPLOAD_SOFT = "/soft/android/upload";
	public final static String URL_APPEND_DEL_SOFT = "/soft/android/del";
	public final static String URL_APPEND_UPDATE_SOFT_STATE = "/soft/android/updatestate";
	public final static String URL_APPEND_SCREEN_LOCK_SHOW_APP = "/soft/android/getlockedapks";
	public final static String URL_APPEND_GET_SOFT_RULE = "/soft/rule/getandroid";
	/**
	 * Same relative-path form as its neighbors, even though the name lacks the APPEND part.
	 */
	public static final String URL_SCREEN_LOCK_WHITE_LIST = "/soft/android/screen/whitelist";
	
	/** 上网记录 */
	public final static String URL_APPEND_ADD_WEBSITE_RECORD = "/url/record/add";
	public final static String URL_APPEND_GET_WEBSITE_BLACK_WHITE = "/url/rule/query";
	/** 请求线上判断网址是否允许 */
	public final static String URL_APPEND_ONLINE_CHECK_URL = "/url/rule/check";
	/**
	 * Second check endpoint kept beside the original check path; both stay available, and each
	 * caller chooses which one to request.
	 */
	public final static String URL_RULE_CHECK2 = "/url/rule/check2";
	public final static String URL_APPEND_GET_WEBSITE_KEYWORDS = "/url/rule/keyword/query";
	public final static String URL_APPEND_GET_WEBSITE_CATEGORY = "/url/lib/getsystype";
	/** 上网限制的类别 #获取上网权限 */
	public final static String URL_APPEND_GET_LIMIT_CATEGORY = "/url/rule/grade/get";
	public final static String URL_APPEND_QUERY_WEBSITE_INFO = "/url/lib/query";

	/** 上网时间段设置*/
	public final static String URL_APPEND_GET_TIME_FAMILY = "/time/set/getfamily";
	public final static String URL_APPEND_GET_TIME_SCHOOL = "/time/set/getschool";
	/**
	 * Family and school schedules each have a plain path and a set2 path; the realfamily path
	 * exists only in the set2 group.
	 */
	public final static String URL_APPEND_GET_TIME_FAMILY2 = "/time/set2/getfamily";
	public final static String URL_APPEND_GET_TIME_REALFAMILY2 = "/time/set2/realfamily";
	public final static String URL_APPEND_GET_TIME_SCHOOL2 = "/time/set2/getschool";
	/**
	 * Sits among the schedule paths but belongs to the device manage group.
	 */
	public final static String URL_APPEND_GET_BIND = "/device/manage/bindcheck";
	/** 天气预报*/
	public final static String URL_APPEND_WEATHER = "/api/weather/get";
	/**点播*/
	public final static String URL_APPEND_GET_DIAN_BO = "/market/dianbo";
	/**孩子设置的常用词*/
	public final static String URL_APPEND_WORDS_GET = "/device/setting/words/get";
	/** 获取黑名单信息*/
	public final static String URL_APPEND_PHONE_BLACK = "/device/info/getphoneblacklist";
	/** 获取用户设置*/
	public final static String URL_APPEND_USER_SET_GET = "/user/set/get";
	/** 上传手机的基本信息*/
	public final static String URL_APPEND_DEVICE_INFO_UPLOAD = "/device/info/upload";
	/** 更改用户密码*/
	public final static String URL_APPEND_MODIFY_PWD = "/user/manage/changepswd";
	/** 获取家长信息地址*/
	public final static String URL_APPEND_FAMILY_NUMBER_GET = "/user/family/get";
	/**
	 * Lives under the school prefix, although the family number path just above uses the user
	 * prefix.
	 */
	public final static String URL_APPEND_FAMILY_NUMBER_TIME_PERIOD = "/school/family/listtime";
	public final static String URL_APPEND_UPDATE_TIME_FAMILY = "/time/set/updatefamily";
	/** 获取设备设置*/
	public final static String URL_APPEND_MORE_SET_GET = "/device/setting/get";
	
	/**
	 *	更改家长的号码
	 *	/user/family/updparent
	 */
	public final static String URL_APPEND_UPDATE_PHONE = "/user/family/updparent";

	/**校验客户端绑定的手机*/
	public final static String URL_APPEND_CHECK_PHONE = "/device/info/getbindphone";
	/**
	 * Unlike the neighboring device and user paths, this segment uses an underscore, so the exact
	 * spelling matters when it is joined to a base address.
	 */
	public final static String URL_APPEND_CHECK_TOKEN = "/system/check_token";
	/** 
	 * 获取催促孩子上床睡觉、上学之类指令 
	 * 调用接口:/message/command/get
	 */
	public static final String URL_APPEND_GET_COMMAND = "/message/command/get";
	/**
	 * 获取主题
	 * 调用接口:/api/theme/get
	 */
	public static final String URL_APPEND_THEME_GET = "/api/theme/get";
	
	/** 意见反馈*/
	public static final String URL_APPEND_FEED_BACK = "/api/feedback/add";
	
	/** 获取节假日通知*/
	public static final String URL_APPEND_HOLIDAY_NOTIFY = "/message/notice/get";
	
	/** 获取家校公告通知*/
	public static final String URL_APPEND_GET_ANNOUNCEMENT = "/school/message/get";
	public static final String URL_APPEND_ADD_ALARM_NOTIFY = "/message/warning/add";
	public static final String URL_APPEND_SCHOOL_MOBILE_GETINFO = "/school/mobile/getinfo";

	/** 
     * 获取请假记录
     */
    public static final String URL_APPEND_TIME_LEAVE_GET = "/time/leave/get";
    
    /** 获取节假日事件列表 */
	public static final String URL_APPEND_TIME_HOLIDAY_GET = "/time/holiday/get";
	
	/** 推送消息转发 */
	public static final String URL_APPEND_ADD_PUSH = "/msgpush/transfer";

	/**
	 * Market listing paths: getfilter, getparent, get and specialget are separate endpoints under
	 * the same softlist prefix.
	 */
	public static final String URL_APPEND_APP_MAREKT_APPLICATION_FOR_LAUNCHER = "/appmarket/softlist/getfilter";
	public static final String URL_APPEND_APP_MARKET_RECOMMEND_APPLICATION = "/appmarket/softlist/getparent";
	public static final String URL_APPEND_APP_MARKET_APPLICATION_BY_CATEGORY_OR_KEYWORDS_GET = "/appmarket/softlist/get";
	/** 应用详细信息*/
	public static final String URL_APPEND_APP_MARKET_APPLICATION_DETAILS_GET = "/appmarket/details/get";
	/** 功能分类列表*/
	public static final String URL_APPEND_APP_MARKET_APPLICATION_CATEGORY_GET = "/appmarket/type/get";
	public static final String URL_APPEND_APP_MARKET_APPLICATION_SPECIALGET = "/appmarket/softlist/specialget";
    /**
     * Under the soft lib prefix, not appmarket; queryapks is the plural sibling of queryapk
     * further down.
     */
    public static final String URL_APPEND_APP_LIB_QUERYAPKS = "/soft/lib/queryapks";
	/**
	 * 上报父母推荐的应用
	 */
	public static final String URL_APPEND_APP_MARKET_PARENT_RECOMMEND_UPDATE = "/appmarket/recom/parent";
	/** 获取应用商店广告*/
	public static final String URL_APPEND_APP_MARKET_ADVERT_GET = "/appmarket/ad/get";
	/** 获取应用所属分类*/
	public static final String URL_APPEND_LAUNCHER_APPPLICATION_CATEGORY_GET = "/appmarket/type/getbelong";
	/** 获取应用市场 */
	public static final String URL_APPEND_APP_LIB_SCDXGET = "/appmarket/softlist/scdxget";
	/**
	 * 查询应用信息
	 */
	public static final String URL_APPEND_APP_LIB_QUERYAPK = "/soft/lib/queryapk";
	public static final String URL_APPEND_SYSTEM_UPGRADESO = "/system/upgradeso";
	public static final String URL_MESSAGE_UNREAD_COUNT = "/school/message/unreadcount";
	/**
	 * 定位配置设置
	 */
	public static final String URL_APPEND_LOCATION_CONFIG_GET = "/location/set/get";
	/**
	 * Paired with the get path above: that one reads the location configuration and this one
	 * writes it.
	 */
	public static final String URL_APPEND_LOCATION_CONFIG_UPDATE = "/location/set/update";
	/** 上报定位信息 */
	public static final String URL_APPEND_LOCATION_UPLOAD = "/location/upload";
	/** 获取最新位置信息 */
	public static final String URL_APPEND_LOCATION_GET_LASTEST = "/location/query/getlatest";

	/**
	 * Differs from the getlatest path only in its final segment.
	 */
	public static final String URL_APPEND_LOCATION_GET = "/location/query/get";

	/**
	 * Trail and fence data come from the device setting group, not the location group, even though
	 * both hold location data.
	 */
	public static final String URL_APPEND_LOCATION_HISTORY_GET = "/device/setting/trail/get";

	public static final String URL_APPEND_LOCATION_FENCE_GET = "/device/setting/rail/get";
	
	/** 高德定位配置 */
	public static final String URL_APPEND_LOCATION_CONFIG_GET_AMAP = "/location/set/get2";
	
	/** 高德定位上报位置信息*/
	public static final String URL_APPEND_LOCATION_UPDATE_AMAP = "/location/upload2";
	
    //学校模式接口地址
	public static final String URL_APPEND_SCHOOL_MODE_SETTINGS = "/school/rule/config_get";
	/**
	 * School-mode rule paths use underscores in their final segment (config_get, soft_list,
	 * url_list, url_class_get), unlike most paths above.
	 */
	public static final String URL_APPEND_SCHOOL_SOFT_RULE = "/school/rule/soft_list";
	public static final String URL_APPEND_SCHOOL_WEBSITE_RULE = "/school/rule/url_list";
	public static final String URL_APPEND_SCHOOL_WEBSITE_LIMIT = "/school/rule/url_class_get";
	
	/** 学校模式应用黑白名单 */
	public static List<String> schoolSoftBlack = new ArrayList<String>();
	/**
	 * Starts empty and is shared through this class. The black and white lists are separate
	 * objects, so clearing one leaves the other intact. The fields are not final, so a caller may
	 * assign a new list, and code still holding the old reference keeps the old contents.
	 */
	public static List<String> schoolSoftWhite = new ArrayList<String>();
	
	/**
	 * 是否上报设备状态
	 */
	public static boolean REPORT_DEVICE_STATUS = false;
	/**
	 * Two state report endpoints share one prefix; the writable REPORT_DEVICE_STATUS flag above
	 * starts as false.
	 */
	public static final String URL_APPEND_DEVICE_STATUS_REPORT = "/device/state/update";
	public static final String URL_APPEND_DEVICE_STATUS_REPORT2 = "/device/state/update2";
	
	/**
	 * 激活界面中允许打开的界面
	 */
	public static final String[] AllowInActivateClassNames = {ActivateActivity.class.getName(), "com.android.settings.Settings$WifiSettingsActivity", "com.android.settings.SubSettings"};

	/**
	 * Full activity class names, so matching needs the exact class string, not just the package.
	 */
	public static final String[] UsbSwitchTest = {"com.zte.emode.UsbSwitchTest", "com.zte.emode.UsbSwitch"};			
	
	/**
	 * One-element arrays, so adding an entry later needs no change to the field's type.
	 */
	public static final String[] LauncherContainsBrower = {"com.moxiu.launcher"};
	public static final String[] CrackPkgAndTitle = {"com.android.systemui"};
	
	//设置类应用包名
	public static final String[] SettingPackageName={"com.android.settings",
													"com.sec.android.easysettings",
													"com.yulong.android.coolshow",
													"com.aliyun.mobile.ime",
													"com.android.wifisettings",
													"com.android.bluetoothsettings",
													"com.baidu.input_bbk.service",
													"com.sohu.inputmethod.sogouoem",};
	/**
	 * Class names of the main settings screen across different builds. With SettingPackageName
	 * above, they allow a settings screen to be recognized either by package or by exact class.
	 */
	public static final String[] SettingClassNames = {"com.android.settings.HWSettings",
													  "com.android.settings.MiuiSettings",
												      "com.android.settings.Settings",
												      "com.android.settings.SettingsTab",
												      "com.android.settings.SettingsEMUI",
												      "com.android.settings.SettingsMain",
												      "com.android.settings.GridSettings"
												      };
	/**
	 * All but the first entry are classes inside the system settings package, so matching by class
	 * singles out these screens without blocking the whole settings package.
	 */
	public static final String[] SecretCodeClassName = {"com.lenovo.SecretCode.DialogActivity",
														 "com.android.settings.MasterClear",
														 "com.android.settings.MasterClearSD",
														 "com.android.settings.PrivacySettings"};
	/** 短信编辑界面 */
	public static final String LockClassName = "com.android.mms.ui.ComposeMessageActivity";
	/** 应用设置界面 */
	public static final String LvSetingPackageName = "com.pelmetia.txtw_lib.activity";
	/**
	 * The class name begins with the package string just above, so changing one means changing the
	 * other.
	 */
	public static final String LvSetingClassName = "com.pelmetia.txtw_lib.activity.LauncherSettingsActivity";
	/**
	 * Holds the package of the message compose screen named by LockClassName.
	 */
	public static final String[] LockScreenAppNotOpenPackageName = {"com.android.mms"};
    /**
     * Refers to LvSetingClassName instead of repeating the literal, so it follows any change to
     * that constant.
     */
    public static final String[] LockScreenAppNotOpenClassName = {LvSetingClassName}; // 应用设置界面
	public static final String[] BROWSER_PACKAGENAME_OTHER = {"com.huawei.android.webcustomize"};
	/**
	 * Package names of other application stores, with the trailing comments naming them. Entries
	 * are plain strings, so they must keep the exact package spelling to match.
	 */
	public static final String[] DisableOpenLWMarket = {"com.hiapk.marketpho", "cn.goapk.market", "com.dragon.android.pandaspace"	//91助手,安智
		, "com.wandoujia.phoenix2", "com.baidu.appsearch", "com.qihoo.appstore", "com.tencent.android.qqdownloader"			//豌豆荚,百度手机助手,360手机助手,应用宝
		, "com.yingyonghui.market", "com.uc.appstore", "com.xiaomi.market", "com.mumayi.market.ui", "com.huawei.appmarket"	//应用汇,UC应用商店,小米应用商店,木蚂蚁,华为应用市场
		, "com.ijinshan.ShouJiKong.AndroidDaemon",																	// 金山
		"com.sogou.androidtool", "com.android.vending"};																//搜狗移动助手, Play商店
	
	/**
	 * Starts as null rather than an empty list, so every reader must check for null before
	 * iterating until some caller assigns a list.
	 */
	public static List<MarketBlackEntity> marketBlackList = null;

	/** 电话应用包名*/
	public static final String SYSTEM_PHONE = "com.android.phone";
	/**
	 * Keyed by Integer, not by package name; it starts empty and is shared process-wide like the
	 * other writable maps here.
	 */
	public static HashMap<Integer, ApplicationInfo> SysApplicationHashMap = new HashMap<Integer, ApplicationInfo>();
	/**
	 * Despite the field name, the entries are Android permission names, not package names.
	 */
	public static final String[] pemissionPackageNames = {"android.permission.RESTART_PACKAGES", "android.permission.BIND_DEVICE_ADMIN"};

	/**
	 * Both package variants are listed so that either installed variant is matched.
	 */
	public static final String[] LENOVO_SAFECENTER = {"com.lenovo.safecenter", "com.lenovo.safecenter.hd"};
	/**
	 * Matched by exact class name, so an activity renamed on another build will not match unless
	 * it is added here.
	 */
	public static final String[] CrackClassNames = {"com.lenovo.safecenter.AppsManager.PermissionControlTable"
		, "com.android.sidekick.SideKickActivity"
		, "com.sec.android.app.controlpanel.activity.JobManagerActivity" 		// 三星
		, "com.android.settings.SettingsTabActivity" 							// HTC
		, "com.android.systemui.recent.RecentsActivity"							// 4.1
		, "com.lenovo.safecenter.amg.ui.AppsFreezeActivity"						// 联想
		, "com.android.systemui.recent.RecentAppFxActivity"
		, "com.android.settings.Settings$PrivacySettingsActivity"				// 华为
		, "com.lenovo.safecenter.hd.activity.SafeCenterActivity"				// lenovo 手机管家 ＨＤ
		};
}
