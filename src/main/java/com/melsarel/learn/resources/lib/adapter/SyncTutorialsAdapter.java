/*
 * Shows recently synced books as a shelf of at least five rows. setBookList pads the given list
 * with null entries up to DEFAULT_BOOKSHELF_FLOOR. getView draws a null entry as an empty slot and
 * a map entry as its subject, book name and bookmark badge. An empty slot shows a hint image only
 * when it is the first row or follows a filled row. Tapping the badge opens BookmarkActivity for
 * that book.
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
 * 教辅首页查看上次同步过的科目
 * 
 */
public class SyncTutorialsAdapter extends BaseAdapter{
	
	/**
	 * Minimum row count: shorter lists are padded with nulls, and longer lists are kept as they
	 * are.
	 */
	private static final int DEFAULT_BOOKSHELF_FLOOR = 5 ;

	/** LayoutInflater */
	private LayoutInflater mLayoutInflater;
	/** Context */
	private Context mContext;
	
	private ArrayList<Map<String, Object>> mSubjectEntities = new ArrayList<Map<String,Object>>();

	/**
	 * 构造函数 获取教辅首页科目信息
	 * 
	 * @param context
	 * @param subjectEntities
	 * 
	 */
	public SyncTutorialsAdapter(Context context,  ArrayList<Map<String, Object>> subjectEntities) {
		this.mContext = context;
		this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setBookList(subjectEntities);
	}

	/**
	 * 查看上次同步过的科目
	 * @param subjectEntities
	 * 
	 */
	public void setSubjectEntities(ArrayList<Map<String, Object>> subjectEntities){
		setBookList(subjectEntities);
	}
	
	/**
	 * A null argument becomes a new empty list, which then pads to five nulls. Padding is appended
	 * to the list passed in, which is kept by reference, so the caller's list grows too.
	 */
	private void setBookList(ArrayList<Map<String, Object>> bookEntities){
		if(bookEntities==null){
			bookEntities = new ArrayList<Map<String,Object>>();
		}
		
		// With 3 entries the gap is 2 and two nulls are added, giving getCount 5; with 7 entries
		// the gap is -2 and the loop adds nothing.
		int gap = DEFAULT_BOOKSHELF_FLOOR - bookEntities.size() ;
		
		for (int i = 0; i < gap; i++) {
			bookEntities.add(null) ;
		}
		
		mSubjectEntities = bookEntities ;
		
	}

	@Override
	public int getCount() {
		return mSubjectEntities.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mSubjectEntities.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null ;
		if(convertView == null){
			viewHolder = new ViewHolder() ;
			convertView = mLayoutInflater.inflate(R.layout.sync_tutorials_bookshelf, null);
			viewHolder.tvFrontCover = (TextView) convertView.findViewById(R.id.tv_front_cover);
			viewHolder.tvBookmark = (TextView) convertView.findViewById(R.id.tv_bookmark);
			viewHolder.tvBookname = (TextView) convertView.findViewById(R.id.tv_bookname);
			viewHolder.imgTipToBookstore = (ImageView) convertView.findViewById(R.id.img_tip_to_bookstore) ;
			convertView.setTag(viewHolder); 
		} else {
			viewHolder = (ViewHolder) convertView.getTag() ;
		}
		
		Map<String, Object> mapEntity = mSubjectEntities.get(position);
		if(mapEntity == null){
			showEmptyView(viewHolder);
			// Because padding sits at the end, only the first empty slot after the filled rows
			// gets the hint; later empty slots clear the image so recycled views lose it.
			if(position == 0 || mSubjectEntities.get(position - 1) != null){
				viewHolder.imgTipToBookstore.setImageResource(R.drawable.tip_to_bookstore);
			} else {
				viewHolder.imgTipToBookstore.setImageDrawable(null);
			}
		} else {
			hideEmptyView(viewHolder);
			
			// A filled entry needs "subject", "entity" and "bookmarkCount". bookmarkCount is
			// parsed from its toString form, so either a number or a numeric string works.
			String subject= mapEntity.get("subject").toString();
			viewHolder.tvFrontCover.setText(subject) ;
			
			BookEntity bookEntity = (BookEntity) mapEntity.get("entity");
			int bookmarkCount = Integer.valueOf(mapEntity.get("bookmarkCount").toString()) ;
			
			// A readed value of 1 shows the filled badge with the count; otherwise only the empty
			// background is set and the text is left as it was.
			if (bookEntity.getReaded() == 1) {
				viewHolder.tvBookmark.setBackgroundResource(R.drawable.bookmark_not_empty);
				viewHolder.tvBookmark.setText(String.valueOf(bookmarkCount));
			} else {
				viewHolder.tvBookmark.setBackgroundResource(R.drawable.bookmark_empty);
			}
			viewHolder.tvBookmark.setOnClickListener(onBookmarkClickListener);
			// The tag is set on every bind so the shared listener opens the book the recycled row
			// now shows.
			viewHolder.tvBookmark.setTag(bookEntity);
			
			viewHolder.tvBookname.setText(bookEntity.getName());
		}
		
		return convertView;
	}
	
	/**
	 * 显示书架提示信息
	 * 
	 * @param viewHolder
	 */
	private void showEmptyView(ViewHolder viewHolder) {
		viewHolder.imgTipToBookstore.setVisibility(View.VISIBLE) ;
		viewHolder.tvFrontCover.setVisibility(View.GONE) ;
		viewHolder.tvBookmark.setVisibility(View.GONE);
		viewHolder.tvBookname.setVisibility(View.GONE) ;
	}
	
	/**
	 * 显示书籍信息
	 * 
	 * @param viewHolder
	 */
	private void hideEmptyView(ViewHolder viewHolder) {
		viewHolder.imgTipToBookstore.setVisibility(View.GONE) ;
		viewHolder.tvFrontCover.setVisibility(View.VISIBLE) ;
		viewHolder.tvBookmark.setVisibility(View.VISIBLE);
		viewHolder.tvBookname.setVisibility(View.VISIBLE) ;
	}
	
	class ViewHolder {
		TextView tvFrontCover;
		TextView tvBookmark;
		TextView tvBookname ;
		ImageView imgTipToBookstore ;
	}
	
	/**
	 * Only filled rows set this listener, and it reads the book from the badge's tag; a view
	 * without a tag does nothing.
	 */
	private View.OnClickListener onBookmarkClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			BookEntity bookEntity = (BookEntity) v.getTag();
			if(bookEntity != null){
				Intent intent = new Intent(mContext, BookmarkActivity.class);
				intent.putExtra("bookId", bookEntity.getId());
				mContext.startActivity(intent);
			}
		}
		
	};

}
