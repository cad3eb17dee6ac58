/*
 * Asks /time/synchronous for the server time. It returns ServiceTimeJsonParse.serviceTimeJsonParse
 * of a zero-state reply, or RetStatus.exceptionMessage for any other state.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.json.parse.ServiceTimeJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 
 * 服务器同步时间的Factory
 *
 */
public class ServiceTimeFactory extends LibAbstractServiceDataSynch {

	@SuppressWarnings("unchecked")
	public Map<String, Object> getServiceTime(Context context) {
		// No keys are added; the request carries only the base parameters from
		// LibCommonUtil.getHttpMapParameter.
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/time/synchronous", map, 1);

		if (retObj.getState() == 0) {
			return new ServiceTimeJsonParse().serviceTimeJsonParse(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}
}
