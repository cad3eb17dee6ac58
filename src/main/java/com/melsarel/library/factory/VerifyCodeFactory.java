/*
 * Sends verification codes and checks them. uploadVerifyCode and sendMsgToPhone post phone,
 * content and a derived type to two different paths and parse a zero state with
 * VerifyCodeJsonParse.getVerifyCodeJsonParse. getVerificationCode and checkVerificationCodeGzdx
 * use the GET overload, with their values in the query string and no map. Every method sends any
 * non-zero state to RetStatus.exceptionMessage.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.json.parse.VerifyCodeJsonParse;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送验证码
 *
 */
public class VerifyCodeFactory extends LibAbstractServiceDataSynch {

	@SuppressWarnings("unchecked")
	public Map<String, Object> uploadVerifyCode(Context context, String phoneNum, String content) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("phone", phoneNum);
		map.put("content", content);
		// type is derived from the number: 0 when StringUtil.isCellphone accepts it, 1 for
		// anything it rejects. sendMsgToPhone applies the same rule.
		if (StringUtil.isCellphone(phoneNum)) {
			map.put("type", 0);
		} else {
			map.put("type", 1);
		}
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/user/verifycode/sendphonecode", map, 2);
		if (retObj.getState() == 0) {
			return new VerifyCodeJsonParse().getVerifyCodeJsonParse(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> sendMsgToPhone(Context context, String phoneNum, String content) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("phone", phoneNum);
		map.put("content", content);
		if (StringUtil.isCellphone(phoneNum)) {// 手机
			map.put("type", 0);
		} else {
			map.put("type", 1);
		}
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/user/verifycode/sendphone", map, 2);
		if (retObj.getState() == 0) {
			return new VerifyCodeJsonParse().getVerifyCodeJsonParse(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}

	// 注册时请求获取验证码
	public Map<String, Object> getVerificationCode(Context context, String phoneNum) {
		// phoneNum is joined into the query as given. Success returns RetStatus.simpleMessage
		// rather than a VerifyCodeJsonParse result.
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/DX/GZDX/verificationCode"+"?phone="+phoneNum, null, 1,"GET");
		if (retObj.getState() == 0) {
			return new RetStatus().simpleMessage(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}

	// 校验验证码
	public Map<String, Object> checkVerificationCodeGzdx(Context context,String phoneNum,String verifyCode){
		// phone and code are joined into the query as given, with type=register and status=1 fixed
		// in the path. A zero state is parsed by getCheckVerifyCodeJsonParse.
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/DX/GZDX/inversionOrderBusiness"+"?phone="+phoneNum+"&code="+verifyCode+"&type=register&status=1", null, 1,"GET");
		if (retObj.getState() == 0) {
			return new VerifyCodeJsonParse().getCheckVerifyCodeJsonParse(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}
}
