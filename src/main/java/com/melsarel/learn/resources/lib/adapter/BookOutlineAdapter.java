/*
 * Feeds an expandable list of outline groups, each with optional child entries, and highlights the
 * child that matches the current selection. Groups and children come from the outlineEntities
 * list, and getChildView compares each child with selectedOutlineEntity by name and path to pick a
 * background and a text color. Each group row has a status icon; clicking it reads the group index
 * stored in the row's holder and expands or collapses that group through the owning activity's
 * list. Neither setter refreshes the list, so a new selection or a new list shows only when rows
 * are bound again.
 */
package com.melsarel.learn.resources.lib.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.learn.resources.lib.BookReaderActivity;
import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.entity.OutlineEntity;

import java.util.ArrayList;

/**
 * 查看课本大纲Adapter
 * 
 */
public class BookOutlineAdapter extends BaseExpandableListAdapter {
	/**
	 * Owning activity, kept so the status icon click can reach its expandable list through
	 * getElvOutline.
	 */
	private BookReaderActivity mBookReaderActivity;
	private ArrayList<OutlineEntity> outlineEntities = new ArrayList<OutlineEntity>();//课本大纲实体集合	
	private LayoutInflater mLayoutInflater;

	/**
	 * Child to highlight; when null, no child is highlighted.
	 */
	private OutlineEntity selectedOutlineEntity;
	/**
	 * Both text colors are loaded once in the constructor, so each bind only assigns them;
	 * selected children use the platform white.
	 */
	private ColorStateList childSelectedTextColor;
	private ColorStateList childUnselectedTextColor;
	
	public BookOutlineAdapter(BookReaderActivity context) {
		mBookReaderActivity = context;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		childUnselectedTextColor = context.getResources().
				getColorStateList(R.color.outline_child_unselected);
		childSelectedTextColor = context.getResources().
				getColorStateList(android.R.color.white);
	}

	public void setSelectedUnit(OutlineEntity selectedOutlineEntity) {
		this.selectedOutlineEntity = selectedOutlineEntity;
	}
	
	public OutlineEntity getSelectedOutlineEntity(){
		return selectedOutlineEntity;
	}

	/**
	 * @return 返回课本大纲实体集合
	 */
	public ArrayList<OutlineEntity> getOutlineEntities() {
		return outlineEntities;
	}

	/**
	 * @param outlineEntities 要设置的 outlineEntities
	 */
	public void setOutlineEntities(ArrayList<OutlineEntity> outlineEntities) {
		// Keeps the caller's list by reference rather than copying it, so later changes to that
		// list show up here.
		this.outlineEntities = outlineEntities;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null when the group has no child list or childPosition is past its end; for
		// example, with 3 children, position 3 gives 2 < 3 and so null.
		return outlineEntities.get(groupPosition).getChildOutlines() == null || outlineEntities.
				get(groupPosition).getChildOutlines().size() - 1 < childPosition ? 
            null : outlineEntities.get(groupPosition).getChildOutlines().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChild viewHolderChild;
		// Views are inflated and cached only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			viewHolderChild = new ViewHolderChild();
			convertView = mLayoutInflater.inflate(
					R.layout.book_outline_childitem, null);
			viewHolderChild.tvName = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolderChild.llayoutContent = (LinearLayout) convertView
					.findViewById(R.id.llayout_content);
			convertView.setTag(viewHolderChild);
		} else {
			viewHolderChild = (ViewHolderChild) convertView.getTag();
		}
		OutlineEntity outlineEntity = outlineEntities.get(groupPosition).
				getChildOutlines().get(childPosition);
		// Every branch sets both the background and the text color, because a recycled row may
		// still carry the previous row's highlight. A child matches only when its path is
		// non-empty, so entries with equal names and empty paths are never highlighted.
		if (selectedOutlineEntity != null) {
			// 名称与路径都一致时视为选中的大纲单元
			if (outlineEntity.getName().equals(selectedOutlineEntity.getName()) 
					&& !StringUtil.isEmpty(outlineEntity.getPath())
					&& outlineEntity.getPath().equals(selectedOutlineEntity.getPath())) {
				// 设置匹配项
				viewHolderChild.llayoutContent.setBackgroundResource(R.color.outlint_selected);
				viewHolderChild.tvName.setTextColor(childSelectedTextColor);
			} else {
				// 设置不匹配
				viewHolderChild.llayoutContent.setBackgroundResource(android.R.color.transparent);
				viewHolderChild.tvName.setTextColor(childUnselectedTextColor);
			}
		} else {
			viewHolderChild.llayoutContent.setBackgroundResource(android.R.color.transparent);
			viewHolderChild.tvName.setTextColor(childUnselectedTextColor);
		}
		viewHolderChild.tvName.setText(outlineEntity.getName());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Groups without a child list report zero children, which matches the null check in
		// getChild.
		return outlineEntities.get(groupPosition).getChildOutlines() == null ? 0 : 
			outlineEntities.get(groupPosition).getChildOutlines().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return outlineEntities.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return outlineEntities.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolderGroup viewHolderGroup;
		if (convertView == null) {
			viewHolderGroup = new ViewHolderGroup();
			convertView = mLayoutInflater.inflate(
					R.layout.book_outline_groupitem, null);
			viewHolderGroup.tvName = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolderGroup.imgStatus = (ImageView) convertView
					.findViewById(R.id.img_status);
			viewHolderGroup.llayoutContent = (LinearLayout) convertView
					.findViewById(R.id.llayout_content);
			convertView.setTag(viewHolderGroup);
		} else {
			viewHolderGroup = (ViewHolderGroup) convertView.getTag();
		}
		OutlineEntity outlineEntity = outlineEntities.get(groupPosition);
		// The icon is hidden only when the child list is null; an empty list still shows the
		// opened or closed icon.
		if (outlineEntity.getChildOutlines() == null) {
			viewHolderGroup.imgStatus.setVisibility(View.GONE);
		} else {
			viewHolderGroup.imgStatus.setVisibility(View.VISIBLE);
			if (isExpanded) {
				viewHolderGroup.imgStatus.setImageResource(R.drawable.outline_opened);
			} else {
				viewHolderGroup.imgStatus.setImageResource(R.drawable.outline_closed);
			}
		}
		// The position is rewritten on each bind because a recycled row may have shown another
		// group, and the click handler reads it from here.
		viewHolderGroup.index = groupPosition;
		viewHolderGroup.tvName.setText(outlineEntity.getName());
		// The holder is set as the icon's tag so the shared listener can tell which group was
		// tapped.
		viewHolderGroup.imgStatus.setTag(viewHolderGroup);
		viewHolderGroup.imgStatus.setOnClickListener(onClickListener);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ViewHolderGroup {
		TextView tvName;
		ImageView imgStatus;
		LinearLayout llayoutContent;
		int index;
	}

	class ViewHolderChild {
		LinearLayout llayoutContent;
		TextView tvName;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Acts only on clicks from the status icon, then toggles the group stored in its
			// holder: an expanded group collapses and a collapsed one expands.
			if (v.getId() == R.id.img_status) {
				ViewHolderGroup viewHolderGroup = (ViewHolderGroup)v.getTag();
				if(viewHolderGroup != null){
					if(mBookReaderActivity.getElvOutline().isGroupExpanded(viewHolderGroup.index)){
						mBookReaderActivity.getElvOutline().collapseGroup(viewHolderGroup.index);
					}else{
						mBookReaderActivity.getElvOutline().expandGroup(viewHolderGroup.index);
					}
				}
			}
		}
	};
}
