/*
 * Parses the OEM configuration replies and, when ret is 0, writes their values into
 * shared-preference helpers instead of returning them. getOemInfoJsonParse stores branding texts,
 * addresses and numeric settings, passing each value to StringUtil.getIsNullDefaultValue with an
 * app string resource as the fallback. getOemTypeJsonParse returns oem_type in the map and stores
 * the product id, parent node type and owner as integers. Both return ret and msg so callers can
 * check the outcome, and both print the raw reply to standard output.
 */
package com.melsarel.library.json.parse;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.R;
import com.melsarel.library.util.FareSharedPreference;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.HashMap;
import java.util.Map;

public class OemInfoJsonParse extends RetStatus {

	public static final String OEM_NAME = "oem_name";
	public static final String M_LICENSE = "m_license";
	public static final String REMINDER = "reminder";
	public static final String M_DECLARE = "m_declare";
	public static final String PRODUCT_BUY_INFO = "product_buy_info";
	public static final String M_BUY_INFO = "m_buy_info";
	public static final String BUY_CODE="buy_code";
	public static final String BUY_PHONE="buy_phone";
	public static final String COPYRIGHT="copyright";
	public static final String COPYRIGHT_2="copyright_2";
	public static final String STATE="state";
	public static final String WEBSITE="website";
	public static final String HOME_URL="home_url";
	public static final String SCHOOL_URL="school_url";
	public static final String WEBBO_URL="webbo_url";
	public static final String WEBXIN_URL="webxin_url";
	public static final String DOWNLOAD_PAGE="download_page";
	public static final String ONEKEY_NAME = "m_lock_text";
	public static final String BUSINESS_VERSION = "business_version";
	
	/**邀请地址*/
	public static final String INVITE_URL = "m_invite_url";
	/**分享地址*/
	public static final String SHARE_URL = "m_share_url";
	/** 产品号**/
	private static final String PRODUCT_ID = "product_id";
	public static final String OEM_TYPE = "oem_type";
	private static final String ParentNodeOemType = "isp_belong";

	private static final String OWNER = "owner";
	
