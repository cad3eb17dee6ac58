/*
 * Abstract base that maps a flat grid position to its column and row, so subclasses can draw
 * divider lines like a ListView's. The column count defaults to 4 and is changed through
 * setNumColumns.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 描       述：  使GridView有ListView分割线的效果
 *************************/
public abstract class DividerAdapter extends BaseAdapter{
    
    private int numColumns = 4;
    
    
    /**
     * With 4 columns, position 7 gives column 3 and row 1, so it is the last column.
     */
    protected boolean isLastColumn(int position) {
        int column = getColumnIndex(position);
        return column == numColumns - 1;

    }
    
    
    protected class DividerHolder {
        protected TextView horizontalLine;
        protected TextView verticalLine;
    }
    
    protected int getColumnIndex(int position) {
        return position % numColumns;
    }

    protected int getRowIndex(int position) {
        return position / numColumns;
    }

    protected void setNumColumns(int num) {
        numColumns = num;
    }
    
}
