package com.pelmetia.txtw.launcher.runnable;

import android.content.Context;
import android.os.Handler;

import com.pelmetia.txtw.launcher.util.SoftwareUploadUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.service.data.SoftwareManageSysnch;
import com.melsarel.child.strategy.NetStateStrategy;
import com.melsarel.library.entity.ApplicationInfo;

import java.util.List;
import java.util.Map;

/**
 * 把已卸载（isDel = 1）的应用报给服务端，报完的从本地表中删去；结束时发 UNINSTALL_SOFTWARE
 */
public class UninstalledSoftwareRunable implements Runnable {

	private static final String TAG = UninstalledSoftwareRunable.class.getSimpleName();

	private Context mContext;
	private Handler mHandler;
	/** 是否先打开网络，结束后再关闭 */
	private boolean mNetwork;

	public UninstalledSoftwareRunable(Context context, Handler handler, boolean network) {
		mContext = context;
		mHandler = handler;
		mNetwork = network;
	}

	@Override
	public void run() {
		if (mNetwork) {
			NetStateStrategy.getInstance().connectNetwork(mContext, TAG);
		}
		try {
			SoftwareManageSysnch sysnch = new SoftwareManageSysnch(mContext);
			List<ApplicationInfo> list = sysnch.getUninstallApplication();
			boolean failed = false;
			while (!list.isEmpty() && !failed) {
				for (ApplicationInfo info : list) {
					// 从未上传过的应用服务端没有记录，直接删去
					if (!StringUtil.isEmpty(info.serviceId)) {
						Map<String, Object> map = sysnch.unInstallApplication(info);
						if (!RetStatus.isAccessServiceSucess(map)) {
							failed = true;
							break;
						}
					}
					sysnch.deleteApplicationInfoByFieldValue("serialNum", String.valueOf(info.serialNum));
				}
				list = sysnch.getUninstallApplication();
			}
		} catch (Exception e) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "upload " + e, true);
		}
		if (mNetwork) {
			NetStateStrategy.getInstance().disconnectNetwork(mContext, TAG);
		}
		mHandler.sendEmptyMessage(SoftwareUploadUtil.UNINSTALL_SOFTWARE);
	}
}
