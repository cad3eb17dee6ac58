/*
 * Lists bookmarks in a dialog, each row with a delete icon that removes that bookmark from storage
 * and from the shown list. setBookmarkEntities must be called before the list is shown, since
 * getCount and getView read the list directly. A single delete listener serves all rows and finds
 * its bookmark through the icon's tag, which getView resets on every bind.
 */
package com.melsarel.learn.resources.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.dao.BookmarkDao;
import com.melsarel.learn.resources.lib.entity.BookmarkEntity;

import java.util.List;

/**
 * 
 * 显示书签在对话框中的Adapter
 * 
 */
public class BookmarkDialogAdapter extends BaseAdapter {
    /**
     * Kept for opening a BookmarkDao when a delete is clicked.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
     
    private List<BookmarkEntity> mBookmarkEntities;
    
    public BookmarkDialogAdapter(Context context) {
    	mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置书签数据
     * @param bookmarkEntities
     */
    public void setBookmarkEntities(List<BookmarkEntity> bookmarkEntities){
    	// The list is held by reference and edited in place on delete, so the caller's list loses
    	// the entry as well.
    	mBookmarkEntities = bookmarkEntities;
    }
    
    @Override
    public int getCount() {
        return mBookmarkEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return mBookmarkEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
        	viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.bookmark_dialog_listitem, null);
            viewHolder.tvOutline = (TextView) convertView.findViewById(R.id.tv_outline);
            viewHolder.tvUnit = (TextView) convertView.findViewById(R.id.tv_unit);
            viewHolder.imgDelte = (ImageView) convertView.findViewById(R.id.img_delete);
            convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }
        BookmarkEntity bookmarkEntity = mBookmarkEntities.get(position);
        viewHolder.tvOutline.setText(bookmarkEntity.getOutline());
        viewHolder.tvUnit.setText(bookmarkEntity.getUnit());
        // The tag is reset on each bind; otherwise a recycled row would delete the bookmark it
        // showed before.
        viewHolder.imgDelte.setTag(bookmarkEntity);
        viewHolder.imgDelte.setOnClickListener(onDeleteClickListener);
        return convertView;
    }

    class ViewHolder{
    	TextView tvOutline;
    	TextView tvUnit;
    	ImageView imgDelte;
    }
    
    private View.OnClickListener onDeleteClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			BookmarkEntity bookmarkEntity = (BookmarkEntity) v.getTag();
			BookmarkDao mBookmarkDao = new BookmarkDao(mContext);
			BookmarkEntity bookmarkDelete = null;
			
			// Deletes by id from storage first, then searches the shown list for an entry with the
			// same id, removes the first match and refreshes the rows.
			mBookmarkDao.deleteBookmarkById(bookmarkEntity.getId());
			
			for(BookmarkEntity bookmark : mBookmarkEntities){
				if(bookmark.getId() == bookmarkEntity.getId()){
					bookmarkDelete = bookmark;
					break;
				}
			}
			mBookmarkEntities.remove(bookmarkDelete);
			notifyDataSetChanged();
		}
	};
}
