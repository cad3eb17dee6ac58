/*
 * Shows one page of at most four attachment entries in a grid on the message-writing screen. The
 * constructor copies that page's slice of the full attachment list. getView draws each entry
 * either as an add button, which opens the attachment chooser popup, or as a thumbnail with a
 * delete button. The delete button passes the entry's index in the full list to the activity's
 * AttachUtil. The popup is kept in a field so that a second tap does not open another one while
 * the first is still showing.
 */
package com.melsarel.message.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.melsarel.message.R;
import com.melsarel.message.activity.WriteMessageActivity;
import com.melsarel.message.entity.AttachCommitEntity;
import com.melsarel.message.util.AttachUtil;
import com.melsarel.message.util.MessageCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AttachGridViewAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Entries per page; both the slice start and the delete index multiply the page number by this
	 * value.
	 */
	public static final int APP_PAGE_SIZE = 4;
	private int page;
	private List<AttachCommitEntity> mList;
	private LayoutInflater mInflater;
	private View view;
	private PopupWindow popupWindow;
	private AttachUtil mAttachUtil;
	private WriteMessageActivity writeMessageActivity;

	public AttachGridViewAdapter(WriteMessageActivity context, List<AttachCommitEntity> list, int page, View v) {
		super();
		mContext =  context;
		writeMessageActivity = context;
		this.view = v;
		this.mList = new ArrayList<AttachCommitEntity>();
		mInflater = LayoutInflater.from(mContext);
		// setResourceList uses only the list and page arguments, so calling it before mAttachUtil
		// and page are assigned is harmless.
		setResourceList(list, page);
		mAttachUtil= context.attachUtil;
		this.page = page;
	}

	/**
	 * Appends to mList without clearing it; example: page 2 of a 10-entry list copies indices 8
	 * and 9, and a page that starts past the end of the list copies nothing.
	 */
	public void setResourceList(List<AttachCommitEntity> list, int page) {
		int startIndex = page * APP_PAGE_SIZE;
		int endIndex = startIndex + APP_PAGE_SIZE;
		for (int count = startIndex; count < list.size(); count++) {
			if (count >= endIndex) {
				break;
			}
			mList.add(list.get(count));
		}
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttachCommitEntity mInfo = mList.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.work_commit_attach_item, null);
		}
		
		//判断当前item是否是添加按钮，如果是，则显示添加按钮
		if(mInfo.isAddButton) {
			ImageView iv = (ImageView) convertView.findViewById(R.id.add_buttom);
			iv.setVisibility(View.VISIBLE);
			iv.setBackgroundDrawable(mInfo.thumb);
			//添加界面，显示出popupWindow
			iv.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The popup is anchored to the view passed to the constructor, not to the
					// tapped icon.
					startGetFileAttach(AttachGridViewAdapter.this.view);
				}
			});
		} else {
			RelativeLayout thumbView = (RelativeLayout) convertView.findViewById(R.id.thumb_view);
			thumbView.setVisibility(View.VISIBLE);
			RelativeLayout thumbImg = (RelativeLayout) convertView.findViewById(R.id.thumb_img);
			thumbImg.setBackgroundDrawable(mInfo.thumb);
			ImageView ivDelAttach = (ImageView) convertView.findViewById(R.id.del_btn);
			// The tag holds the index in the full list rather than in this page, e.g. page 1,
			// position 2 gives 6, so the right entry is deleted whichever page is shown.
			ivDelAttach.setTag(Integer.valueOf(page*APP_PAGE_SIZE+position));
			ivDelAttach.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = ((Integer) v.getTag()).intValue();
					// If the activity had no AttachUtil when this adapter was built, the tap does
					// nothing.
					if(mAttachUtil != null){
						mAttachUtil.delAttachToList(pos);
					}
				}
			});
		}
		
		return convertView;
	}
	
	/**
	 * 点击添加附件按钮触发事件
	 */
	public void startGetFileAttach(View view) {
		if (!showingPopupWindow()) {
			popupWindow = MessageCommonUtils.openChooseAttachWindow(writeMessageActivity);
			popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 关闭PopupWindow
	 */
	public void dismissPopupWindow() {
		// Requires startGetFileAttach to have run first, since that is the only place popupWindow
		// is assigned.
		popupWindow.dismiss();
	}

	/**
	 * 获取当前PopupWindow的显示状态，是不是正在显示
	 * @return 如果正在显示则true，否则为false
	 */
	public boolean showingPopupWindow() {
		return popupWindow != null && popupWindow.isShowing();
	}
}
