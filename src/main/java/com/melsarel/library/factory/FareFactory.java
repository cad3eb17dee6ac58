/*
 * Wraps the fare (package) and order web calls. Each request method builds a parameter map and
 * sends it through downloadServiceDataByFunction with the Context saved at construction. A state-0
 * RetObj goes to the shared FareJsonParse, and any other state goes to its exceptionMessage. Every
 * request method runs inside try/catch, so an exception from building, sending or parsing comes
 * back as a map from exceptionMessage(Exception) with ret 1 instead of being thrown. Some methods
 * start from LibCommonUtil.getHttpMapParameter and others from an empty HashMap.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.entity.FareOrderDetailEntity;
import com.melsarel.library.json.parse.FareJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 资费工厂
 *
 */
public class FareFactory extends LibAbstractServiceDataSynch {
	
	/**
	 * REQUEST_KEY_FARE_ID and PACKAGE_ID below hold the same key, package_id; getFareDetail uses
	 * the first and commitFareOrder the second.
	 */
	private static final String REQUEST_KEY_FARE_ID   = "package_id"; /*资费ID*/
	private static final String REQUEST_KEY_USER_NAME   = "user_name"; /*登录名*/
	private static final String REQUEST_KEY_BIND_ID   = "bind_id";   /*老师后台查看绑定ID*/
	private static final String REQUEST_KEY_SCHOOL_ID   = "school_id"; /*老师所属学校*/
	private static final String PACKAGE_ID   = "package_id"; //套餐ID
	private static final String ORDER_USER   = "order_user"; //下单用户
	private static final String ORDER_ID   = "order_id"; //订单编号
	private static final String ORDER_TIME   = "order_time"; //下单时间
	private static final String ORDER_AMOUNT   = "order_amount"; //订单金额
	private static final String AMOUNT_UNIT   = "amount_unit"; //货币单位
	private static final String ORDER_STATUS   = "order_status"; //订单状态
	private static final String TRADE_NO   = "trade_no"; //交易号
	private static final String TRADE_BUYER   = "trade_buyer"; //交易帐号
	private static final String EXP_TIME   = "exp_time"; //过期时间
	private static final String PAYMENT_TYPE = "payment_type";//交易帐号类型
	private static final String  OEM_TYPE = "oem_type";//运营商标识
	private static final String  PACKAGE_TYPE = "package_type"; //计费类型   
	private static final String  CONTROL_TYPE = "control_type";
	private final String EXPAND_PID = "expand_pid";//扩展pid
	
	
	
	/**
	 * One parser instance, created in the constructor, serves every request method of this
	 * factory.
	 */
	private FareJsonParse mJsonParse;
	
	/**
	 * Set once in the constructor and used for every request and parse, so a FareFactory stays
	 * tied to the Context it was built with.
	 */
	private Context mContext;

	public FareFactory(Context context) {
		mContext = context;
		mJsonParse = new FareJsonParse();
	}
	
	/**
	 * 获取资费列表
	 * @return
	 */
	public Map<String, Object> getFareList() {
		Map<String, Object> map = null;
		try {
			Map<String,Object> requestParamMap = new HashMap<String,Object>();
			// This getFareList variant fixes package_state and is_fee to 1 and sends the OEM type
			// under isp_name, whereas the overload below sends a caller-chosen oem_type and
			// package_type.
			requestParamMap.put("package_state", 1);
			requestParamMap.put("is_fee", 1);
			requestParamMap.put("isp_name", OemConstantSharedPreference.getOemType(mContext));
			
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(
					mContext,
					"/fare/getlist", 
					requestParamMap,
					1);
			if (retObj.getState() == 0) {
				map = mJsonParse.fareListJsonParse(retObj);
			} else {
				map = mJsonParse.exceptionMessage(retObj);
			}
			
		}catch(Exception e){
			// Any exception is converted here rather than propagated, so the caller gets a result
			// map instead of a thrown exception.
			map = exceptionMessage(e);
		}
		
		return map;
	}
	
	/**
	 * 查询用户套餐
	 * @param userName
	 * @return
	 */
	public Map<String, Object> getFare(String userName) {
		Map<String, Object> map = null;
		try {
			Map<String,Object> requestParamMap = new HashMap<String,Object>();
			requestParamMap.put(REQUEST_KEY_USER_NAME, userName);
			
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(
					mContext,
					"/fare/query", 
					requestParamMap,
					1);
			if (retObj.getState() == 0) {
				map = mJsonParse.fareQueryJsonParse(mContext, retObj);
			} else {
				map = mJsonParse.exceptionMessage(retObj);
			}
			
		}catch(Exception e){
			map = exceptionMessage(e);
		}
		
		return map;
	}
	
	/**
	 * 查询资费详情
	 * @param fare_Id
	 * @param isFee
	 * @return
	 */
	public Map<String, Object> getFareDetail(int fare_Id, int isFee) {
		Map<String, Object> map = null;
		try {
			// Starts from the common parameter map from LibCommonUtil, then adds the fare ID;
			// isFee is sent under control_type, not under an is_fee key.
			Map<String,Object> requestParamMap = LibCommonUtil.getHttpMapParameter(mContext);
			requestParamMap.put(REQUEST_KEY_FARE_ID, fare_Id);
			requestParamMap.put(CONTROL_TYPE, isFee);
			
			
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(
					mContext,
					"/fare/getdetail", 
					requestParamMap,
					1);
			if (retObj.getState() == 0) {
				map = mJsonParse.fareDetailQueryJsonParse(mContext, retObj);
			} else {
				map = mJsonParse.exceptionMessage(retObj);
			}
			
		}catch(Exception e){
			map = exceptionMessage(e);
		}
		
		return map;
	}
	
