/*
 * Supplies an expandable table of contents in which each ContentsParentEntity is a group. A
 * group's children come from the group itself or from its child list, depending on its level.
 * Groups at level 1 show exactly one child that repeats the group's name, and other groups show
 * one child per entry of getList(). The child at (parentContents, child_contents) given to the
 * constructor is drawn in the selected color and all others in the unselected one. Group and child
 * views are built fresh on each call.
 */
package com.lanveno.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.entity.ContentsChildEntity;
import com.lanveno.study.entity.ContentsParentEntity;

import java.util.List;

public class ContentsAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<ContentsParentEntity> contentsParent;
	/**
	 * Scratch reference overwritten by each lookup; it only holds the child list read last.
	 */
	private List<ContentsChildEntity> child;
	/**
	 * Group and child index of the highlighted entry, fixed at construction.
	 */
	private int parentContents;
	private int child_contents;

	public ContentsAdapter(Context context, List<ContentsParentEntity> contents,
			int parent_contents, int child_contents) {
		this.context = context;
		this.contentsParent = contents;
		this.parentContents = parent_contents;
		this.child_contents = child_contents;

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		String childName;
		// Level-1 groups use no child list; their single child is the group's own name, matching
		// getChildrenCount returning 1.
		if (contentsParent.get(groupPosition).getContentLev() == 1) {
			childName = contentsParent.get(groupPosition).getName();
		} else {
			child = contentsParent.get(groupPosition).getList();
			childName = child.get(childPosition).getName();
		}
		return childName;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		LinearLayout ll = new LinearLayout(context);
		// A left padding of 50 px indents children under their group; 10 px above and below spaces
		// the rows.
		ll.setPadding(50, 10, 0, 10);
		TextView textView = new TextView(context);

		if (contentsParent.get(groupPosition).getContentLev() == 1) {
			textView.setText(contentsParent.get(groupPosition).getName());
		} else {
			child = contentsParent.get(groupPosition).getList();
			textView.setText(child.get(childPosition).getName());
		}
		textView.setTextSize(18);
		// Both indexes must match: for example, selection (1, 2) highlights only the third child
		// of the second group.
		if (groupPosition == parentContents && childPosition == child_contents) {
			textView.setTextColor(context.getResources().getColor(
					R.color.text_seleted));
		} else {
			textView.setTextColor(context.getResources().getColor(
					R.color.text_unselete));
		}
		ll.addView(textView);
		return ll;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int level;
		// Example: a level-1 group gives 1 child; a group with a three-entry list gives 3.
		if (contentsParent.get(groupPosition).getContentLev() == 1) {
			level = 1;
		} else {
			child = contentsParent.get(groupPosition).getList();
			level = child.size();
		}return level;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return contentsParent.get(groupPosition).getName();
	}

	@Override
	public int getGroupCount() {
		return contentsParent.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.item_contents_group, null);
		TextView tv = (TextView) view
				.findViewById(R.id.tv_contents_group_name);
		tv.getPaint().setFakeBoldText(true);
		tv.setTextSize(20);
		tv.setText(contentsParent.get(groupPosition).getName());

		ImageView indicator = (ImageView) view
				.findViewById(R.id.iv_contents_group_tag);

		// The icon flips with expansion: unity_close while open, unnity_open while collapsed.
		if (isExpanded) {
			indicator.setImageResource(R.drawable.unity_close);
		} else {
			indicator.setImageResource(R.drawable.unnity_open);
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids come from positions, so they stay stable only while the group and child lists keep
		// their order.
		return true; 
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
