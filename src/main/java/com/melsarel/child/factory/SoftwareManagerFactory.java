package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.json.parse.SoftwareManagerJsonParse;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 软件管控：安装前向服务端校验应用，查询家长对已上传应用的审核结果。
 */
public class SoftwareManagerFactory extends LibAbstractServiceDataSynch {

	private static final String PACKAGE_NAME = "package_name";

	/** 应用是否允许安装：成功时 audit_flag 为 1 即允许 */
	public Map<String, Object> isAllowInstall(Context context, String packageName) {
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		map.put(PACKAGE_NAME, packageName);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, ChildSystemInfo.URL_APPEND_GET_SOFT_RULE, map, 1);
		return retObj.getState() == 0 ? new SoftwareManagerJsonParse().appVerifyJsonParse(retObj) : new RetStatus().exceptionMessage(retObj);
	}

	/** 所有已上传应用的家长审核结果（list 中为 serviceId 和 reviewStatusFamily）；接口按 OEM 类型选 */
	public Map<String, Object> getAllAppAuditState(Context context) {
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, ChildCommonUtil.getSoftInstallInterfaceUrl(context), map, 1);
		return retObj.getState() == 0 ? new SoftwareManagerJsonParse().allAppAuditStateJsonParse(retObj) : new RetStatus().exceptionMessage(retObj);
	}
}
