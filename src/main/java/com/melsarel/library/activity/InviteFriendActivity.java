/*
 * Shows a paged list of invited or shared contacts for the account passed in the "username" extra.
 * `contactType`, read from preferences, chooses between the invite and share wording and is also
 * handed to the adapter. `BaseListActivity` drives pull-to-refresh and load-more through the
 * overrides here, and `onListRefresh` asks `InviteFriendControl` for pages of 15. Each page comes
 * back through `onLoadComplete`. Adding and deleting go through dialogs owned by the control,
 * after which `addDatasRefreshUI` reloads the list from page 1.
 */
package com.melsarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.melsarel.library.R;
import com.melsarel.library.adapter.InviteFriendAdapter;
import com.melsarel.library.base.BaseListActivity;
import com.melsarel.library.control.InviteFriendControl;
import com.melsarel.library.entity.InviteFriendEntity;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.view.layout.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Map;

public class InviteFriendActivity extends BaseListActivity {
	private Button btnManuallyAdd;
	private Button btnInviteFriend;
	private InviteFriendControl control;
	private InviteFriendAdapter adapter;
	/* 当前界面的管理员帐号 */
	private String mUsername;
	
	/** <li>当前单个成员信息列表的记录数</li>  */
	private int mAmount;
	/**
	 * Read once in `setValue`; it selects both the titles and the adapter's mode.
	 */
	private int contactType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_friend);
		setView();
		setValue();
		setListener();
	}
	
	private void setView() {
		initToolbar();
		setTransparentStatusBar();
		btnManuallyAdd = (Button) findViewById(R.id.btn_manually_add);
		btnInviteFriend = (Button) findViewById(R.id.btn_invite_friend);
		mRefreshContainer = (PtrClassicFrameLayout) findViewById(R.id.ptrLayout);
		mRvList = (RecyclerView) findViewById(R.id.list);
		// These are the base class's fields, so they must be assigned here before `setValue`
		// attaches the adapter and calls `initRefresh`.
		mBaseView = (MultiStateView) findViewById(R.id.base_view);
	}
	
	private void setValue() {
		mUsername = getIntent().getStringExtra("username");
		control = new InviteFriendControl();
		
		contactType = LibConstantSharedPreference.getInviteOrShare(this);
		adapter = new InviteFriendAdapter(this,contactType);
		adapter.addLoadMoreFooter(this);
		mRvList.setAdapter(adapter);
		
		if(LibSystemInfo.INVITE_FRIEND == contactType){
			setTopTitle(R.string.str_invite_friend);
			btnManuallyAdd.setText(R.string.str_manually_add);
			btnInviteFriend.setText(R.string.str_contact);
		}else{
			setTopTitle(R.string.str_share);
			btnManuallyAdd.setText(R.string.str_manually_share);
			btnInviteFriend.setText(R.string.str_add_from_contact);
		}
		
		// The toolbar action button shares the click listener and is recognised by
		// `getActBtnResId()` rather than by reference.
		setActBtn(R.drawable.ic_action_del, null, new WidgetOnClickListener());
		
		initRefresh();
	}
	
	private void setListener() {
		WidgetOnClickListener listener = new WidgetOnClickListener();
		btnManuallyAdd.setOnClickListener(listener);
		btnInviteFriend.setOnClickListener(listener);
	}
	
	private class WidgetOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (btnInviteFriend == v) {
				InviteFriendControl control = new InviteFriendControl();
				control.sendBySms(InviteFriendActivity.this,contactType,mUsername);
			} else if (btnManuallyAdd == v) {
				// Manual adding opens the control's dialog only when a SIM is present; otherwise
				// it only shows a toast.
				if (PhoneInfoUtil.isSimExist(InviteFriendActivity.this)) {
					control.popupInviteFriendDialog(InviteFriendActivity.this, adapter.getData(), mUsername);
				} else {
					CustomToastUtil.toastSmile(InviteFriendActivity.this, getString(R.string.str_please_insert_sim_card));
				}
			} else if(v.getId() == getActBtnResId()) {
				// With an empty list, delete shows a "no data" toast worded from the preference,
				// which is read again at click time, instead of opening the confirm dialog.
				if(adapter.getCount()==0){
					if(LibSystemInfo.INVITE_FRIEND==LibConstantSharedPreference.getInviteOrShare(InviteFriendActivity.this)){
						CustomToastUtil.toastSmile(InviteFriendActivity.this, getString(R.string.str_invite_friend_no_data));
					}else{
						CustomToastUtil.toastSmile(InviteFriendActivity.this, getString(R.string.str_share_friend_no_data));
					}
				}else{
					control.popupDeleteConfirmDialog(InviteFriendActivity.this, mUsername);
				}
			}
		}
	}

	@Override
	protected int getDataCount() {
		return adapter.getCount();
	}

	@Override
	protected boolean canLoadMore() {
		// Compares loaded rows with the server's `record_count`; for example, 15 loaded of 40
		// allows another load, while 40 of 40 stops.
		return adapter.getCount() < mAmount;
	}

	@Override
	protected void initData() {
		onListRefresh(true, true);
	}

	@Override
	protected void onListRefresh(boolean first, boolean isRefresh) {
		super.onListRefresh(first, isRefresh);
		// A refresh always asks for page 1; load-more asks for the current page and first sets the
		// footer to state 2.
		int pageNum = isRefresh ? 1 : getPageNum();
		if(!isRefresh){
			adapter.setLoadState(2);
		}
		control.downloadInviteFriendDatas(this, mUsername, pageNum, 15);
	}
	
	public void clearDatasRefreshUI() {
		adapter.clear();
		adapter.notifyDataSetChanged();
	}
	
	public void addDatasRefreshUI(){
		// Empties the list at once and then refetches page 1 as a refresh, so rows removed on the
		// server disappear.
		adapter.clear();
		adapter.notifyDataSetChanged();
		setPageNum(1);
		onListRefresh(false, true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 120 triggers a reload; other results are ignored, and `super` is not
		// called.
		if(resultCode==120) {
			addDatasRefreshUI();
		}
	}
	
	public void onLoadComplete(Map<String, Object> map) {
		setLoading(false);
		boolean result = false;//数据获取成功与否，成功为true，失败为false
		boolean showRetry = false;//如果数据获取失败，是否显示重试界面
		
		// A `ret` of 0 is success, 2 shows the server's `msg`, and anything else shows the retry
		// view.
		if (map.get("ret").equals(Integer.valueOf(0))) {
			ArrayList<InviteFriendEntity> list = (ArrayList<InviteFriendEntity>)map.get("list");
			// The total from the server sets the limit used by `canLoadMore`.
			mAmount = Integer.parseInt(map.get("record_count").toString());
			if (list != null) {
				// Old rows are dropped only during a pull-to-refresh, so load-more pages are
				// appended to what is already shown.
				if(mRefreshContainer.isRefreshing()){
					adapter.clear();
					setPageNum(1);
				}
				setAdapter(list);
			}
			result = true;
		} else if (map.get("ret").equals(2)) {
			CustomToastUtil.toastInfo(this, map.get("msg").toString());
		} else {
			showRetry = true;
		}
		stopRefresh(result, showRetry, false);
		LoadComplete(result);
	}

	private void setAdapter(ArrayList<InviteFriendEntity> list) {
		// Normally the adapter already exists from `setValue`; this rebuilds it the same way if it
		// is null.
		if (adapter == null) {
			adapter = new InviteFriendAdapter(this,contactType);
			adapter.addLoadMoreFooter(InviteFriendActivity.this);
			mRvList.setAdapter(adapter);
		}

		adapter.addEntities(list);
        // Only a full page of 15 moves the page number forward. With 23 records, page 1 returns 15
        // and advances to 2, page 2 returns 8, and the page number stays at 2.
        if (list.size() >= 15) {
            incrementPageNum();
        }
        adapter.notifyDataSetChanged();
        // The footer state becomes 1 while more rows remain and 3 otherwise; its text shows how
        // many rows are loaded.
        adapter.setLoadState(canLoadMore() ? 1:3, getString(R.string.tips_pull_load_amount, adapter.getCount()));
	}
}