	/**
	 * The Context is needed both for the preference writes and to resolve the fallback string
	 * resources.
	 */
	public Map<String, Object> getOemInfoJsonParse(Context context, RetObj retObj){
		Map<String, Object> retMap = new HashMap<String, Object>();
		if(retObj.getObj() != null){
			String obj = retObj.getObj().toString();
			System.out.println("oem信息" + obj);
			// Integer.parseInt here is outside any try block, so a non-integer ret throws
			// NumberFormatException to the caller.
			int ret = Integer.parseInt(JsonUtils.getJsonValue(obj, "ret"));
			String msg = JsonUtils.getJsonValue(obj, "msg");
			retMap.put("ret", ret);
			retMap.put("msg", msg);
			
			if(ret == 0){
				// The setters run in this order with no rollback, so an exception part way through
				// leaves earlier preferences updated and later ones unchanged.
				OemConstantSharedPreference.setOemName(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, OEM_NAME),context.getString(R.string.application_name)));
				OemConstantSharedPreference.setLicenceAddress(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, M_LICENSE),context.getString(R.string.str_company_licence_net)));
				// reminder is converted with Integer.valueOf, so whichever string the helper
				// returns, the reply value or the fallback resource, must hold an integer, or
				// NumberFormatException is thrown part way through.
				OemConstantSharedPreference.setFareDate(context, Integer.valueOf(StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, REMINDER),context.getString(R.string.str_fare_expiration_reminder))));
				OemConstantSharedPreference.setDutyAgreement(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, M_DECLARE),context.getString(R.string.str_duty00)));
				OemConstantSharedPreference.setOrderInfo(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, PRODUCT_BUY_INFO),context.getString(R.string.str_order_desc)));
				OemConstantSharedPreference.setOperators(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, COPYRIGHT),context.getString(R.string.str_company_dianxin)));
				OemConstantSharedPreference.setCompany(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, COPYRIGHT_2),context.getString(R.string.str_technical_support_company)));
				OemConstantSharedPreference.setCompanyAddress(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, WEBSITE),context.getString(R.string.str_web_default)));
				OemConstantSharedPreference.setFamilyAddress(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, HOME_URL),context.getString(R.string.str_web_site_home)));
				OemConstantSharedPreference.setSchoolAddress(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, SCHOOL_URL),context.getString(R.string.str_web_site_school)));
				OemConstantSharedPreference.setWeiboAddress(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, WEBBO_URL),context.getString(R.string.str_weibo_address)));
				OemConstantSharedPreference.setWeixinAddress(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, WEBXIN_URL),context.getString(R.string.str_weixin_address)));
				// state and business_version fall back to the literal "1", which gives the integer
				// 1 when the helper picks the fallback.
				OemConstantSharedPreference.setOemSate(context, Integer.valueOf(StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, STATE),String.valueOf(1))));
				// business_version goes to LibConstantSharedPreference, not to the OEM preferences
				// like the values around it.
				LibConstantSharedPreference.setBusinessVersion(context, Integer.valueOf(StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, BUSINESS_VERSION),String.valueOf(1))));
				OemConstantSharedPreference.setOneKeyName(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, ONEKEY_NAME),context.getString(R.string.str_onekey_screen)));
				// buy_code and buy_phone pass null as their fallback instead of a string resource.
				OemConstantSharedPreference.setOrderContent(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, BUY_CODE),null));
				OemConstantSharedPreference.setOrderPhone(context, StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, BUY_PHONE),null));
				//下载地址
				String downLoadPath = JsonUtils.getJsonValue(obj, DOWNLOAD_PAGE);
				// download_page is stored exactly as JsonUtils.getJsonValue returns it, with no
				// fallback.
				OemConstantSharedPreference.setClentDownLoadPath(context, downLoadPath);
				//邀请、分享地址
				OemConstantSharedPreference.setInviteFriendUrl(context,StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, INVITE_URL),context.getString(R.string.str_invite_friend_path)));
				OemConstantSharedPreference.setShareFriendUrl(context,StringUtil.getIsNullDefaultValue(JsonUtils.getJsonValue(obj, SHARE_URL),context.getString(R.string.str_share_friend_path)));
			}
		}
		return retMap;
	}
	
	public Map<String, Object> getOemTypeJsonParse(Context context, RetObj retObj){
		Map<String, Object> retMap = new HashMap<String, Object>();
		try {
			// Here the whole body sits inside a try that catches Exception, so a bad ret or id is
			// printed and the partly filled map is returned.
			if(retObj.getObj() != null){
				String obj = retObj.getObj().toString();
				System.out.println("oem===" + obj);
				int ret = Integer.parseInt(JsonUtils.getJsonValue(obj, "ret"));
				String msg = JsonUtils.getJsonValue(obj, "msg");
				retMap.put("ret", ret);
				retMap.put("msg", msg);
				
				if(ret == 0){
					// oem_type is returned to the caller as a string, while the three values below
					// are stored as integers.
					retMap.put(OEM_TYPE, JsonUtils.getJsonValue(obj, OEM_TYPE));
					
					// Integer.valueOf on product_id, isp_belong and owner throws on a missing or
					// non-numeric value; oem_type is already in the map by then, so callers may
					// see it even though later preferences were not written.
					LibConstantSharedPreference.setAccountVersion(context, Integer.valueOf(JsonUtils.getJsonValue(obj, PRODUCT_ID)));
					LibConstantSharedPreference.setParentNodeOemType(context, Integer.valueOf(JsonUtils.getJsonValue(obj, ParentNodeOemType)));
					FareSharedPreference.setOwner(context,Integer.valueOf(JsonUtils.getJsonValue(obj, OWNER)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retMap;
	}
}
