package com.melsarel.library.util;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LibSystemInfo {
	/**
	 * Register types are strings, "1" and "2", not ints, so they must be compared with equals
	 * rather than ==.
	 */
	public static final String REGISTER_TYPE_COMMON = "1"; // register type 1 normal account
	public static final String REGISTER_TYPE_AUTO = "2"; // register type 2 guest account
	
	/**
	 * The share sources use 0, 1 and 3; SHARE_FRIEND and INVITE_FRIEND below are a separate group
	 * whose values overlap these numbers, so the two groups must not be mixed in one field.
	 */
	public static final int SHARE_FROM_TENCENT = 0; // weixin program
	public static final int SHARE_FROM_SINA_WEIBO = 1; // sina
	public static final int SHARE_FROM_QZONE = 3; // QQ space
	
	public static final int SHARE_FRIEND = 2;
	public static final int INVITE_FRIEND = 1;
	
	public static final int USER_VERSION_FAMILY = 1;// person
	public static final int USER_VERSION_SCHOOL = 2;// school
	public static final int USER_VERSION_ENTERPRISE = 3;// enterprise
	
	/**
	 * The three modes take 0, 1 and 2, so a mode value outside that range matches none of them.
	 */
	public static final int CHILD_MODE = 0;
	public static final int PARENT_MODE = 1;
	public static final int TEACHER_MODE = 2;
	
	public static final int PARENT_DEVICE_OUTLINE = 0;
	public static final int PARENT_DEVICE_ONLINE = 1;
	
	public static final int DEVICE_CLIENT_COMPUTER = 1;
	public static final int DEVICE_CLIENT_MOBILE_ANDROID = 2;
	public static final int DEVICE_CLIENT_MOBILE_IPHONE = 3;
	public static final int DEVICE_CLIENT_MOBILE_WINPHONE = 4;
	
	public static final int PRODUCT_VERSION_ORIGINAL = 0;
	public static final int PRODUCT_VERSION_YXT_SX = 1;
	public static final int PRODUCT_VERSION_YXT_GZ = 2;
	public static final int PRODUCT_VERSION_EDURRT = 3;
	public static final int PRODUCT_VERSION_XXT_FJ = 4;
	public static final int PRODUCT_VERSION_JSYD = 5;
	
	/**
	 * 10800000 ms comes from 3 × 60 × 60 × 1000, so comparisons against it must use milliseconds,
	 * not seconds.
	 */
	public static final long EFFECTIVE_TIME = 10800000L;// 3 hours
	
	public static final String UPLOAD = "/upload";
	/**
	 * These hold fully qualified activity class names as plain strings, so a rename of those
	 * classes is not caught by the compiler here.
	 */
	public static final String LauncherLoginActivity = "com.melsarel.child.activity.ChildQrCodeLoginActivity";
	public static final String LauncherActivateActivity = "com.melsarel.child.activity.ActivateActivity";
	
	public static final String lwMachinePackageName = "com.melsarel.lwmachine.lib";
	public  static final String lwMiddlewarePkgName = "com.melsarel.lwmiddleware";
	public static final String WISDOM_CLASSROOM_PACKAGENAME = "com.lanveno.txtw.classroom";
	
	public static final int DEVICE_TYPE_ID = 2;
	public static final String ACTION_YXTGZ_NORMAL = "com.lanveno.lssw.child";
	public static final String ACTION_YXTGZ_STRONG = "com.lanveno.lssw.child.strong";
	public static final String BROWSER_PACKAGE_NAME = "com.garralia.txtw";
	public static final String BROWSER_PACKAGE_INSTALL = "com.lanveno.lssw.child.GREEN_BROWER_INSTALL";
	public static final String expireTipAction = "com.pelmetia.txtw.launcher.receiver.ExpireTipReceiver";
	public static final String SN_ANDROID = "sn-android-client";
	public static final String SN_ANDROID_PARENT = "sn-android-parent";
	public static final String USER_NAME = "username";
	/**
	 * Both day counts are plain ints; code that turns them into a time span must multiply by the
	 * length of a day itself.
	 */
	public static final int LOCATION_RECORD_DAYS = 7;// 7 days
	public static final int RECORD_DAYS = 3;// 3 days
	public static final int SWITCH_CLOSED = 0;
	public static final int SWITCH_OPEN = 1;
	public static final String MD5_ENCODE_URL = "http://www.md5encode.example";
	public static final String Login_COMMON = "/user/authorize/comlogin";// login address
	public static final String Login = "/user/authorize/login";
	public static final String Connect = "/system/connect";
	public static final int ExpireTip = 1;// 1- tell when time is expired
	public static final int FeeExpireTip = 2;// 2- no fee tell
	public static final int FARE_STATE_EXPIRE = 0;// 0- expired
	public static final int FARE_STATE_UNEXPIRED = 1;// 1- un expired
	public static final int Free = 0;// 0- free
	public static final int VipFee = 1;// 1- fee
	public static final int AgentBusiness = 1;// 1 agent business
	public static final int OperatorBusiness = 0;// 0 not agent business
	public static final int notGDTelecom = 0;// 0 not Guangdong Telecom user
	public static final String CONTACT_FRIEND_TYPE = "contact_friend_type";
	public static final String CACHE_SAVEDFILE = "txtwlaunchercache.apk";
	public static final String VERSION_UPGRADE_DOWNLOADED_SAVED_FILE = "txtwlauncherUpgrade.apk";// upgrade apk file
	public static final String VERSION_UPGRADE_DOWNLOADED_SAVED_PATCH_FILE = "txtwlaunchercachePatch.apk";// upgrade patch file
	public static final String VERSION_UPGRADE_DOWNLOADED_SAVED_MIX_FILE = "txtwlaunchercacheMix.apk";// upgrade mixed patch file
	public static final String LWSJSCDX = "LWSJSCDX";
	public static final String OME_GZYD = "GZYD";
	
	// Server request paths
	public static final String URL_ACCOUNT_ACTIVATE = "/user/authorize/act";
	/**
	 * This path is also in apiGetNewsUrl, so requests for it resolve to the news host, not the IC
	 * host.
	 */
	public static final String URL_ADD_USER_READING_AMOUNT = "/article/ready/add";
	public static final String URL_APPEND_API_PHONE_GET = "/api/phone/get";
	public static final String URL_APPEND_BIND_PHONE = "/user/bind/phone";
	public static final String URL_APPEND_CATCH_INFO = "/user/device/getinfo";
	public static final String URL_APPEND_CHECK_PHONE_EXIT = "/user/manage/checkuser";
	public static final String URL_APPEND_CHECK_USER_EXIT2 = "/user/manage/checkuser2";
	public static final String URL_APPEND_DEVICE_INFO_GET = "/device/info/query";
	public static final String URL_APPEND_DEVICE_INFO_GETSINGLE = "/device/info/getsingle";
	public static final String URL_APPEND_DEVICE_INFO_UPDATE = "/device/info/update";
	public static final String URL_APPEND_DEVICE_MANAGE_BINDCHECK = "/device/manage/bindcheck";
	public static final String URL_APPEND_DEVICE_MANAGE_CHECKBIND = "/device/manage/checkbind";
	public static final String URL_APPEND_DEVICE_MANAGE_DELBIND = "/device/manage/delbind";
	public static final String URL_APPEND_FAMILY_NUMBER_ADD = "/user/family/add";
	public static final String URL_APPEND_FAMILY_NUMBER_DELETE = "/user/family/del";
	public static final String URL_APPEND_FAMILY_NUMBER_GET = "/user/family/get";
	public static final String URL_APPEND_FAMILY_NUMBER_GET2 = "/user/family/get2";
	public static final String URL_APPEND_FARE_COMMIT = "/fare/order/commit";
	public static final String URL_APPEND_FARE_DETAIL_QUERY = "/fare/getdetail";
	public static final String URL_APPEND_FARE_INFO_LIST = "/fare/info/getlist";
	public static final String URL_APPEND_FARE_INFO_LIST2 = "/fare/info/getlist2";
	public static final String URL_APPEND_FARE_QUERY = "/fare/query";
	public static final String URL_APPEND_FEED_BACK = "/api/feedback/add";
	public static final String URL_APPEND_FEED_BACK_NEW = "/api/feedback/add1";
	public static final String URL_APPEND_GET_AREA = "/user/manage/getphone";
	public static final String URL_APPEND_GET_SERVICE_TIME = "/time/synchronous";
	public static final String URL_APPEND_GET_USER_INFO = "/user/manage/get";
	public static final String URL_APPEND_GET_YOUSHI_ACCESS_TOKEN = "/lwys/getysaccesstoken";
	public static final String URL_APPEND_GET_YOUSHI_USERNAME = "/lwys/oauthlogin";
	/**
	 * These three paths are listed again in apiGzdxUrls and are matched by substring there, so a
	 * full URL or one with a query string still routes to the GZDX host.
	 */
	public static final String URL_APPEND_GZDX_CHECK_CODE = "/DX/GZDX/inversionOrderBusiness";
	public static final String URL_APPEND_GZDX_GETCODE = "/DX/GZDX/verificationCode";
	public static final String URL_APPEND_GZDX_REGISTER_COMPLETE = "/DX/GZDX/updateFare";
	public static final String URL_APPEND_INVITE_FRIEND_CLEAR = "/user/friend/clear";
	public static final String URL_APPEND_INVITE_FRIEND_GET = "/user/friend/get";
	public static final String URL_APPEND_INVITE_FRIENT_ADD = "/user/friend/add";
	public static final String URL_APPEND_JSYD_CHECKPWD = "/jsyd/checkpwd";
	public static final String URL_APPEND_JSYD_LOGIN = "/jsyd/login";
	public static final String URL_APPEND_MODIFY_PWD = "/user/manage/changepswd";
	public static final String URL_APPEND_PHONE_AREA = "/user/manage/getphonearea";
	public static final String URL_APPEND_QUERY_FARE_LIST = "/fare/getlist";
	public static final String URL_APPEND_SCHOOL_ATTACHMENT_TRANSFER = "/school/attachment/transfer";
	public static final String URL_APPEND_SCHOOL_FARE_DETAIL_QUERY = "/school/admin/mobilepower";
	public static final String URL_APPEND_SEND_PHONE_MSG = "/user/verifycode/sendphone";
	public static final String URL_APPEND_SEND_VERIFYCODE = "/user/verifycode/sendphonecode";
	public static final String URL_APPEND_SO_UPDATE = "/system/upgradeso";
	public static final String URL_APPEND_SSOLOGIN_GZLOGIN = "/ssologin/gzyxtlogin";
	public static final String URL_APPEND_SSOLOGIN_SXLOGIN = "/ssologin/sxlogin";
	public static final String URL_APPEND_SYSTEM_UPDATE_DB = "/log/system/dbupdate";
	public static final String URL_APPEND_SYSTEM_UPDATE_LOG = "/log/system/upload";
	public static final String URL_APPEND_UPDATE_DEVICE_INFO = "/device/info/updategroup";
	public static final String URL_APPEND_UPDATE_PHONE = "/user/family/updparent";
	public static final String URL_APPEND_UPLOAD_HEAD_OR_NICK = "/user/device/uploadinfo";
	/**
	 * Unlike the paths around it, this holds a complete URL with scheme, host and port, so joining
	 * it to a host from getIcServiceAddress would produce a doubled address.
	 */
	public static final String URL_APPEND_USER_CHECKPASSWORD_FJYD = "http://203.0.113.10:8000/fjyd/fjydAction!authentication";
	public static final String URL_APPEND_USER_JSYD = "/jsyd/getuser";
	public static final String URL_APPEND_USER_REGISTER = "/user/manage/register";
	public static final String URL_APPEND_USER_REGISTER3 = "/user/manage/register3";
	public static final String URL_APPEND_USER_REGISTER4 = "/user/manage/register4";
	public static final String URL_APPEND_USER_REGISTER_GZ = "/user/register";
	public static final String URL_APPEND_USER_REGISTER_GZRRT = "/user/gzrrt/register";
	public static final String URL_APPEND_USER_RRTSYNC = "/user/rrtsync";
	public static final String URL_APPEND_USER_UPDATE_FARE_GZ = "/user/updatefare";
	public static final String URL_APPEND_USER_XXTFJ = "/fjxxt/getuser";
	public static final String URL_APPEND_VERSION_UPDATE = "/system/upgrade";
	public static final String URL_APPEND_VERSION_UPDATE2 = "/system/upgrade2";
	public static final String URL_GET_INFORMATION_LIST = "/article/ready/getlist";
	public static final String URL_GET_NEWS_LIST = "/article/ready/getAllList";
	public static final String URL_OME_INFO = "/system/oem/getphone";
	public static final String URL_OME_TYPE = "/user/manage/getoem";
	public static final String URL_STATISTICS_ADVERT_ADCLICK = "/statistics/advert/adclick";
	public static final String URL_STATISTICS_ADVERT_CLICK = "/statistics/advert/click";
	public static final String URL_TEACHER_LOGIN = "/user/authorize/schlogin";
	/**
	 * This path has no leading slash, and its entry in apiGetNewsUrl is written the same way; the
	 * two must change together or the exact set lookup stops matching.
	 */
	public static final String URL_UPDATENAME = "article/ready/updatename";
	public static final String USER_GET_CARD = "/user/card/getcard";
	
	/**
	 * Paths served by the LanveNo API server instead of the IC server
	 */
	private static Set<String> apiLanvenoUrl = new HashSet<String>();
	/**
	 * Checked before apiLanvenoUrl. "/jsyd/login" is only here, so removing this array would send
	 * that path to the IC host; the other three entries are also in the set and route the same
	 * either way.
	 */
	public static String[] ApiLanveNoAddess = { "/user/gzrrt/register", "/lwys/getysaccesstoken", "/jsyd/login", "/jsyd/checkpwd", };
	static {
		// Lookups in this set are exact and case-sensitive, so "/user/register?x=1" or
		// "/user/register/" miss it and fall through to the later checks, usually ending at the IC
		// host.
		apiLanvenoUrl.add("/ssologin/sxlogin");// Shanxi login
		apiLanvenoUrl.add("/ssologin/gzyxtlogin");// Guangzhou login
		apiLanvenoUrl.add("/user/register");// Guangzhou registered users
		apiLanvenoUrl.add("/user/updatefare");// To obtain the latest month cost
		apiLanvenoUrl.add("/user/rrtsync");
		apiLanvenoUrl.add("/user/gzrrt/register");
		apiLanvenoUrl.add("/fjxxt/getuser");// The existing user information
		apiLanvenoUrl.add("/lwys/oauthlogin");
		apiLanvenoUrl.add("/lwys/getysaccesstoken");
		apiLanvenoUrl.add("/jsyd/getuser");// jiangsu mobile
		apiLanvenoUrl.add("/jsyd/checkpwd");
	}
	
	// news server paths
	private static Set<String> apiGetNewsUrl = new HashSet<String>();
	static {
		// Entries here send a path to the news host, but only after the apiLanvenoUrl and GZDX
		// checks have failed, so a path listed in both places goes to the earlier host.
		apiGetNewsUrl.add("/article/ready/getAllList");
		apiGetNewsUrl.add("/statistics/advert/click");
		apiGetNewsUrl.add("/article/ready/getlist");
		apiGetNewsUrl.add("/article/ready/add");
		// Matches only the slash-less form; "/article/ready/updatename" would not be found here.
		apiGetNewsUrl.add("article/ready/updatename");
		apiGetNewsUrl.add("/statistics/advert/adclick");
		
	}
	
	// Guangzhou telecom server paths
	public static final String[] apiGzdxUrls = { "/DX/GZDX/verificationCode", "/DX/GZDX/inversionOrderBusiness", "/DX/GZDX/updateFare" };
	// Whether to upload apk to server
	public static boolean UPLOAD_TXTW_SOFT = false;
	// Agent business status
	public static final int OEM_TYPE_NONE = -1;
	/**
	 * These string tags are distinct from OEM_TYPE_NONE, which is an int, so a missing OEM tag and
	 * a missing OEM type are tested in different ways.
	 */
	public static final String OEM_TYPE_STR_LSSW = "LSSW";
	public static final String OEM_TYPE_STR_GDDX = "GDDX";
	public static final int INDEX_ALL = 0;
	public static final int INDEX_YIDONG = 2;
	public static final int INDEX_LIANTONG = 3;
	/**
	 * INDEX_DAIXIN is 1 and INDEX_YIDONG is 2, so the numeric order of these indexes does not
	 * follow the order they are declared in.
	 */
	public static final int INDEX_DAIXIN = 1;
	// launcher staring icon
	public static final int[] iconResources = { R.drawable.lssw_logo,// The new lines of software , 0
			R.drawable.other_account_mobile,// mobile , 1
			R.drawable.app_logo_parent,// Safety circle , 2
			R.drawable.other_account_unicom,// UNICOM , 3
			R.drawable.other_account_youth_league, // Communist Youth League ,4
			R.drawable.other_account_nl,// NL ,5
	};
	// launcher staring message dialog icon used in agent business
	public static final int[] notifyIconResources = { R.drawable.lssw_notify_logo,// The new lines of software , 0
			R.drawable.other_account_notify_mobile,// mobile , 1
			R.drawable.tip_logo_small48_child,// Safety circle , 2
			R.drawable.other_account_notify_unicom,// UNICOM , 3
			R.drawable.other_account_notify_youth_league,// Communist Youth League , 4
			R.drawable.other_account_notify_nl,// NL , 5
	};
	// launcher staring logo used in agent business
	public static final int[] aboutusIconResources = { R.drawable.lssw_about_logo,// the new lines of software , 0
			R.drawable.other_account_notify_mobile,// mobile ,1
			R.drawable.tylw_about_logo,// Safety circle , 2
			R.drawable.other_account_notify_unicom,// UNICOM , 3
			R.drawable.other_account_notify_youth_league, // community youth ,4
			R.drawable.other_account_notify_nl,// NL , 5
		
	};
	/******************************* Agent business TYLW start *********************************/
	public static final String OEM_TYPE_TYLW = "TYLW";
	
	/**
	 * The first element repeats OEM_TYPE_TYLW, so a lookup through this array also accepts the
	 * plain "TYLW" tag.
	 */
	public static final String[] OEM_TYPE_STR_TYLW = { "TYLW", "SCDX", "HNDX", }; // telecom
	/**
	 * Tags in this array share one register type; a membership test must loop and compare with
	 * equals, since arrays have no contains.
	 */
	public static final String[] OEM_TYPE_REGISTER = { "LSSW", "ZJDX", "GDDX", "GSDX", "FJDX", "HBDX", "HNDX", "FJYD", "SZYD", "TLYD",
			"LWXB" }; // register type
	
	/********************************* Agent business TYLW end *********************************/
	
	public static final int GDTelecom = 1;// 1 for guangdong telecom customer
	/**
	 * Same text as ACTION_YXTGZ_NORMAL, so changing one without the other makes the package name
	 * and the action string disagree.
	 */
	public static final String LauncherPackageName = "com.lanveno.lssw.child";
	/**
	 * Static, so entries live for the whole process until clearIcAddressMap empties it;
	 * apiAddressMap below is not cleared by that call.
	 */
	private static Map<String, Long> icAddressMap = new HashMap<String, Long>();
	private static Map<String, Long> apiAddressMap = new HashMap<String, Long>();
	
	/**
	 * Get IC Service Host Address
	 * 
	 * @return String Address
	 */
	public static String getIcServiceAddress(Context cxt, String urlAdd) {
		// Exact equals against each array entry; a null urlAdd never matches here because equals
		// on a non-null string returns false for null.
		for (int i = 0; i < ApiLanveNoAddess.length; i++) {
			if (ApiLanveNoAddess[i].equals(urlAdd)) {
				return getApiServiceAddress(cxt, urlAdd);
				
			}
			
		}
		// Only reached when the array gave no match; both branches return the same host, so the
		// order between them does not change the result.
		if (apiLanvenoUrl.contains(urlAdd)) {
			return getApiServiceAddress(cxt, urlAdd);
			
		} else if (urlGzdxContain(urlAdd)) {
			// Unlike the set checks, this one matches substrings, so any urlAdd that contains a
			// GZDX path routes here even if it has a prefix or suffix.
			return getApiGzdxServiceAddress(cxt, urlAdd);
			
		} else if (apiGetNewsUrl.contains(urlAdd)) {
			return getNewsServiceAddress(cxt, urlAdd);
			
		} else {
			
			// Fallback for every path not claimed above; the host and port come from resources, so
			// each build flavour can point at its own IC server.
			String ipAddress = cxt.getString(R.string.str_ic_address);
			String port = cxt.getString(R.string.str_ic_port);
			return "http://" + ipAddress + ":" + port;
		}
	}
	/**
	 * Get news service host address
	 * @param cxt
	 * @param urlAdd
	 * @return
	 */
	public static String getNewsServiceAddress(Context cxt, String urlAdd) {
		// The address does not depend on urlAdd; every news path gets the same base, built from
		// the str_news_address and str_newsic_port resources.
		String ipAddress = cxt.getString(R.string.str_news_address);
		String port = cxt.getString(R.string.str_newsic_port);
		return "http://" + ipAddress + ":" + port;
	}
	
	public static boolean urlGzdxContain(String urlAdd) {
		boolean flag = false;
		// An empty urlAdd skips the loop and leaves flag false, so an empty path is never sent to
		// the GZDX host.
		if (!StringUtil.isEmpty(urlAdd)) {
			for (int i = 0; i < apiGzdxUrls.length; i++) {
				// The first hit ends the loop; later entries are not checked because one match is
				// enough.
				if (urlAdd.contains(apiGzdxUrls[i])) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	
	/**
	 * Shared by both the ApiLanveNoAddess and apiLanvenoUrl branches; urlAdd does not affect the
	 * result.
	 */
	private static String getApiServiceAddress(Context cxt, String urlAdd) {
		String ipAddress = cxt.getString(R.string.str_yxt_address_ip);
		String port = cxt.getString(R.string.str_yxt_port);
		return "http://" + ipAddress + ":" + port;
	}
	/**
	 * Builds the GZDX base from its own ip and port resources; urlAdd does not affect the result.
	 */
	private static String getApiGzdxServiceAddress(Context cxt, String urlAdd) {
		String ipAddress = cxt.getString(R.string.str_gzdx_registe_ip);
		String port = cxt.getString(R.string.str_gzdx_registe_port);
		return "http://" + ipAddress + ":" + port;
	}
	
	/**
	 * Uses the IC host together with a separate attach port, so attachment requests reach the same
	 * machine as IC requests but on another port.
	 */
	public static String getAttachServiceAddress(Context ctx) {
		String ipAddress = ctx.getString(R.string.str_ic_address);
		String port = ctx.getString(R.string.str_attach_port);
		return "http://" + ipAddress + ":" + port;
	}
	
	/**
	 * Empties only icAddressMap and leaves the path sets and apiAddressMap as they are.
	 */
	public static void clearIcAddressMap() {
		icAddressMap.clear();
	}
}
