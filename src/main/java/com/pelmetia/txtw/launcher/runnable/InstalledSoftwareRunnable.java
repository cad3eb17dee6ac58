package com.pelmetia.txtw.launcher.runnable;

import android.content.Context;
import android.os.Handler;

import com.pelmetia.txtw.launcher.util.SoftwareUploadUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.dao.SoftwareManageDao;
import com.melsarel.child.service.data.SoftwareManageSysnch;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.List;
import java.util.Map;

/**
 * 上传本机已安装但未上传到当前绑定的应用，记下服务端返回的编号和家长审核状态；
 * 结束时发 INSTALL_SOFTWARE_COMPLETE，arg1 为上传的应用数
 */
public class InstalledSoftwareRunnable implements Runnable {

	private static final String TAG = InstalledSoftwareRunnable.class.getSimpleName();

	private Context mContext;
	private Handler mHandler;
	/** 先上传的应用，为 null 时只上传未上传的 */
	private List<ApplicationInfo> mList;

	public InstalledSoftwareRunnable(Context context, Handler handler, List<ApplicationInfo> list) {
		mContext = context;
		mHandler = handler;
		mList = list;
	}

	@Override
	public void run() {
		int uploaded = 0;
		try {
			SoftwareManageSysnch sysnch = new SoftwareManageSysnch(mContext);
			SoftwareManageDao dao = new SoftwareManageDao(mContext);
			int bindId = LibConstantSharedPreference.getBindId(mContext);
			// 当前绑定还没有上传过应用时为首次上传
			int isFirstUpload = sysnch.getApplicationListBySelection("bindId = " + bindId).isEmpty() ? 1 : 0;
			List<ApplicationInfo> list = mList != null && !mList.isEmpty() ? mList
					: sysnch.getInstallApplicationNotUpload(bindId);
			int lastSerialNum = -1;
			while (list != null && !list.isEmpty() && list.get(0).serialNum != lastSerialNum) {
				lastSerialNum = list.get(0).serialNum;
				Map<String, Object> map = sysnch.uploadApplicationInfoList(list, isFirstUpload);
				if (!RetStatus.isAccessServiceSucess(map) || map.get("list") == null) {
					break;
				}
				@SuppressWarnings("unchecked")
				List<ApplicationInfo> result = (List<ApplicationInfo>) map.get("list");
				dao.updateReviewStatusFamilyBySerialNum(result, bindId);
				uploaded += result.size();
				isFirstUpload = 0;
				list = sysnch.getInstallApplicationNotUpload(bindId);
			}
		} catch (Exception e) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "upload " + e, true);
		}
		mHandler.sendMessage(mHandler.obtainMessage(SoftwareUploadUtil.INSTALL_SOFTWARE_COMPLETE, uploaded, 0));
	}
}