	/**
	 * 查询学生套餐
	 * @param bindId
	 * @return
	 */
	public Map<String, Object> getSchoolFareDetail(int bindId) {
		Map<String, Object> map = null;
		try {
			Map<String,Object> requestParamMap = LibCommonUtil.getHttpMapParameter(mContext);
			// Same endpoint and parser as getTeacherFareDetail; the only difference is that this
			// sends bind_id while that one sends school_id.
			requestParamMap.put(REQUEST_KEY_BIND_ID, bindId);
			
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(
					mContext,
					"/school/admin/mobilepower", 
					requestParamMap,
					1);
			if (retObj.getState() == 0) {
				map = mJsonParse.schoolFareDetailQueryJsonParse(mContext, retObj);
			} else {
				map = mJsonParse.exceptionMessage(retObj);
			}
			
		}catch(Exception e){
			map = exceptionMessage(e);
		}
		
		return map;
	}
	
	/**
	 * 查询老师套餐
	 * @param schoolId
	 * @return
	 */
	public Map<String, Object> getTeacherFareDetail(int schoolId) {
		Map<String, Object> map = null;
		try {
			Map<String,Object> requestParamMap = LibCommonUtil.getHttpMapParameter(mContext);
			requestParamMap.put(REQUEST_KEY_SCHOOL_ID, schoolId);
			
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(
					mContext,
					"/school/admin/mobilepower", 
					requestParamMap,
					1);
			if (retObj.getState() == 0) {
				map = mJsonParse.schoolFareDetailQueryJsonParse(mContext, retObj);
			} else {
				map = mJsonParse.exceptionMessage(retObj);
			}
			
		}catch(Exception e){
			map = exceptionMessage(e);
		}
		
		return map;
	}
	
	/**
	 * 上传资费订单
	 * @return
	 */
	public Map<String, Object> commitFareOrder(FareOrderDetailEntity fareOrderDetailEntity) {
		Map<String, Object> map = null;
		try {
			// Order fields are copied from the entity into an empty map, without the common
			// parameters that getFareDetail starts from; values go in exactly as the getters
			// return them, so a null getter result is stored as null.
			Map<String,Object> requestParamMap = new HashMap<String, Object>();
			requestParamMap.put(ORDER_USER, fareOrderDetailEntity.getOrderUser());
			requestParamMap.put(ORDER_ID, fareOrderDetailEntity.getOrderId());
			requestParamMap.put(ORDER_TIME, fareOrderDetailEntity.getOrderTime());
			requestParamMap.put(PACKAGE_ID, fareOrderDetailEntity.getFareId());
			requestParamMap.put(ORDER_AMOUNT, fareOrderDetailEntity.getOrderAmount());
			requestParamMap.put(AMOUNT_UNIT, fareOrderDetailEntity.getAmountUnit());
			requestParamMap.put(ORDER_STATUS, fareOrderDetailEntity.getOrderStatus());
			requestParamMap.put(PAYMENT_TYPE, fareOrderDetailEntity.getPaymentType());
			requestParamMap.put(TRADE_NO, fareOrderDetailEntity.getTradeNo()); // 交易号
			requestParamMap.put(TRADE_BUYER, fareOrderDetailEntity.getTradeBuyer()); // 买家账号
			requestParamMap.put(EXP_TIME, fareOrderDetailEntity.getExpTime()); // 订单过期时间
			requestParamMap.put(EXPAND_PID, fareOrderDetailEntity.getExpandPid()); //扩展PID
			
			
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(
					mContext,
			"/fare/order/commit", 
			requestParamMap,
			1);
			
			if (retObj.getState() == 0) {
				// A successful commit goes through RetStatus.simpleMessage rather than the fare
				// parser, while a failed one still goes through mJsonParse.exceptionMessage.
				map = new RetStatus().simpleMessage(retObj);
			} else {
				map = mJsonParse.exceptionMessage(retObj);
			}
			
		}catch(Exception e){
			map = this.exceptionMessage(e);
		}
		
		return map;
	}
	
	/**
	 * 获取资费列表
	 * @return
	 */
	public Map<String, Object> getFareList(String oemType, int feeType) {
		Map<String, Object> map = null;
		try {
			Map<String,Object> requestParamMap = new HashMap<String,Object>();
			requestParamMap.put(OEM_TYPE, oemType);
			requestParamMap.put(PACKAGE_TYPE, feeType);
			
			
			RetObj retObj = (RetObj) super.downloadServiceDataByFunction(
					mContext,
					"/fare/info/getlist", 
					requestParamMap,
					1);
			if (retObj.getState() == 0) {
				map = mJsonParse.fareListJsonParse(retObj);
			} else {
				map = mJsonParse.exceptionMessage(retObj);
			}
			
		}catch(Exception e){
			map = exceptionMessage(e);
		}
		
		return map;
	}
	
	
	/**
	 * 自定义异常返回数据格式
	 * @param e
	 * @return
	 */
	public Map<String, Object> exceptionMessage(Exception e){
		// Builds the error map for caught exceptions with ret 1 and a msg that prefixes
		// e.toString(), e.g. a NullPointerException with no message gives
		// 自定义异常信息:java.lang.NullPointerException.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ret", 1);
		map.put("msg", "自定义异常信息:"+e.toString());
		return map;
	}

}
