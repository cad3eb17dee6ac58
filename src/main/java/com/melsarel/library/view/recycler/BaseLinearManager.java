/*
 * Makes a vertical list take a fixed height sized from its first item. When auto-fit is on,
 * onMeasure measures position 0 and adds its decorations and top and bottom margins. It multiplies
 * that height by a row count chosen from the item count and the minRow and maxRow set through
 * setAutoFitHeight. An empty list, a horizontal list, or auto-fit being off all fall back to
 * LinearLayoutManager's own measuring.
 */
package com.melsarel.library.view.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自适应高度
 * linear manager with control layout height(static)
 */
public class BaseLinearManager extends LinearLayoutManager {
    private boolean autoFitHeight;
    private int minRow;
    private int maxRow;

    public BaseLinearManager(Context context) {
        super(context);
    }

    public BaseLinearManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public BaseLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setAutoFitHeight(boolean autoFitHeight, int minRow,int manxRow) {
        this.autoFitHeight = autoFitHeight;
        this.minRow = minRow;
        this.maxRow = manxRow;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (!autoFitHeight || getOrientation() != VERTICAL) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        // An empty list uses the default measure, because there is no item at position 0 to size
        // from.
        if (state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View view = recycler.getViewForPosition(0);
        if (view == null) {
            return;
        }

        int itemCount = getItemCount();
        // A maxRow of -1 keeps the real item count. Any other value fixes the rows: more than one
        // item gives maxRow, and one item gives minRow. For example, with maxRow 3 and minRow 1,
        // both 2 and 10 items give 3 rows.
        if(maxRow != -1){
            if (itemCount>1) {
                itemCount = maxRow;
            }else{
                itemCount = minRow;
            }
        }

        measureChild(view, 0, 0);

        int measuredWidth = View.MeasureSpec.getSize(widthSpec);

        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
        // For example, a decorated height of 80 with margins of 8 and 8 over 3 rows gives (80 +
        // 16) * 3 = 288.
        int measuredHeight = (getDecoratedMeasuredHeight(view) + param.topMargin + param.bottomMargin) * itemCount;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
