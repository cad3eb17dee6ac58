package com.melsarel.library.util.service.data;

import android.content.Context;

import com.melsarel.base.utils.service.data.BaseAbstractServiceDataSynch;
import com.melsarel.library.util.LibSystemInfo;

import java.util.Map;

/**
 * 库中各接口工厂的基类：子类只传接口的相对路径，这里按路径（LibSystemInfo.getIcServiceAddress）
 * 选出服务器地址（IC、API、贵州电信或资讯服务器）加在前面，再交给 BaseAbstractServiceDataSynch 请求。
 */
public class LibAbstractServiceDataSynch extends BaseAbstractServiceDataSynch {

	/**
	 * 服务器地址加上相对路径，得到完整的请求地址
	 */
	public static String getServiceUrl(Context context, String path) {
		String address = LibSystemInfo.getIcServiceAddress(context, path);
		return path.startsWith("/") ? address + path : address + "/" + path;
	}

	@Override
	public Object downloadServiceDataByFunction(Context context, String path, Map<String, Object> requestParamsMap,
			int contentType) {
		return super.downloadServiceDataByFunction(context, getServiceUrl(context, path), requestParamsMap, contentType);
	}

	@Override
	public Object downloadServiceDataByFunction(Context context, String path, Map<String, Object> requestParamsMap,
			int contentType, String method) {
		return super.downloadServiceDataByFunction(context, getServiceUrl(context, path), requestParamsMap, contentType,
				method);
	}
}
