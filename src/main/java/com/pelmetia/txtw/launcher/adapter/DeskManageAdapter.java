/*
 * Supplies the rows of a list or grid of ShowControlEntity items: each row shows the entry's title
 * with its icon drawn above the text, plus an extra image. That image is made visible for two
 * particular entries only while a fixed package is not installed on the device. The theme text
 * colour is resolved once in the constructor and applied when a row view is first inflated. Row
 * views are recycled through a ViewHolder kept in the view's tag.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.entity.ShowControlEntity;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.child.R;
import com.melsarel.launcher.theme.ThemeManager;

import java.util.List;

public class DeskManageAdapter extends BaseAdapter{

    List<ShowControlEntity> showEntitys;
    private Context mContext;
    private ViewHolder holder;
    private int mTextColor;

    public DeskManageAdapter(Context context, List<ShowControlEntity> list) {
        mContext = context;
        showEntitys = list;
        mTextColor = ThemeManager.getLauncherThemeResourceGetter().getColor(context, R.color.quick_switch_dialog_text_color);
    }
    
    /**
     * Only swaps the list reference; the attached view shows the new data after
     * notifyDataSetChanged is called.
     */
    public void setData(List<ShowControlEntity> list) {
        this.showEntitys = list;
    }

    @Override
    public int getCount() {
        return showEntitys.size();
    }

    @Override
    public Object getItem(int position) {
        return showEntitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(com.lanveno.lssw.child.R.layout.child_manage,
                    null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView
                    .findViewById(com.melsarel.message.R.id.tv_title);
            holder.tvTitle.setTextColor(mTextColor);
            holder.imgUninstall = (ImageView) convertView.findViewById(com.lanveno.lssw.child.R.id.img_uninstall);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind, because a recycled row may still show the image from the entry it
        // last displayed.
        holder.imgUninstall.setVisibility(View.GONE);
		// Matched by displayed title against a localized string, so the title must equal that
		// string exactly; a null title throws here.
		if (showEntitys.get(position).getTitle()
				.equals(mContext.getString(com.lanveno.lssw.child.R.string.browser))&& !ApplicationManageUtil.checkIsIntalledByPkgName(mContext, "com.garralia.txtw")) {
			holder.imgUninstall.setVisibility(View.VISIBLE);
		}
		if (showEntitys.get(position).getTitle().equals(mContext.getString(com.lanveno.lssw.child.R.string.str_touch_reading)) && !ApplicationManageUtil.checkIsIntalledByPkgName(mContext, "com.melsarel.touch.reading.lib")) {
			holder.imgUninstall.setVisibility(View.VISIBLE);
		}
        holder.tvTitle.setText(showEntitys.get(position).getTitle());
        Drawable icon = showEntitys.get(position).getIcon();
        // When the icon is null the view keeps whatever compound drawables it already has.
        if (icon != null) {
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        return convertView;
    }
    
    private class ViewHolder {
        TextView tvTitle;
        ImageView imgUninstall;
    }
    
    
}
