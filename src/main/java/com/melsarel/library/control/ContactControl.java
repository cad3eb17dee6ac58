package com.melsarel.library.control;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.pinyin.Pinyin4j;
import com.melsarel.library.entity.ContactEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * 读取手机通讯录和 SIM 卡联系人，按名称拼音排序
 */
public class ContactControl {

	private static final Uri SIM_URI = Uri.parse("content://icc/adn");

	/**
	 * 手机与 SIM 卡上的联系人，同一号码只取一次
	 */
	public ArrayList<ContactEntity> getContacts(Context context) {
		ArrayList<ContactEntity> contacts = new ArrayList<ContactEntity>();
		Set<String> numbers = new HashSet<String>();
		readContacts(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER, contacts, numbers);
		readContacts(context, SIM_URI, "name", "number", contacts, numbers);
		Pinyin4j.release();
		Collections.sort(contacts, new Comparator<ContactEntity>() {
			@Override
			public int compare(ContactEntity lhs, ContactEntity rhs) {
				return lhs.getSortKey().compareTo(rhs.getSortKey());
			}
		});
		return contacts;
	}

	private void readContacts(Context context, Uri uri, String nameColumn, String numberColumn, ArrayList<ContactEntity> contacts, Set<String> numbers) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { nameColumn, numberColumn }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String number = formatNumber(cursor.getString(1));
				if (StringUtil.isEmpty(number) || !numbers.add(number)) {
					continue;
				}
				String name = cursor.getString(0);
				ContactEntity contact = new ContactEntity();
				contact.setName(StringUtil.isEmpty(name) ? number : name);
				contact.setNumber(number);
				contact.setSortKey(Pinyin4j.getChinesePinyin(context, contact.getName()));
				StringBuilder initials = new StringBuilder();
				for (char c : contact.getName().toCharArray()) {
					String pinyin = Pinyin4j.getChinesePinyin(context, String.valueOf(c)).trim();
					if (pinyin.length() > 0) {
						initials.append(pinyin.charAt(0));
					}
				}
				contact.setEnglisName(initials.toString());
				contacts.add(contact);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 去掉号码中的空格、横线和国家码 +86
	 */
	private String formatNumber(String number) {
		if (number == null) {
			return null;
		}
		String result = number.replace(" ", "").replace("-", "");
		if (result.startsWith("+86")) {
			result = result.substring(3);
		}
		return result;
	}
}
