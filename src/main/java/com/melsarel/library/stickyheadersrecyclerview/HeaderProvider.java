package com.melsarel.library.stickyheadersrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface HeaderProvider {
    /**
     * Returns the header view for the item at this adapter position.
     */
    View getHeader(RecyclerView parent, int position);

    void invalidate();
}
