/*
 * Shows the home page with the avatar, device nickname, next lock time and a menu whose rows start
 * other screens or apps. onCreateView wires the views, fills them from stored preferences and
 * loads the menu. A broadcast receiver, registered in onActivityCreated and removed in onDestroy,
 * keeps the lock-time row current. Menu clicks are dispatched by comparing the row title with
 * string resources. Public update methods let the host refresh the avatar, the nickname or a
 * single menu row.
 */
package com.pelmetia.txtw.launcher.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.adapter.MenuAdapter;
import com.pelmetia.txtw.launcher.control.LsswNoLauncherManageControl;
import com.pelmetia.txtw.launcher.entity.ShowControlEntity;
import com.pelmetia.txtw.launcher.view.DisableAppListActivity;
import com.lanveno.lssw.child.R;
import com.lanveno.scan.QuestionInActivity;
import com.melsarel.base.utils.BitmapUtils;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.UMengUtil;
import com.melsarel.base.utils.image.PicassoHelper;
import com.melsarel.child.activity.ChildAccountActivity;
import com.melsarel.child.control.BrowserControl;
import com.melsarel.child.control.MarketControl;
import com.melsarel.child.control.TimePeriodControl;
import com.melsarel.child.control.WisdomClassroomControl;
import com.melsarel.child.control.YoushiStartControl;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.BaseCompatFragment;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.imageView.polygon.PolygonImageView;
import com.melsarel.library.view.recycler.BaseLinearManager;
import com.melsarel.library.view.recycler.BaseViewHolder;
import com.melsarel.library.view.recycler.divider.LinearDivDecoration;
import com.melsarel.message.activity.MessageActivity;

import java.util.ArrayList;

