package com.melsarel.child.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.R;
import com.melsarel.child.factory.ActivateFactory;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.json.parse.LoginJsonParse;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.dialog.MDialogUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.util.Map;

/**
 * 账号激活：登录后账号需要激活时显示（激活前守护服务只允许这个界面运行）。激活成功后进入桌面，
 * 失败时显示服务端的说明并留在本界面。
 */
public class ActivateActivity extends BaseCompatActivity implements View.OnClickListener {

	private TextView tvAccount;
	private Button btnActivate;
	private MaterialDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activate_activity);
		initToolbar(true);
		setTopTitle(getString(R.string.str_activate_account));
		tvAccount = (TextView) findViewById(R.id.tv_account);
		btnActivate = (Button) findViewById(R.id.btn_activate);
		tvAccount.setText(getString(R.string.str_current_account, ChildCommonUtil.getLoginUserName(this)));
		btnActivate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btnActivate) {
			activate();
		}
	}

	private void activate() {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				mLoadingDialog = MDialogUtil.showLoading(ActivateActivity.this, mLoadingDialog, getString(R.string.str_activating));
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				// 先连接接口中心取得 token，再激活
				Map<String, Object> result = new LibLoginControl().connectInterfaceCenter(ActivateActivity.this,
						OemConstantSharedPreference.getApkOemType(ActivateActivity.this));
				if (RetStatus.isAccessServiceSucess(result)) {
					result = new ActivateFactory().activate(ActivateActivity.this);
				}
				return result;
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				MDialogUtil.hideLoading(mLoadingDialog);
				if (isFinishing()) {
					return;
				}
				if (RetStatus.isAccessServiceSucess(result)) {
					LibConstantSharedPreference.setUserNeedActivate(ActivateActivity.this, false);
					if (result.get(LoginJsonParse.BIND_ID) != null) {
						LibConstantSharedPreference.setBindId(ActivateActivity.this, Integer.parseInt(result.get(LoginJsonParse.BIND_ID).toString()));
					}
					if (result.get(LoginJsonParse.NICK_NAME) != null) {
						LibConstantSharedPreference.setNickName(ActivateActivity.this, result.get(LoginJsonParse.NICK_NAME).toString());
					}
					ChildConstantSharedPreference.setUserIsLogin(ActivateActivity.this, true);
					ChildCommonUtil.childGoToDesk(ActivateActivity.this);
					finish();
				} else {
					String msg = RetStatus.getServiceMessage(result);
					ToastUtil.ToastLengthShort(ActivateActivity.this,
							StringUtil.isEmpty(msg) ? getString(R.string.str_service_error) : msg);
				}
			}
		}, null);
	}
}
