/*
 * Makes a vertical list size itself to its items instead of the space it is given. When auto-fit
 * is on, onMeasure measures only the item at position 0, treats every row as that tall, and
 * multiplies by the item count, capped at maxRow. Otherwise it leaves measuring to
 * LinearLayoutManager. Call setAutoFitHeight before the next layout pass for it to apply.
 */
package com.melsarel.library.view.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Purpose：纵向滑动，根据item个数设置RecycleView高度（滚动）
 *
 */
public class AutoBaseLinearManager extends LinearLayoutManager {
    private boolean autoFitHeight;
    private int minRow;
    private int maxRow;

    public AutoBaseLinearManager(Context context) {
        super(context);
    }

    public AutoBaseLinearManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public AutoBaseLinearManager(Context context, int orientation, boolean reverseLayout) {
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

        int itemCount = getItemCount();

        // With no items the list collapses to zero height and keeps the width it was offered.
        if (itemCount <= 0) {
            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
            setMeasuredDimension(measuredWidth, 0);
            return;
        }

        View view = recycler.getViewForPosition(0);
        if (view == null) {
            return;
        }

        // The cap applies only when maxRow is positive. For example, 10 items with maxRow 4 give 4
        // rows, while maxRow 0 keeps all 10.
        if (itemCount > maxRow && maxRow > 0) {
            itemCount = maxRow;
        }

        measureChild(view, 0, 0);
        int measuredWidth = View.MeasureSpec.getSize(widthSpec);

        // Each row also gets 2 extra pixels, and heightSpec is ignored. For example, a 100 px item
        // and 4 rows give 400 + 8 = 408.
        int measuredHeight = view.getMeasuredHeight() * itemCount + itemCount * 2;
        setMeasuredDimension(measuredWidth, measuredHeight);

    }
}
