/*
 * Feeds a two-row grid menu whose items are maps holding an "icon" resource id and a "title"
 * string, with icons resolved through the launcher theme. Each cell has a vertical and a
 * horizontal divider, hidden for the last column and the last row. Those checks use the row and
 * column helpers of DividerAdapter. Cells are recycled through a ViewHolder kept as the view's
 * tag.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.child.R;
import com.melsarel.launcher.theme.ThemeManager;

import java.util.HashMap;
import java.util.List;

public class LauncherDeskButtomMenuAdapter extends DividerAdapter {

    private Context context;
    private List<HashMap<String,Object>> data;
    LayoutInflater inflater;
    private Drawable drawableDividerVertical;
    private Drawable drawableDividerHorizontal;
    private int mGridViewItemTextColor;
    protected static final int numRows = 2;	//固定两行

    public LauncherDeskButtomMenuAdapter(Context context,
                                         List<HashMap<String, Object>> pop_menu_buttom_gv_item_new) {
        this.context = context;
        this.data = pop_menu_buttom_gv_item_new;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The text color is read once from the theme and applied only when a cell is first
        // inflated, because it is the same for every cell.
        mGridViewItemTextColor = ThemeManager.getLauncherThemeResourceGetter().getColor(context, R.color.bottom_gridview_item_text_color);




    }

    /**
     * True only when getRowIndex reports row numRows - 1, which is row index 1 of the two rows.
     */
    protected boolean isLastRow(int position) {
        // 判断是否是最后一行
        int rowIndex = getRowIndex(position);
        if (rowIndex == (numRows -1)) {
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return data.size();

    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // New cells get their divider backgrounds and text color here once. None of these
            // depend on position, so recycled cells keep them.
            convertView = inflater.inflate(com.lanveno.lssw.child.R.layout.pop_menu_buttom_gv_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(com.lanveno.scan.R.id.title);
            holder.verticalLine = (TextView) convertView.findViewById(com.lanveno.lssw.child.R.id.txt_divider_vertical);
            holder.horizontalLine = (TextView) convertView.findViewById(com.lanveno.lssw.child.R.id.txt_divider_horizontal);
            holder.verticalLine.setBackgroundDrawable(drawableDividerVertical);
            holder.horizontalLine.setBackgroundDrawable(drawableDividerHorizontal);
            holder.title.setTextColor(mGridViewItemTextColor);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The "icon" value goes through toString and parseInt, so it must be an integer or its
        // decimal string; anything else throws NumberFormatException. The "title" value must be a
        // String, or the cast fails.
        holder.icon.setImageDrawable(ThemeManager.getLauncherThemeResourceGetter().getDrawable(context, Integer.parseInt(data.get(position).get("icon").toString())));
        holder.title.setText((String)data.get(position).get("title"));

        // Visibility is set in both branches because a recycled cell may still carry another
        // position's divider state.
        if (isLastColumn(position)){
            holder.verticalLine.setVisibility(View.INVISIBLE);
        }else{
            holder.verticalLine.setVisibility(View.VISIBLE);
        }

        if (isLastRow(position)){
            holder.horizontalLine.setVisibility(View.INVISIBLE);
        }else{
            holder.horizontalLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * 方便处理分割线的ViewHolder
     */
    private class ViewHolder extends DividerHolder {
        ImageView icon;	//图标
        TextView title;		//标题


    }
}
