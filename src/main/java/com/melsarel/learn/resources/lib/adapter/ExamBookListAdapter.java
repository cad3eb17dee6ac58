/*
 * Lists books held in maps that each store a BookEntity under the key "entity". Each row shows the
 * book name and a bookmark icon, whose image depends on whether the book's readed flag is 1.
 * Tapping the icon opens BookmarkActivity with the book's id.
 */
package com.melsarel.learn.resources.lib.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.BookmarkActivity;
import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.entity.BookEntity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 注重测试教辅书籍的列表
 */
public class ExamBookListAdapter extends BaseAdapter{

	/** Context */
	private Context mContext;

	/** LayoutInflater */
	private LayoutInflater mLayoutInflater;
	
	private ArrayList<Map<String, Object>> mBookEntities = new ArrayList<Map<String,Object>>();

	/**
	 * Keeps the caller's list by reference and does not call notifyDataSetChanged, so the caller
	 * triggers the refresh.
	 */
	public void setmBookEntities(ArrayList<Map<String, Object>> mBookEntities) {
		this.mBookEntities = mBookEntities;
	}


	public ExamBookListAdapter(Context context) {
		this.mContext = context;
		this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return mBookEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return mBookEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// With a null parent, the root's layout_ attributes in the row layout are not applied.
			convertView = mLayoutInflater.inflate(R.layout.win_eaxm_book_listitem, null);
			viewHolder.tvBookName = (TextView) convertView.findViewById(R.id.tv_bookname);
			viewHolder.imgBookmark = (ImageView) convertView.findViewById(R.id.img_bookmark);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		Map<String, Object> bookMap = mBookEntities.get(position);
		// Only the "entity" key is read here; any other map entries are ignored.
		BookEntity bookEntity = (BookEntity) bookMap.get("entity");
		viewHolder.tvBookName.setText(bookEntity.getName());
		
		if(bookEntity.getReaded() ==1){
			viewHolder.imgBookmark.setImageResource(R.drawable.win_exam_bookmark_has);
		}else{
			viewHolder.imgBookmark.setImageResource(R.drawable.win_exam_bookmark_nothas);
		}
		
		// The tag is reset on every bind so a recycled row's icon opens the book it now shows.
		viewHolder.imgBookmark.setTag(bookEntity);
		viewHolder.imgBookmark.setOnClickListener(onClickListener);
		
		return convertView;
	}
	
	class ViewHolder {
		TextView tvBookName;
		ImageView imgBookmark;
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// The book comes from the icon's tag set in getView; a view without a tag does
			// nothing.
			BookEntity bookEntity = (BookEntity) v.getTag();
			if(bookEntity != null){
				Intent intent = new Intent(mContext, BookmarkActivity.class);
				intent.putExtra("bookId", bookEntity.getId());
				mContext.startActivity(intent);
			}
		}
		
	};

}
