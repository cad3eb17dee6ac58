/*
 * Binds bookmark entries to list rows showing title, date, time, page number and a content
 * preview. Rows are recycled: a row inflated once keeps its TextViews in a ViewHold tag, and later
 * calls only rebind the text. setData swaps in a new list and triggers a redraw.
 */
package com.lanveno.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.entity.BookmarkInfoEntity;

import java.util.List;

/**
 * <P>功能:书签列表适配器</P>
 */
public class BookmarkAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list itself, not a copy, so changes the caller makes show on the next
	 * redraw.
	 */
	private List<BookmarkInfoEntity> bookmarkList;
	private Context context;

	public BookmarkAdapter(Context context, List<BookmarkInfoEntity> bookmark_list) {
		this.context = context;
		this.bookmarkList = bookmark_list;
	}

	@Override
	public int getCount() {
		return bookmarkList.size();
	}

	@Override
	public Object getItem(int position) {
		return bookmarkList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHold holder;
		// Only a new row is inflated and its views looked up; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new ViewHold();
			convertView = View.inflate(context, R.layout.item_bookmark, null);

			holder.title_name = (TextView) convertView
					.findViewById(R.id.tv_bookmark_name);

			holder.date = (TextView) convertView
					.findViewById(R.id.tv_bookmark_date);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_bookmark_time);
			holder.page_num = (TextView) convertView
					.findViewById(R.id.tv_bookmark_pageNum);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_bookmark_content_preview);

			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}

		holder.title_name.setText(bookmarkList.get(position).getTitle());
		// The bookmark id is kept on the title view's tag, so code handling the row can tell which
		// bookmark it shows.
		holder.title_name.setTag(bookmarkList.get(position).getId());
		holder.date.setText(bookmarkList.get(position).getDate());
		holder.time.setText(bookmarkList.get(position).getTime());
		holder.page_num.setText("\ufffd\ufffd"+bookmarkList.get(position).getPageNum()+"\u04b3");
		holder.content.setText(bookmarkList.get(position).getContent());
		return convertView;
	}
	private class ViewHold {
		TextView title_name, date, time, page_num, content;
	}
	
	/**
	 * Replaces the list reference and notifies observers so the list view redraws with the new
	 * data.
	 */
	public void setData(List<BookmarkInfoEntity> bookmark_list) {
		this.bookmarkList =bookmark_list; 
		this.notifyDataSetChanged();
	}
}
