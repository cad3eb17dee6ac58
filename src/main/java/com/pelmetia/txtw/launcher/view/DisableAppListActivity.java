package com.pelmetia.txtw.launcher.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.pelmetia.txtw.launcher.adapter.DisableAppListAdapter;
import com.lanveno.lssw.child.R;
import com.melsarel.child.ChildFragmentActivity;
import com.melsarel.child.service.data.SoftwareManageSysnch;

/**
 * 受限应用：未通过家长审核的应用，可在此卸载；卸载后从列表中去掉
 */
public class DisableAppListActivity extends ChildFragmentActivity {

	private DisableAppListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disableapp_list_main);
		initToolbar();
		setTransparentStatusBar();
		setTopTitle(R.string.str_limit_application);

		ListView listView = (ListView) findViewById(R.id.lv_disableapp);
		listView.setEmptyView(findViewById(R.id.tv_disableapp_empty));
		mAdapter = new DisableAppListAdapter(new SoftwareManageSysnch(this).getDisableApp(this), this);
		listView.setAdapter(mAdapter);

		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		registerReceiver(mRemovedReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mRemovedReceiver);
		super.onDestroy();
	}

	private BroadcastReceiver mRemovedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mAdapter.removeAppListByIndex(intent.getData().getSchemeSpecificPart());
			mAdapter.notifyDataSetChanged();
		}
	};
}
