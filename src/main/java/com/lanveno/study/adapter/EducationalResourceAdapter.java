package com.lanveno.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.entity.BookInfoEntity;

import java.util.List;

/**
 * 我的教育资源的书籍格子：每格显示一本已下载书籍的名称。
 */
public class EducationalResourceAdapter extends BaseAdapter {

	private Context context;
	private List<BookInfoEntity> entities;

	public EducationalResourceAdapter(Context context, List<BookInfoEntity> entities) {
		this.context = context;
		this.entities = entities;
	}

	public void setEntities(List<BookInfoEntity> entities) {
		this.entities = entities;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_my_resource, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_my_book_name);
		name.setText(entities.get(position).getBookName());
		return convertView;
	}
}
