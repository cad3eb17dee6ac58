package com.melsarel.library.control;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.UrlUtils;
import com.melsarel.library.util.LibSystemInfo;

/**
 * 用于生成完整的服务下载地址
 */
public class ServiceFileControl {
	/**
	 * Returns null only for an empty path, and otherwise always returns some string.
	 */
	public static String getServiceFilePath(Context context, String path) {
        String filePath = null;
        if (StringUtil.isEmpty(path)) {
            filePath = null;
        } else if (path.startsWith("http://")) {
            filePath = path;
        } else {
            String domain = UrlUtils.getTopDomain(path);
            if (StringUtil.isEmpty(domain)) {
                // Makes the join have one slash, so "files/a.apk" becomes "/files/a.apk" before
                // the address is prepended.
                if (!path.startsWith("/")) {
                    path = "/" + path;
                }
                // The normalised path is also passed when looking up the service address.
                domain = LibSystemInfo.getIcServiceAddress(context, path);
                filePath = domain + path;
            } else {
                filePath = path;
            }
        }
        return filePath;
	}
}
