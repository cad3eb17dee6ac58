package com.melsarel.library.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.adapter.ContactsAdapter;
import com.melsarel.library.control.ContactControl;
import com.melsarel.library.entity.ContactEntity;
import com.melsarel.library.entity.InviteFriendEntity;
import com.melsarel.library.factory.InviteFriendFactory;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.view.VerticalTextSideBar;
import com.melsarel.library.view.dialog.MDialogUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * 从手机通讯录和 SIM 卡选择联系人，邀请（或分享给）所选好友：提交到服务器后给每人发一条短信，
 * 以结果码 120 返回调用的页面（InviteFriendActivity 据此刷新列表）
 */
public class ContactActivity extends BaseCompatActivity {

	public static final String USERNAME = "username";
	public static final String CONTACT_FRIEND_TYPE = "contact_friend_type";
	public static final int RESULT_INVITED = 120;

	private EditText etSearch;
	private View ivClearSearch;
	private ListView lvContact;
	private VerticalTextSideBar sidebar;
	private Button btnAdd;
	private ContactsAdapter adapter;
	private ArrayList<ContactEntity> contacts = new ArrayList<ContactEntity>();
	private String username;
	private int contactType;
	private MaterialDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_number);
		initToolbar();
		setTransparentStatusBar();
		etSearch = (EditText) findViewById(R.id.et_search_keywords);
		ivClearSearch = findViewById(R.id.iv_clear_search_keywords);
		lvContact = (ListView) findViewById(R.id.lv_contact);
		sidebar = (VerticalTextSideBar) findViewById(R.id.verticaltextsidebar);
		btnAdd = (Button) findViewById(R.id.btn_add);

		username = getIntent().getStringExtra(USERNAME);
		contactType = getIntent().getIntExtra(CONTACT_FRIEND_TYPE, 1);
		setTopTitle(R.string.str_contact);
		btnAdd.setText(1 == contactType ? R.string.str_invite_friend : R.string.str_share);

		lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ContactEntity contact = (ContactEntity) adapter.getItem(position);
				contact.setChecked(!contact.isChecked());
				adapter.notifyDataSetChanged();
			}
		});
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (adapter != null) {
					adapter.filterKeywordsContacts(s.toString().trim());
				}
			}
		});
		ivClearSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etSearch.setText("");
			}
		});
		btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inviteChosenContacts();
			}
		});
		loadContacts();
	}

	private void loadContacts() {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				mLoadingDialog = MDialogUtil.showLoading(ContactActivity.this, mLoadingDialog, null);
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<ArrayList<ContactEntity>>() {
			@Override
			public ArrayList<ContactEntity> call(AsyncTaskEmulate.IProgressListener listener) {
				return new ContactControl().getContacts(ContactActivity.this);
			}
		}, new AsyncTaskEmulate.PostCall<ArrayList<ContactEntity>>() {
			@Override
			public void handle(ArrayList<ContactEntity> result) {
				MDialogUtil.hideLoading(mLoadingDialog);
				if (isFinishing()) {
					return;
				}
				contacts = result;
				adapter = new ContactsAdapter(ContactActivity.this, contacts, sidebar);
				lvContact.setAdapter(adapter);
				if (contacts.isEmpty()) {
					CustomToastUtil.toastInfo(ContactActivity.this, getString(R.string.str_contact_not_data));
				}
			}
		}, null);
	}

	private void inviteChosenContacts() {
		final ArrayList<InviteFriendEntity> list = new ArrayList<InviteFriendEntity>();
		for (ContactEntity contact : contacts) {
			if (contact.isChecked()) {
				InviteFriendEntity entity = new InviteFriendEntity();
				entity.setName(contact.getName());
				entity.setPhone(contact.getNumber());
				list.add(entity);
			}
		}
		if (list.isEmpty()) {
			CustomToastUtil.toastInfo(this, getString(R.string.str_contact_not_data_selected));
			return;
		}
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				mLoadingDialog = MDialogUtil.showLoading(ContactActivity.this, mLoadingDialog, null);
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				return new InviteFriendFactory().inviteFriendAddDatas(ContactActivity.this, username, list);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@SuppressWarnings("unchecked")
			@Override
			public void handle(Map<String, Object> map) {
				MDialogUtil.hideLoading(mLoadingDialog);
				if (Integer.valueOf(0).equals(map.get("ret"))) {
					InviteFriendFactory.sendInviteSms(ContactActivity.this, list, (ArrayList<Integer>) map.get("list"));
					CustomToastUtil.toastSuccess(ContactActivity.this, getString(1 == contactType ? R.string.str_invite_success : R.string.str_share_success));
					setResult(RESULT_INVITED);
					finish();
				} else {
					CustomToastUtil.toastInfo(ContactActivity.this, String.valueOf(map.get("msg")));
				}
			}
		}, null);
	}
}
