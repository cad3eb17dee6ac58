/*
 * Turns a product-package list response into a map: "ret" and "msg" are copied as they are, and
 * each element of the top-level "list" array becomes an OrderListEntity whose own nested "list"
 * array becomes its OrderPriceEntity price list. The same key constant serves both levels. Any
 * JSONException, including a missing "ret" or "msg", discards the partial result and returns null.
 */
package com.melsarel.library.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.entity.OrderListEntity;
import com.melsarel.library.entity.OrderPriceEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description：产品列表接口解析类
 *
 */
public class OrderListJsonParse extends RetStatus {

	/**
	 * Public because callers read the parsed entities back from the returned map under this key;
	 * it is also the JSON key of both the outer package array and each package's inner price
	 * array.
	 */
	public static final String LIST = "list";
	
	private final String PACKAGE_ID = "package_id";
	private final String PACKAGE_NAME = "package_name";
	private final String REMARK = "remark";
	private final String ENABLED = "enabled";
	private final String PACKAGE_TYPE = "package_type";
	private final String VALID_TIME = "valid_time";
	private final String TIME_UNIT = "time_unit";
	private final String AMOUNT = "amount";
	private final String AMOUNT_UNIT = "amount_unit";
	private final String FEE_TYPE = "fee_type";
	private final String EXPAND_PID = "expand_pid";
	
	/**
	 * @Description: 产品列表接口解析
	 *
	 * @param obj
	 */
	public Map<String, Object> getOrderList(RetObj obj)
	{
		Map<String, Object> mapContainer = null;
		if (obj == null)
		{
			return mapContainer;
		}
		String jsonStr = (String)obj.getObj();
		if (StringUtil.isEmpty(jsonStr))
		{
			return mapContainer;
		}
		JSONObject jsonObj;
		try
		{
			mapContainer = new HashMap<String, Object>();
			jsonObj = new JSONObject(jsonStr);
			mapContainer.put("ret", jsonObj.getInt("ret"));
			mapContainer.put("msg", jsonObj.getString("msg"));
			
			// An absent, null or empty outer array leaves the map holding only ret and msg, so
			// callers must check for the list key rather than assume it is there.
			if (!jsonObj.isNull(LIST))
			{
				JSONArray jsonArray = jsonObj.getJSONArray(LIST);
				if (jsonArray == null || jsonArray.length() == 0)
				{
					return mapContainer;
				}
				ArrayList<OrderListEntity> list = new ArrayList<OrderListEntity>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jo = jsonArray.getJSONObject(i);
					OrderListEntity oe = new OrderListEntity();
					if (!jo.isNull(PACKAGE_ID)) {
						oe.setPackageId(jo.getInt(PACKAGE_ID));
					}
					if (!jo.isNull(PACKAGE_NAME)) {
						oe.setPackageName(jo.getString(PACKAGE_NAME));
					}
					if (!jo.isNull(REMARK)) {
						oe.setRemark(jo.getString(REMARK));
					}
					if (!jo.isNull(ENABLED)) {
						oe.setEnabled(jo.getInt(ENABLED));
					}
					if (!jo.isNull(PACKAGE_TYPE)) {
						oe.setPackageType(jo.getInt(PACKAGE_TYPE));
					}
					// Example:
					// {"ret":0,"msg":"ok","list":[{"package_id":3,"list":[{"amount":10}]}]} yields
					// one entity with packageId 3 and a one-item price list whose amount is 10; a
					// package without an inner list never has setOrderPriceList called on it.
					if (!jo.isNull(LIST)) {
						ArrayList<OrderPriceEntity> opelist = new ArrayList<OrderPriceEntity>();
						JSONArray ja = jo.getJSONArray(LIST);
						for (int j = 0; j < ja.length(); j++) {
							JSONObject jdet = ja.getJSONObject(j);
							OrderPriceEntity ope = new OrderPriceEntity();
							if (!jdet.isNull(EXPAND_PID)) {
								ope.setExpandPid(jdet.getInt(EXPAND_PID));
							}
							if (!jdet.isNull(VALID_TIME)) {
								ope.setValidTime(jdet.getInt(VALID_TIME));
							}
							if (!jdet.isNull(TIME_UNIT)) {
								ope.setTimeUnit(jdet.getInt(TIME_UNIT));
							}
							if (!jdet.isNull(AMOUNT)) {
								ope.setAmount(jdet.getInt(AMOUNT));
							}
							if (!jdet.isNull(AMOUNT_UNIT)) {
								ope.setAmountUnit(jdet.getInt(AMOUNT_UNIT));
							}
							opelist.add(ope);
						}
						oe.setOrderPriceList(opelist);
					}
					list.add(oe);
				}
				// The list is stored only after every element parsed; a failure on any element
				// throws before this line and the catch below replaces the whole result with null.
				mapContainer.put(LIST, list);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			mapContainer = null;
		}
		return mapContainer;
	}
}
