package com.melsarel.library.view.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Control recyclerView's height according the count of it's children
 */
public class BaseGridManager extends GridLayoutManager {

    private boolean autoFitHeight;
    private int rowSet;

    public BaseGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public BaseGridManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * open feature of auto fill height the recycler view to make all the difference items being shown
     *
     * @param autoFitHeight true to open
     * @param rowSet Specify the number of rows  0:Automatic calculate  other:Numbers Must be greater than 0
     */
    public void setAutoFitHeight(boolean autoFitHeight, int rowSet) {
        this.autoFitHeight = autoFitHeight;
        this.rowSet = rowSet;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Before any child is attached, for example on the first pass, the default measuring is
        // used.
        if (!autoFitHeight || getChildCount() < 1) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        View view = recycler.getViewForPosition(0);
        if (view == null) {
            return;
        }

        measureChild(view, 0, 0);

        int measuredWidth = View.MeasureSpec.getSize(widthSpec);

        // Rows are the ceiling of items over spans, e.g. 7 items and 3 spans give (6/3)+1 = 3. The
        // result is recomputed on every pass, so rowSet keeps its automatic setting.
        int rows = rowSet;
        if (rows < 1) {
            rows = ((getItemCount() - 1) / getSpanCount()) + 1;
        }

        // All rows are taken to be as tall as the decorated height of item 0.
        int measuredHeight = getDecoratedMeasuredHeight(view) * rows;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
