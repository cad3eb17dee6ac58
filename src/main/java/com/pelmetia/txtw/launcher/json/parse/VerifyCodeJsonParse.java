/*
 * Reads the ret and msg fields of a verification-code response into a map under the keys ret and
 * msg.
 */
package com.pelmetia.txtw.launcher.json.parse;

import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeJsonParse extends  RetStatus{
	
	/**
	 * 解析获取验证码的情况
	 * @param retObj
	 * @return
	 */
	public Map<String,Object> getVerifyCodeJsonParse(RetObj retObj){
		Map<String, Object> map = new HashMap<String, Object>();
		// A null payload returns an empty map.
		if(retObj.getObj()!=null){
			String jsonString = retObj.getObj().toString();
			// A "ret" that is not an integer string gives an empty map.
			int ret;
			try {
				ret = Integer.parseInt(JsonUtils.getJsonValue(jsonString, "ret"));
			} catch (NumberFormatException e) {
				return map;
			}
			// msg is read only after ret has parsed as an integer.
			String msg = JsonUtils.getJsonValue(jsonString, "msg");  
			
			map.put("ret",ret);
			map.put("msg",msg);
			
		}		
		return map;
	}

}
