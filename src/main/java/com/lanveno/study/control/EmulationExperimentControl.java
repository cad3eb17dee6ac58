/*
 * Drives the two-step setup of the emulation experiment screen through AsyncTaskEmulate. First,
 * checkChildDeviceIsBind stores a fixed SN and asks LibLoginControl to connect and check binding
 * for the OEM type; on a zero ret it saves the bind id and calls getUrl. Next, getUrl fetches six
 * experiment resources, writes their zip paths and sizes into the static UrlExperimentUtil arrays,
 * and then asks the activity to rebuild its adapter. Each step shows its own non-cancelable
 * progress dialog in the prepare call and dismisses it in the post call.
 */
package com.lanveno.study.control;

import android.app.ProgressDialog;

import com.lanveno.study.activity.EmulationExperimentActivity;
import com.lanveno.study.entity.ExperimentResourceEntity;
import com.lanveno.study.factory.ExperimentResourceFactory;
import com.lanveno.study.utils.UrlExperimentUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.ConstantSharedPreference;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EmulationExperimentControl {
	
	
	public void checkChildDeviceIsBind(final EmulationExperimentActivity context) {
		final ProgressDialog progressDialog=DialogUtil.getProgressDialogCancelIsFalse(context, null);
		
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
        		if(progressDialog!=null&&!progressDialog.isShowing()){
        			progressDialog.show();
        		}
                return null;
            }
        },
        new AsyncTaskEmulate.BackgroundCall<Map<String,Object>>() {
            @Override
            public Map<String,Object> call(AsyncTaskEmulate.IProgressListener listener) {
            	// Stays null if the login check throws, and the post step treats that the same as
            	// an empty result.
            	Map<String,Object> map=null;
            	try {
                    // 将sn号放入到SharedPreferences中
            		ConstantSharedPreference.setSnAndroid(context, "sn-android-client");
            		LibLoginControl loginControl =new LibLoginControl();
            		map = loginControl.connectAndBindCheck(context,OemConstantSharedPreference.getOemType(context));
				} catch (Exception e) {
					e.printStackTrace();
				}
                return map;
            }
        },
        new AsyncTaskEmulate.PostCall<Map<String,Object>>() {
            @Override
            public void handle(Map<String,Object> result) {
            	DialogUtil.dismissProgressDialog(context,progressDialog);
            	// Expects the ret and msg keys to be present and ret to parse as an integer. A ret
            	// of -69 only shows the message, a ret of 0 continues to getUrl, and any other
            	// value ends silently.
            	if(result!=null&&result.size()>0){
            		String results=result.get("ret").toString();
            		String message=result.get("msg").toString();
            		if(Integer.parseInt(results) == -69){
            			ToastUtil.ToastLengthShort(context, message);
            		}
            		if(Integer.parseInt(results) == 0){//登陆成功
            			// The bind id is saved before getUrl starts the resource fetch.
            			String bindId=result.get("bind_id").toString();
            			LibConstantSharedPreference.setBindId(context, Integer.valueOf(bindId));
            			getUrl(context);
            		}
            	}
                
            }
        }, 
        null);
	}

	public void getUrl(final EmulationExperimentActivity context) {
		final ProgressDialog progressDialog=DialogUtil.getProgressDialogCancelIsFalse(context, null);
		
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
            	if(progressDialog!=null&&!progressDialog.isShowing()){
            		progressDialog.show();
            	}
                return null;
            }
        },
        new AsyncTaskEmulate.BackgroundCall<List<Map<String,Object>>>() {
            @Override
            public List<Map<String,Object>> call(AsyncTaskEmulate.IProgressListener listener) {
            	// The order of the requests fixes the array slots: (1,8), (2,8), (1,9), (2,9),
            	// (1,7) and (2,7) fill indexes 0 to 5. If any request throws, the whole list
            	// becomes null and no slot is written.
            	List<Map<String,Object>> maps = new ArrayList<Map<String, Object>>();
            	try {
    				maps.add(new ExperimentResourceFactory().
    						getExperimentResourceInfo(context,1,8));
    				maps.add(new ExperimentResourceFactory().
    						getExperimentResourceInfo(context,2,8));
    				maps.add(new ExperimentResourceFactory().
    						getExperimentResourceInfo(context,1,9));
    				maps.add(new ExperimentResourceFactory().
    						getExperimentResourceInfo(context,2,9));
    				maps.add(new ExperimentResourceFactory().
    						getExperimentResourceInfo(context,1,7));
    				maps.add(new ExperimentResourceFactory().
    						getExperimentResourceInfo(context,2,7));
    			} catch (Exception e) {
    				e.printStackTrace();
    				maps = null;
    			}
                return maps;
            }
        },
        new AsyncTaskEmulate.PostCall<List<Map<String,Object>>>() {
            @Override
            public void handle(List<Map<String,Object>> result) {
            	DialogUtil.dismissProgressDialog(context,progressDialog);
            	if(result!=null&&result.size()>0){
            		// Slots are filled in list order. For example, a null entity at index 3 leaves
            		// slots 0 to 2 updated, toasts that map's msg and skips setAdapter.
            		for(int i=0;i<result.size();i++){
            			ExperimentResourceEntity entity = 
            					(ExperimentResourceEntity) result.get(i).get("entity");
            			if(entity==null){
            				ToastUtil.ToastLengthLong(context, result.get(i)
            						.get("msg").toString());
            				return;
            			}
            			UrlExperimentUtil.experimentUrls[i] = entity.getZipPath();
						UrlExperimentUtil.experimentSize[i] = entity.getZipSize();
            		}
            		// Reached only when all six results carried an entity.
            		context.setAdapter();
            	}
                
            }
        }, 
        null);
	}

}
