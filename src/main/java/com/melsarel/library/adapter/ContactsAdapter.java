/*
 * Feeds a contact list into a list view, with a filtered copy for display and a letter index for a
 * side bar. The full list stays as passed in, while showContacts holds what is shown;
 * filterKeywordsContacts rebuilds it from a keyword, and copyContacts refills it and the side
 * bar's first-position map. Each row shows a letter header only where the sort key's first letter
 * changes.
 */
package com.melsarel.library.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.R;
import com.melsarel.library.entity.ContactEntity;
import com.melsarel.library.view.VerticalTextSideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 通讯录适配器
 *
 */

public class ContactsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Full contact list as passed to the constructor; filtering reads it but never changes it.
     */
    private ArrayList<ContactEntity> contacts;
    private ColorStateList disableColor;// 不可选联系人名字色值
    private ColorStateList enableColor;// 可选联系人名字色值
    private VerticalTextSideBar sidebar;
    /**
     * 显示联系人列表集合
     */
    private ArrayList<ContactEntity> showContacts = new ArrayList<ContactEntity>();

    public ContactsAdapter(Context context, ArrayList<ContactEntity> contacts, VerticalTextSideBar sidebar) {
        this.contacts = contacts;
        inflater = LayoutInflater.from(context);
        Resources res = context.getResources();
        disableColor = res.getColorStateList(R.color.contact_list_name_disable);
        enableColor = res.getColorStateList(R.color.contact_list_name_enable);
        this.sidebar = sidebar;
        copyContacts();
    }

    @Override
    public int getCount() {
        return showContacts.size();
    }

    @Override
    public Object getItem(int position) {
        return showContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.phone_number_item, null);
            hold = new ViewHold();
            hold.tvFirstChar = (TextView) convertView.findViewById(R.id.tv_firstchar);
            hold.cbContact = (CheckBox) convertView.findViewById(R.id.cb_contact);
            hold.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            hold.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        ContactEntity bean = showContacts.get(position);
        hold.contact = bean;
        String currentStr = getStringFirstChar(bean.getSortKey());
        // Row 0 is compared with a single space, which getStringFirstChar never returns, so the
        // first row always shows its header; with keys Anna, Alex, Bob the headers are A, hidden,
        // B.
        String previewStr = ((position - 1) >= 0) ? getStringFirstChar(showContacts.get(position - 1).getSortKey()) : " ";
        if (currentStr.equals(previewStr)) {
            hold.tvFirstChar.setVisibility(View.GONE);
        } else {
            hold.tvFirstChar.setText(currentStr);
            hold.tvFirstChar.setVisibility(View.VISIBLE);
        }

        // Family numbers show as checked in the disabled color whatever their own checked flag
        // holds.
        if (bean.isFamilyNumber()) {// 家人号码固定选中
            hold.tvName.setText(bean.getName());
            hold.tvName.setTextColor(disableColor);
            hold.cbContact.setChecked(true);
        } else {
            hold.cbContact.setChecked(bean.isChecked());
            hold.tvName.setText(bean.getName());
            hold.tvName.setTextColor(enableColor);
        }
        hold.tvNumber.setText(bean.getNumber());
        return convertView;
    }

    /**
     * Stored as the row view's tag; its public contact and checkbox let code holding the view
     * reach the bound entry.
     */
    public static class ViewHold {
        public ContactEntity contact;
        public CheckBox cbContact;
        public TextView tvName;
        private TextView tvFirstChar;
        private TextView tvNumber;
    }

    /**
     * 根据关键词过滤出联系人
     *
     * @param keywords
     */
    public void filterKeywordsContacts(String keywords) {

        // Clears first so both branches rebuild the list from scratch, since copyContacts only
        // appends.
        showContacts.clear();
        if (StringUtil.isEmpty(keywords)) {// 搜索内容为空
            copyContacts();
        } else {
            for (ContactEntity contact : contacts) {
                // Matches a case-insensitive substring of either the name or the English name; a
                // contact is added at most once, because the second test runs only when the first
                // fails.
                if (contact.getName().toUpperCase().contains(keywords.toUpperCase())) {// 通过中文过滤查找名字
                    showContacts.add(contact);
                } else if (contact.getEnglisName().toUpperCase().contains(keywords.toUpperCase())) {// 通过汉语拼音首字母查找名字
                    showContacts.add(contact);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 复制联系人,获取分组sidebar Map
     */
    public void copyContacts() {
        // Appends every contact, so showContacts must be empty beforehand or entries repeat.
        for (ContactEntity contactEntity : contacts) {
            showContacts.add(contactEntity);
        }
        // Records the first position of each letter group; for keys Anna, Alex, Bob the map is A
        // to 0 and B to 2. Only this method updates the side bar, so a keyword filter leaves the
        // map as last built.
        HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
        for (int j = 0; j < showContacts.size(); j++) {
            ContactEntity bean = showContacts.get(j);
            String currentStr = getStringFirstChar(bean.getSortKey());
            if (!alphaIndexer.containsKey(currentStr)) {
                alphaIndexer.put(currentStr, j);
            }
        }
        sidebar.setAlphaIndexer(alphaIndexer);
    }

    /**
     * Counts checked contacts in the full list, while getChooseCountByShowContact counts only
     * those now displayed; both read the checked flag, not the family-number rule.
     */
    public int getChooseCountByAllContact() {

        int num = 0;
        for (ContactEntity contact : contacts) {
            if (contact.isChecked()) {
                num++;
            }
        }
        return num;
    }

    public int getChooseCountByShowContact() {

        int num = 0;
        for (ContactEntity contact : showContacts) {
            if (contact.isChecked()) {
                num++;
            }
        }
        return num;
    }

    /**
     * Returns the upper-cased first character of the trimmed key when it is an ASCII letter, else
     * #; so " bob" gives B, while null, blank, or a key starting with a digit or a Chinese
     * character gives #.
     */
    private String getStringFirstChar(String str) {

        if (str == null) {
            return "#";
        }
        if (str.trim().length() == 0) {
            return "#";
        }
        char c = str.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toString().toUpperCase();
        } else {
            return "#";
        }

    }
}
