package com.melsarel.library.stickyheadersrecyclerview;

import android.support.v7.widget.RecyclerView;

public interface OrientationProvider {
    /**
     * Both queries take the RecyclerView whose layout is being asked about.
     */
    int getOrientation(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);
}
