/*
 * Detects a launch from the YXT partner entry and runs the child-side sign-in that follows it.
 * isEdurrt reads the request extras and stores the start action, product version, OEM type and
 * product code in shared preferences. It then picks a path from two stored flags. On the first
 * launch, syncUserData runs a background sync, and its success sets the sync flag. On later
 * launches the stored bind id decides the path: the app either goes straight to the desk or asks
 * LoginControl to check binding. The preferences written here are read back later, for example the
 * product code used when ordering.
 */
package com.melsarel.child.control;

import android.app.Activity;
import android.content.Intent;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.R;
import com.melsarel.child.factory.EdurrtLoginFactory;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.view.BindParentPhoneDialog;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.Map;

public class EdurrtLoginControl {

    
    public static final String PRODUCT_VERSION_GZYXT = "YXT";
    
    /**
     * Extra key whose value must equal PRODUCT_VERSION_GZYXT for isEdurrt to treat the launch as a
     * partner launch.
     */
    public static final String INTENT_KEY_REQUEST_FROM = "REQUEST_FROM";
    
    /**
     * Extra key holding the request id; an empty value stops the flow after an error toast.
     */
    public static final String INTENT_KEY_REQUEST_PARAMS = "REQUEST_ID";
    
    /**
     * Extra key whose value isEdurrt stores as the order product code without checking it.
     */
    public static final String INTENT_KEY_PRODUCT_CODE = "product_code";
    
    public static final String DEFAULT_APP_CODE = "140201513001";
    /** 强管控 */
    public static final String DEFAULT_PRODUCT_CODE_STRONG = "200201001001";
    /** 一般管控 */
    public static final String DEFAULT_PRODUCT_CODE_NORMAL = "200201001003";
    
    public static final String DEFAULT_ACCEPT_TYPE = "1";
    
    public static final String DEFAULT_PAY_TYPE = "6";
    
    public static final String DEFAULT_PAY_MOBILE = "";
    
    public EdurrtLoginControl() {
    }
    
	/**
	 * Returns true whenever the source extra is "YXT", even if the request id is missing and the
	 * flow stops at an error toast. Any other source returns false, with nothing written or shown.
	 * The activity may be finished here or later by the bind callback, so callers should not count
	 * on it staying open.
	 */
	public boolean isEdurrt(final Activity activity, Intent intent) {
        
        boolean isGclass = false;
        String requestFrom = intent.getStringExtra(INTENT_KEY_REQUEST_FROM);
        final String requestId = intent.getStringExtra(INTENT_KEY_REQUEST_PARAMS);
        if(PRODUCT_VERSION_GZYXT.equals(requestFrom)){
            LibConstantSharedPreference.setYxtGzStartAction(activity, intent.getAction());
        	LibConstantSharedPreference.setProductVersion(activity, 3);
			OemConstantSharedPreference.setOemType(activity, "GZRRT");
        	
            // This stored code is what EdurrtOrderControl later reads back and passes to the order
            // API.
            ChildConstantSharedPreference.setOrderYxtGzProductCode(activity, intent.getStringExtra(INTENT_KEY_PRODUCT_CODE));
            
        	isGclass = true;
            
            if(StringUtil.isEmpty(requestId)){
                ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_service_error));
                
            }else{
                ToastUtil.ToastLengthLong(activity, activity.getString(R.string.str_query_info));

                // The sync flag is set only by a successful syncUserData, so a first launch syncs
                // and a later launch moves on to the bind check.
                if (!ChildConstantSharedPreference.getSyncUserData(activity)) {// 同步接口
                    // Reads back the OEM type written earlier in this method.
                    if (OemConstantSharedPreference.getOemType(activity).equals("GZRRT"))
                        syncUserData(activity, requestId);
                } else {
                    // A bind id of zero or below means no bind is stored, so binding has to be
                    // checked before going to the desk.
                    if (LibConstantSharedPreference.getBindId(activity) <= 0) {// 判断是否绑定
                        // The callback sits in a static field of LoginControl and must be set
                        // before the check below starts, so that the check can report through it.
                        // Setting it replaces any callback set earlier.
                        LoginControl.bindNotifyInterface = new LoginControl.BindNotifyInterface() {
                            @Override
                            public void bindNotifyInterface(Map<String, Object> map) {
                                if (!activity.isFinishing()) {
                                    activity.finish();
                                }
                                if (ChildConstantSharedPreference.getUserIsLogin(activity)) {
                                    ChildCommonUtil.childGoToDesk(activity);
                                } else {
                                    ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_service_error));
                                }
                            }
                        };
                        new LoginControl().checkChildDeviceIsBindInDesk(activity, false);
                    } else {
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                        ChildCommonUtil.childGoToDesk(activity);
                    }
                }
            }
		}
		return isGclass;
	}
	
    /**
     * Runs the user sync off the main thread with requestId and handles the result map on
     * completion. Only a "ret" of 0 counts as success.
     */
    private void syncUserData(final Activity mActivity, final String requestId) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
                Map<String, Object> resultMap = new EdurrtLoginFactory().rrtUserSync(mActivity, requestId);
                return resultMap;
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
            @Override
            public void handle(Map<String, Object> resultMap) {
                System.out.println("map.toString()----->" + resultMap);
                if (resultMap != null && resultMap.get("ret") != null) {
                    int ret = Integer.parseInt(resultMap.get("ret").toString());
                    if (ret == 0) {// 成功
                        // Recording the sync makes the next isEdurrt call skip the sync and go to
                        // the bind check.
                        ChildConstantSharedPreference.setSyncUserData(mActivity, true);
                        new BindParentPhoneDialog().showBindParentPhoneDialog(mActivity);
                    } else {
                        // A non-zero ret here, or a null map or missing ret below, ends with an
                        // error toast and closes the activity.
                        ToastUtil.ToastLengthShort(mActivity, mActivity.getString(R.string.str_service_error));
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.finish();
                        }
                    }
                } else {
                    ToastUtil.ToastLengthShort(mActivity, mActivity.getString(R.string.str_service_error));
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.finish();
                    }
                }

            }
        }, null);
    }

}
