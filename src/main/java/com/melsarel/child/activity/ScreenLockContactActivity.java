package com.melsarel.child.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.R;
import com.melsarel.child.adapter.ScreenLockContactAdapter;
import com.melsarel.child.adapter.ScreenLockContactEListAdapter;
import com.melsarel.child.dao.FamilyNumberDao;
import com.melsarel.child.entity.ScreenContactEntity;
import com.melsarel.child.entity.ScreenContactExpandEntity;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.entity.FamilyNumberEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏时的紧急呼叫：亲情号码（家长设置了时，按家庭和学校分组，学校组可展开亲情号码可呼叫的时间段）
 * 或绑定的家长手机，以及紧急号码；点击即拨打。
 */
public class ScreenLockContactActivity extends ScreenLockBaseActivity {

	private static ScreenLockContactActivity mScreenLockContactActivity;

	private ScreenLockContactAdapter mAdapter;
	private ScreenLockContactEListAdapter mEListAdapter;
	private ExpandableListView mElvFamily;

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
		mElvFamily = (ExpandableListView) findViewById(R.id.lv_family_num);
		mEListAdapter = new ScreenLockContactEListAdapter(this);
		mElvFamily.setAdapter(mEListAdapter);
		mElvFamily.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				FamilyNumberEntity entity = (FamilyNumberEntity) mEListAdapter.getChild(groupPosition, childPosition);
				ChildCommonUtil.startSystemCallActivity(ScreenLockContactActivity.this, entity.getNumber());
				return true;
			}
		});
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
		ArrayList<ScreenContactExpandEntity> groups = new ArrayList<ScreenContactExpandEntity>();
		List<ScreenContactEntity> contacts = new ArrayList<ScreenContactEntity>();
		if (showFamilyNumber(this)) {
			FamilyNumberDao dao = new FamilyNumberDao(this);
			int[] types = { ScreenLockContactEListAdapter.FAMILY_INDEX, ScreenLockContactEListAdapter.SCHOOL_INDEX };
			for (int type : types) {
				List<FamilyNumberEntity> numbers = dao.getFamilyNumberListByType(type, 1, Integer.MAX_VALUE);
				if (numbers != null && !numbers.isEmpty()) {
					ScreenContactExpandEntity group = new ScreenContactExpandEntity();
					group.setType(type);
					group.setExpandEntities(new ArrayList<FamilyNumberEntity>(numbers));
					groups.add(group);
				}
			}
		} else if (!StringUtil.isEmpty(ChildConstantSharedPreference.getBindPhone(this))) {
			contacts.add(contact(getString(R.string.str_parent_phone), ChildConstantSharedPreference.getBindPhone(this)));
		}
		for (String number : getResources().getStringArray(R.array.arr_urgent_number)) {
			contacts.add(contact(number, number));
		}
		mEListAdapter.setContactEntites(groups);
		mEListAdapter.notifyDataSetChanged();
		for (int i = 0; i < groups.size(); i++) {
			mElvFamily.expandGroup(i);
		}
		mElvFamily.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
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
