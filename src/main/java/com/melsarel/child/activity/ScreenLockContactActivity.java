package com.melsarel.child.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.R;
import com.melsarel.child.adapter.ScreenLockContactAdapter;
import com.melsarel.child.dao.FamilyNumberDao;
import com.melsarel.child.entity.ScreenContactEntity;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.entity.FamilyNumberEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏时的紧急呼叫：亲情号码（家长设置了时）或绑定的家长手机，以及紧急号码；点击即拨打。
 */
public class ScreenLockContactActivity extends ScreenLockBaseActivity {

	private static ScreenLockContactActivity mScreenLockContactActivity;

	private ScreenLockContactAdapter mAdapter;

	public static ScreenLockContactActivity getmScreenLockContactActivity() {
		return mScreenLockContactActivity;
	}

	/** 家长设置了亲情号码时，锁屏时按亲情号码放行和显示；否则只有绑定的家长手机 */
	public static boolean showFamilyNumber(Context context) {
		List<FamilyNumberEntity> list = new FamilyNumberDao(context).getFamilyNumberList(1, 1);
		return list != null && !list.isEmpty();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_lock_contact);
		initToolbar(true);
		setTopTitle(getString(R.string.str_urgent_call));
		ListView listView = (ListView) findViewById(R.id.lv_contact);
		mAdapter = new ScreenLockContactAdapter(this, ScreenLockContactAdapter.TYPE_URGENT);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ScreenContactEntity entity = (ScreenContactEntity) mAdapter.getItem(position);
				ChildCommonUtil.startSystemCallActivity(ScreenLockContactActivity.this, entity.getNumber());
			}
		});
		mScreenLockContactActivity = this;
		refreshContactListView();
	}

	/** 重新读取联系人 */
	public void refreshContactListView() {
		List<ScreenContactEntity> contacts = new ArrayList<ScreenContactEntity>();
		if (showFamilyNumber(this)) {
			for (FamilyNumberEntity family : new FamilyNumberDao(this).getFamilyNumberList(1, Integer.MAX_VALUE)) {
				contacts.add(contact(family.getName(), family.getNumber()));
			}
		} else if (!StringUtil.isEmpty(ChildConstantSharedPreference.getBindPhone(this))) {
			contacts.add(contact(getString(R.string.str_parent_phone), ChildConstantSharedPreference.getBindPhone(this)));
		}
		for (String number : getResources().getStringArray(R.array.arr_urgent_number)) {
			contacts.add(contact(number, number));
		}
		mAdapter.setContactEntites(contacts);
		mAdapter.notifyDataSetChanged();
	}

	private static ScreenContactEntity contact(String name, String number) {
		ScreenContactEntity entity = new ScreenContactEntity();
		entity.setName(name);
		entity.setNumber(number);
		return entity;
	}

	@Override
	protected void onDestroy() {
		if (mScreenLockContactActivity == this) {
			mScreenLockContactActivity = null;
		}
		super.onDestroy();
	}
}
