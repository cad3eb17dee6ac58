package com.melsarel.library.control;

import android.app.ProgressDialog;
import android.content.Context;

import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.BackgroundCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.IProgressListener;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PostCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PrepareCall;
import com.melsarel.library.factory.OemInfoFactory;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.Map;

public class OemInfoControl {

	public static final int CONTROL_TYPE_ALL_USED = 0;
	public static final int CONTROL_TYPE_PC = 1;
	public static final int CONTROL_TYPE_ANDROID = 2;
	public static final int CONTROL_TYPE_IOS = 5;
	public static final int CONTROL_TYPE_ALL = -1;

	/**
	 * 根据用户名获取oem类型
	 * 
	 * @param userName
	 */
	public void getOemType(final Context context, final String userName) {
		final ProgressDialog dialog = DialogUtil.getProgressDialog(context);
		AsyncTaskEmulate.startAsyncTask(new PrepareCall<Void>() {
			public Void call() {
				dialog.show();
				return null;
			}
		}, new BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(IProgressListener progress) {
				Map<String, Object> map = new OemInfoFactory().getOemType(context, userName);
				// "ret" must be present in every result; 0 means success.
				int ret = Integer.valueOf(map.get("ret").toString()).intValue();
				// Only on success is the OEM type stored and a second request made. The map is
				// then replaced, so the post step reports the second call's ret and msg.
				if (ret == 0) {
					String oemType = map.get("oem_type").toString();
					OemConstantSharedPreference.setOemType(context, oemType);
					map = new OemInfoFactory().getOemInfo(context, oemType);
				}
				return map;
			}
		}, new PostCall<Map<String,Object>>(){
			@Override
			public void handle(Map<String, Object> result) {
				dialog.dismiss();
				int ret = Integer.valueOf(result.get("ret").toString()).intValue();
				// A non-zero ret shows the server message; success shows nothing.
				if (ret != 0) {
					CustomToastUtil.toastInfo(context, result.get("msg").toString());
				}
			}
		}, null);
	}

}
