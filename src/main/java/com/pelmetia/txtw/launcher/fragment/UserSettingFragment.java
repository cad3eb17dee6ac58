/*
 * Builds the settings page: an account header with avatar, nickname and login name, a list of
 * setting rows from LauncherSettingControl, and an exit button shown only under OEM and device
 * conditions. onCreateView finds the views, fills them, attaches click handlers and reports to the
 * host that setup is finished. The exit button and the account header each get an instance of one
 * listener class, which tells them apart by view identity. Public methods let the host update the
 * avatar and nickname later.
 */
package com.pelmetia.txtw.launcher.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.adapter.ChildSettingAdapter;
import com.pelmetia.txtw.launcher.control.LauncherSettingControl;
import com.pelmetia.txtw.launcher.view.PasswordDialog;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.BitmapUtils;
import com.melsarel.base.utils.image.PicassoHelper;
import com.melsarel.child.activity.ChildAccountActivity;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.BaseCompatFragment;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.imageView.polygon.PolygonImageView;
import com.melsarel.library.view.recycler.divider.LinearDivDecoration;
import com.melsarel.library.view.recyclerview.MeasuredLinearLayoutManager;
import com.melsarel.library.view.recyclerview.MeasuredRecyclerView;

public class UserSettingFragment extends BaseCompatFragment  {
	private MeasuredRecyclerView recyclerView;
	private ChildSettingAdapter mChildSettingAdapter;

	private TextView tvNick;
	private TextView tvAccount;
	private PolygonImageView imgHead;
	private Button btnExitSoft;
	private RelativeLayout rlyAccount;

	private LauncherSettingControl control;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main_setting,
				container, false);

		// setValue writes into the views found by setView, and setListener attaches handlers to
		// them, so this order is required.
		setView(rootView);
		setValue();
		setListener();
		init();
		return rootView;
	}

	@Override
	protected void setView(View rootView) {
		imgHead = (PolygonImageView) rootView.findViewById(com.lanveno.scan.R.id.img_head);
		tvNick = (TextView) rootView.findViewById(R.id.tv_nick);
		tvAccount = (TextView) rootView.findViewById(com.lanveno.scan.R.id.tv_account);
		recyclerView = (MeasuredRecyclerView) rootView
				.findViewById(com.melsarel.child.R.id.recycler_view);
		btnExitSoft = (Button) rootView.findViewById(R.id.btn_exit_soft);
		rlyAccount = (RelativeLayout) rootView.findViewById(com.lanveno.scan.R.id.rly_account);

		super.setView(rootView);
	}

	private void setValue() {
		showAccountInfo();
		showExitBtn(mContext);
		String img = ChildConstantSharedPreference.getHeadImage(mContext);
		updateHead(img);
		// The list runs vertically through the measured layout manager that pairs with the
		// measured recycler view.
		MeasuredLinearLayoutManager linearLayoutManager = new MeasuredLinearLayoutManager(
				getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		LinearDivDecoration linearDivDecoration = new LinearDivDecoration(
				getActivity());
		// Leaves out the divider under the last row.
		linearDivDecoration.setDrawLastLine(false);
		recyclerView.addItemDecoration(linearDivDecoration);

		control = new LauncherSettingControl();

		mChildSettingAdapter = new ChildSettingAdapter(getActivity());
		// The rows are loaded from the control once, here; nothing in this class reloads them.
		mChildSettingAdapter.setData(control
				.getMainSettingData(getActivity()));

		recyclerView.setAdapter(mChildSettingAdapter);
	}

	private void setListener() {
		// Both views get their own instance of the same listener, and each instance checks which
		// view was clicked, so no state is shared between them.
		btnExitSoft.setOnClickListener(new WidgetOnClickListener());
		rlyAccount.setOnClickListener(new WidgetOnClickListener());
	}

	/**
	 * 更新头像
	 *
	 * @param url
	 */
	public void updateHead(String url) {
		// An empty path is ignored and the current image stays. Any other path is made into a full
		// address before loading.
		if (!TextUtils.isEmpty(url)) {
			url = getRealUrl(mContext, url);
			PicassoHelper.with(mContext).load(url, imgHead,R.drawable.ic_head_default);
		}
	}

	/**
	 * 更新头像
	 *
	 * @param url
	 * @param url_local
	 */
	public void updateHead(String url, String url_local) {
		// A local file takes priority and is decoded directly. The network url is used only when
		// url_local is empty, and when both are empty nothing changes.
		if (!TextUtils.isEmpty(url_local)) {
			Bitmap bitmap = BitmapUtils.decodeBitmap(url_local);
			imgHead.setImageBitmap(bitmap);
		} else {
			if (!TextUtils.isEmpty(url)) {
				url = getRealUrl(mContext, url);
				PicassoHelper.with(mContext).load(url, imgHead,R.drawable.ic_head_default);
			}
		}
	}

	/**
	 * 根据地址获取正确的URL 网络图片的话添加URL
	 *
	 * @param context
	 * @param url
	 * @return
	 */
	private String getRealUrl(Context context, String url) {
		if (!url.startsWith("http")) {
			url = "http://" + context.getString(com.lanveno.scan.R.string.str_ic_address) + ":"
					+ context.getString(com.lanveno.scan.R.string.str_ic_port) + url;
		}
		return url;
	}

	/**
	 * 显示登录账号信息
	 */
	private void showAccountInfo() {
		tvNick.setText(ChildCommonUtil.getDeviceNickName(getActivity()));
		String account = ChildCommonUtil.getLoginUserName(getActivity());
		// The label text is joined directly to the login name, with no separator added here.
		account = getString(com.melsarel.child.R.string.str_account) + account;
		tvAccount.setText(account);
	}

	/**
	 * 更新设备昵称
	 *
	 * @param nick
	 */
	public void updateDeviceName(String nick) {
		tvNick.setText(nick);
	}

	private void init() {
		// Tells the host that setup is finished. A null callback means no one is told.
		if (null != mOnActionCallback) {
			mOnActionCallback.onAction(BaseCompatFragment.MODE_INITED,
					true);
		}
	}

	/**
	 * 设置退出按钮是否可见
	 *
	 * @param context
	 */
	private void showExitBtn(Context context) {
		// The button is visible only when the stored exit state is exactly 1 and isLwMachine
		// returns false. Any other state value, or a true result, hides it.
		if (OemConstantSharedPreference.getHaveExitSate(context) == 1
				&& !CustomMachineUtil.isLwMachine(context)) {
			btnExitSoft.setVisibility(View.VISIBLE);
		} else {
			btnExitSoft.setVisibility(View.GONE);
		}
	}

	private class WidgetOnClickListener implements View.OnClickListener {
		// 按钮监听事件响应
		@Override
		public void onClick(View v) {

			// Comparing references works because both listener instances read the same view fields
			// set in setView.
			if (v == btnExitSoft) {
				// When isBind is true the password dialog is created; otherwise the exit dialog is
				// shown directly.
				if (LibConstantSharedPreference.isBind(getActivity())) {
					new PasswordDialog()
							.createPasswordDialog(getActivity());
				} else {
					new PasswordDialog().showExitDialog(getActivity());
				}
			} else if (v == rlyAccount) {
				// Opens the same account screen that the avatar opens on the main page.
				startNext(ChildAccountActivity.class);
			}
		}
	}

}
