/*
 * Lists launcher setting rows, each with a title, an optional subtitle, a right arrow and a
 * checkbox, with arrow and checkbox visibility taken from the LauncherSetItem. A checkbox tap
 * flips the item's checked flag and refreshes the list. It then passes the item's flag and the
 * checkbox to a new LauncherSetControl to act on the setting.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.control.LauncherSetControl;
import com.pelmetia.txtw.launcher.control.LauncherSetControl.LauncherSetItem;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.StringUtil;

import java.util.ArrayList;

public class LauncherSetAdapter extends BaseAdapter {

	/**
	 * Holds the holder of the row bound last. It is reassigned on each getView call, so it only
	 * means something during that call.
	 */
	private ViewHolder holder;
	private ArrayList<LauncherSetItem> arrayList;
	private Activity context;

	public LauncherSetAdapter(ArrayList<LauncherSetItem> arrayList, Activity context) {
		this.arrayList = arrayList;
		this.context = context;
	}

	@Override
	public int getCount() {

		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.launcher_set_item, null);
			holder = new ViewHolder();
			holder.tvTop = (TextView) convertView.findViewById(R.id.tv_top);
			holder.tvBottom = (TextView) convertView.findViewById(R.id.tv_bottom);
			holder.cb = (CheckBox) convertView.findViewById(R.id.cb_right);
			holder.imgRight = (ImageView) convertView.findViewById(R.id.img_right);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final LauncherSetItem item = arrayList.get(position);
		
		holder.tvTop.setText(item.tvTop);
		
		// An empty subtitle hides its view so only the title shows. Both branches set visibility
		// because rows are recycled.
		if (StringUtil.isEmpty(item.tvBottom)) {
			holder.tvBottom.setVisibility(View.GONE);
		} else {
			holder.tvBottom.setVisibility(View.VISIBLE);
		}
		
		holder.tvBottom.setText(item.tvBottom);
		// imgvisiable and cbvisiable go straight to setVisibility, so they must hold View
		// visibility constants.
		holder.imgRight.setVisibility(item.imgvisiable);
		holder.cb.setVisibility(item.cbvisiable);
		holder.cb.setChecked(item.cbChecked);
		holder.cb.setTag(Integer.valueOf(item.flag));
		holder.cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is flipped before the refresh, so the rebind shows the new checked
				// state.
				item.setCbChecked(!item.cbChecked);
				CheckBox cb = (CheckBox) v;

				notifyDataSetChanged();
				new LauncherSetControl(context).onClickEvent(context,  item.flag, cb);

			}
		});
		return convertView;
	}

	public class ViewHolder {
		public CheckBox cb;
		public ImageView imgRight;
		public TextView tvTop;
		public TextView tvBottom;
	}
}