public class UserMainFragment extends BaseCompatFragment implements
		BaseViewHolder.OnItemClick, View.OnClickListener {
	private RecyclerView mRvList;
	private MenuAdapter mMenuAdapter;
	private LsswNoLauncherManageControl mCtrl;
	/**
	 * The list the adapter currently shows. refreshMenu replaces it with a new list and
	 * onItemClick reads titles from it by position, so the two must stay in step.
	 */
	private ArrayList<ShowControlEntity> mDatas;
	/**
	 * Event names loaded from an array resource. clickEvent indexes into it with 0 and 1, so the
	 * array needs at least two entries.
	 */
	private String[] mUmengEvent;

	private PolygonImageView mIvHead;
	private TextView mTvNickName;
	private TextView mTvNextLockDatetime;
	private LinearLayout mLlyLock;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Paired with the unregister in onDestroy. The receiver field is already set here because
		// field initializers run when the fragment is constructed.
		TimePeriodControl.register(getContext(), receiver);
	}

	@Override
	public void onDestroy() {
		TimePeriodControl.unregister(getContext(), receiver);
		super.onDestroy();
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The next lock time arrives as a string under the datetime key. A missing or empty
			// value hides the lock row.
			String date = intent.getStringExtra("datetime");
			updateLockTime(date);
		}
	};

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main_index,
				container, false);

		// setValue uses the views from setView, setListener needs the adapter that setValue
		// creates, and init's refreshMenu needs both the control and the adapter, so this order
		// matters.
		setView(rootView);
		setValue();
		setListener();
		init();

		return rootView;
	}

	@Override
	protected void setView(View view) {
		mRvList = (RecyclerView) view.findViewById(com.melsarel.child.R.id.list);
		mIvHead = (PolygonImageView) view.findViewById(com.melsarel.child.R.id.head);
		mTvNickName = (TextView) view.findViewById(R.id.tv_nickname);
		mTvNextLockDatetime = (TextView) view.findViewById(R.id.tv_next_lock_time);
		mLlyLock = (LinearLayout) view.findViewById(R.id.lly_lock);

		super.setView(view);
	}

	private void setValue() {
		mUmengEvent = getResources().getStringArray(
				com.melsarel.child.R.array.umeng_even_child_act_index);

		BaseLinearManager lineMgr = new BaseLinearManager(mContext);
		mRvList.setLayoutManager(lineMgr);
		mRvList.setHasFixedSize(true);
		mCtrl = new LsswNoLauncherManageControl();
		// Starts empty so the adapter can be attached now; init fills it through refreshMenu.
		mDatas = new ArrayList<ShowControlEntity>();
		mMenuAdapter = new MenuAdapter(mContext, mDatas);
		mRvList.setAdapter(mMenuAdapter);
		mRvList.addItemDecoration(new LinearDivDecoration(mContext,
				LinearLayoutManager.VERTICAL, Color.WHITE, 10));

		String headImage = ChildConstantSharedPreference
				.getHeadImage(mContext);
		// Shows the stored avatar at once. An empty value leaves the layout's image unchanged.
		updateHead(headImage);
		String lockInfo = TimePeriodControl.getLockInfo(mContext);
		// Shows the current lock info immediately. Later changes arrive through the receiver.
		updateLockTime(lockInfo);
		mTvNickName.setText(ChildCommonUtil.getDeviceNickName(getContext()));
	}

	private void setListener() {
		mMenuAdapter.setItemClick(this);
		mIvHead.setOnClickListener(this);
	}

	private void init() {
		if (null != mOnActionCallback) {
			// Tells the host that setup is finished, before the menu is loaded.
			mOnActionCallback.onAction(BaseCompatFragment.MODE_INITED, true);
		}
		// A null title asks refreshMenu for a full rebuild of the menu.
		refreshMenu(null);
	}

	private void updateLockTime(String datetime) {
		if (TextUtils.isEmpty(datetime)) {
			mLlyLock.setVisibility(View.GONE);
		} else {
			mLlyLock.setVisibility(View.VISIBLE);
			mTvNextLockDatetime.setText(datetime);
		}
	}

	/**
	 * 更新头像
	 * 
	 * @param url
	 */
	public void updateHead(String url) {
		if (!TextUtils.isEmpty(url)) {
			url = getRealUrl(mContext, url);
			// The path is first turned into a full address, and the default head drawable is
			// passed to the loader along with it.
			PicassoHelper.with(mContext).load(url, mIvHead,
					R.drawable.ic_head_default);
		}
	}

	/**
	 * 更新头像
	 * 
	 * @param url
	 * @param localUrl
	 */
	public void updateHead(String url, String localUrl) {
		// A local file takes priority and is decoded and shown directly. url is used only when
		// localUrl is empty, and when both are empty nothing changes.
		if (!TextUtils.isEmpty(localUrl)) {
			Bitmap bitmap = BitmapUtils.decodeBitmap(localUrl);
			mIvHead.setImageBitmap(bitmap);
		} else if (!TextUtils.isEmpty(url)) {
			url = getRealUrl(mContext, url);
			PicassoHelper.with(mContext).load(url, mIvHead,
					R.drawable.ic_head_default);
		}
	}

	public void refreshMenu(String title) {
		// Nothing is refreshed until the OEM details have finished loading, so calls made earlier
		// are dropped.
		if (OemConstantSharedPreference.getLoadOemDetailComplete(mContext)) {// 刷新界面
			if (TextUtils.isEmpty(title)) {
				// Rebuilds the whole menu from the control and keeps the new list in mDatas, so
				// clicks resolve against what is shown.
				mDatas = mCtrl.getBaseShowEntity(mContext);
				mMenuAdapter.updateList(mDatas);
			} else {
				// With a title, only the row carrying that title is redrawn, and the data is not
				// reloaded.
				int position = mMenuAdapter.getPositionByTitle(title);
				mMenuAdapter.notifyItemChanged(position);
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

	@Override
	public void onItemClick(View view, int position) {
		String title = mDatas.get(position).getTitle();
		// Rows are matched by title text, so a title that matches none of these resources makes
		// the click do nothing.
		if (getString(com.lanveno.scan.R.string.str_app_market_widget).equals(title)) {
			// Only the first two branches log an analytics event, using entries 0 and 1 of
			// mUmengEvent.
			clickEvent(0);
			MarketControl.startOrInstall(getContext());
		} else if (getString(R.string.browser).equals(title)) {
			clickEvent(1);
			BrowserControl.startOrInstallLWBroswser(mContext);
		} else if (getString(R.string.str_message_center).equals(title)) {
			StartActivityUtil.startActivity(mContext, MessageActivity.class);
		} else if (getString(R.string.str_limit_application).equals(title)) {
			StartActivityUtil
					.startActivity(mContext, DisableAppListActivity.class);
		} else if (getString(R.string.str_lwys).equals(title)) {
			YoushiStartControl ys = new YoushiStartControl();
			ys.startYoushi(mContext);
		} else if (getString(R.string.str_screenlock_wisdom_teach).equals(title)) {
			WisdomClassroomControl.startOrDownload(mContext);
		} else if (getString(com.melsarel.child.R.string.str_question).equals(title)) {
			StartActivityUtil.startActivity(mContext,
					QuestionInActivity.class);
		}

	}

	private void clickEvent(int postion) {
		// Throws if the array has no entry at this index.
		UMengUtil.onEvent(mContext, mUmengEvent[postion]);
	}

	@Override
	public void onClick(View v) {
		// Only the avatar is given this listener; any other id does nothing.
		switch (v.getId()) {
		case com.melsarel.child.R.id.head:
			startNext(ChildAccountActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * 更新设备昵称
	 * 
	 * @param nick
	 */
	public void updateDeviceName(String nick) {
		mTvNickName.setText(nick);
	}
}
