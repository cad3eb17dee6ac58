/*
 * Fetches the user's basic info from the server for the no-launcher main screen and reports the
 * outcome through NoLauncherCallback. catchBaseInfo shows a loading dialog in its prepare step and
 * calls UserInfoFactory.catchBaseInfo in the background. Its post step saves the nickname and head
 * image to shared preferences, notifies the callback, and hides the dialog. The show and hide
 * methods share the mLoadingDialog field.
 */
package com.pelmetia.txtw.launcher.control;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.factory.UserInfoFactory;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.view.dialog.MDialogUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.util.Map;

/**
 * 无桌面主界面控制类
 */

public class NoLauncherMainControl {
	/**
	 * Kept between show and hide; the current instance is passed back into MDialogUtil.showLoading
	 * each time.
	 */
	private MaterialDialog mLoadingDialog;
	
	public void showLoadingDialog(Context context,String message){
		mLoadingDialog =  MDialogUtil.showLoading(context, mLoadingDialog, message, context.getResources().getColor(R.color.global_theme_color_child));
	}
	
	public void hideLoadingDialog(Activity context){
		DialogUtil.dismissProgressDialog(context, mLoadingDialog);
	}
	/**
	 * 请求服务器获取个人信息
	 * @param context
	 */
	public AsyncTask<Void, Integer, Map<String, Object>> catchBaseInfo(final Activity context, final NoLauncherCallback callback) {
		AsyncTask<Void, Integer, Map<String, Object>> catchBaseInfoTask = null;
		// Without a callback only a toast appears and null is returned, so callers must handle a
		// null task.
		if (callback==null) {
			ToastUtil.ToastLengthShort(context, "Callback not exist");
		}else{
			catchBaseInfoTask = AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
				@Override
				public Void call() {
					showLoadingDialog(context,context.getString(R.string.tips_catch_loading));
					return null;
				}
			}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
				@Override
				public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progress) {
					UserInfoFactory userInfoFactory = new UserInfoFactory();
					return userInfoFactory.catchBaseInfo(context, 0);
				}
			}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
				@Override
				public void handle(Map<String, Object> result) {
					boolean isSuccess = false;
	                // A null or empty result goes straight to onEnd(false). ret is parsed from its
	                // string form, and 0 means success.
	                if (result != null && result.size() > 0) {
	                    if (Integer.parseInt(result.get("ret").toString()) == 0) {
	                    	if(result.containsKey("nick_name")){
            					LibConstantSharedPreference.setNickName(context, result.get("nick_name").toString());
            				}
	                        if(result.containsKey("image")){
            					ChildConstantSharedPreference.setHeadImage(context, result.get("image").toString());
            				}
	                        isSuccess = true;
	                    } else {
	                    	// Unless ret equals Integer 2, onError receives the parsed code; every
	                    	// nonzero ret still shows the server's msg text.
	                    	if (!result.get("ret").equals(2)) {
	                    		callback.onError(Integer.parseInt(result.get("ret").toString()));
	    					}
	                    	ToastUtil.ToastLengthShort(context, result.get("msg").toString());
	                    }
	                }
	                // onEnd runs for every finished request, successful or not, before the dialog
	                // is hidden.
	                callback.onEnd(isSuccess);
	                hideLoadingDialog(context);
				}
			}, null);
		}
		return catchBaseInfoTask;
	}
	
	
	/**
	 * Its methods have empty default bodies, so callers override only what they need;
	 * catchBaseInfo calls onEnd and onError.
	 */
	public static abstract class NoLauncherCallback{
		public void onStart(){};
		public void onEnd(boolean isSuccess){};
		public void onError(int errorCode){};
	}
	
}
