package com.melsarel.message.control;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.message.activity.ContactActivity;
import com.melsarel.message.entity.ContactEntity.NameInfo;
import com.melsarel.message.factory.ContactFactory;
import com.melsarel.message.util.ContactUtils;

import java.util.Map;

/**
 * 通讯录：加载学生和老师两组联系人，按写消息页面传来的 id 恢复已选收件人
 */
public class ContactControl {

	/** 写消息页面传来的已选收件人 id，逗号分隔 */
	public static final String EXTRA_CONTACT_IDS = "contactIds";

	/**
	 * 先学生后老师加载两组联系人（ContactJsonParse 把它们并入全部联系人），完成后显示
	 */
	public void getContact(final ContactActivity activity, final ViewPager pager) {
		final Context context = activity.getApplicationContext();
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				ContactFactory factory = new ContactFactory();
				Map<String, Object> result = factory.getContact(context, ContactFactory.INDEX_STUDENT);
				if (RetStatus.isAccessServiceSucess(result)) {
					result = factory.getContact(context, ContactFactory.INDEX_TEACHER);
				}
				return result;
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				if (activity.isFinishing()) {
					return;
				}
				if (!RetStatus.isAccessServiceSucess(result)) {
					String msg = RetStatus.getServiceMessage(result);
					if (!StringUtil.isEmpty(msg)) {
						ToastUtil.ToastLengthShort(context, msg);
					}
				}
				// the selection restored by initContactIds before loading gets the loaded names
				for (NameInfo info : ContactUtils.getContactListItems()) {
					String name = ContactUtils.getNameById(String.valueOf(info.id));
					if (!name.equals(String.valueOf(info.id))) {
						info.name = name;
					}
				}
				activity.showAdapter(activity, pager);
			}
		}, null);
	}

	/**
	 * 已选收件人改为 intent 中 contactIds 所列的联系人
	 */
	public void initContactIds(Intent intent) {
		ContactUtils.clearContactListItems();
		ContactUtils.clearContactListForClickItems();
		String contactIds = intent.getStringExtra(EXTRA_CONTACT_IDS);
		if (StringUtil.isEmpty(contactIds)) {
			return;
		}
		for (String id : contactIds.split(",")) {
			if (!StringUtil.isEmpty(id.trim())) {
				NameInfo info = new NameInfo();
				info.id = Integer.parseInt(id.trim());
				info.name = ContactUtils.getNameById(id.trim());
				ContactUtils.addContactListItem(info);
			}
		}
	}
}
