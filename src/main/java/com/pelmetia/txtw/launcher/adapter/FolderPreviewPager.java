/*
 * Draws a row of equal-width colored bars as a page indicator, one bar per item, with the current
 * item's bar in the pressed color and the others in the normal color. setTotalItems and each
 * layout pass rebuild the bars through createLayout. setCurrentItem only recolors the existing
 * children through updateLayout. The two int fields are the only state, and the children are the
 * ImageViews that createLayout adds.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.child.R;

public class FolderPreviewPager extends ViewGroup {
    private int mTotalItems;
    private int mCurrentItem;

    public FolderPreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager();
    }

    public FolderPreviewPager(Context context) {
        super(context);
        initPager();
    }

    private void initPager(){
        setFocusable(false);
        // setWillNotDraw(false) keeps the group's own drawing pass enabled, which a ViewGroup
        // otherwise skips.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Bars are recreated from scratch on every layout pass once a total has been set.
        if(mTotalItems > 0){
            createLayout();
        }
    }
    /**
     * Recolors the existing bars by index. If mCurrentItem is outside 0 to childCount - 1, no bar
     * gets the pressed color.
     */
    private void updateLayout(){
        for(int i = 0; i < getChildCount(); i++){
            ImageView imageview = (ImageView) getChildAt(i);

            if(i == mCurrentItem){
                imageview.setBackgroundColor(getContext().getResources().getColor(R.color.folder_preview_pager_pressed));
            }else{
                imageview.setBackgroundColor(getContext().getResources().getColor(R.color.folder_preview_pager_normal));
            }
        }
    }
    private void createLayout(){
        // Old bars are removed first. With a total of 1 or less nothing is added back, so a single
        // item shows no indicator.
        detachAllViewsFromParent();

        if(mTotalItems > 1){
            // Uses integer division of the screen width. For example, 720 px over 4 items gives
            // 180 px per bar, so bar 2 spans 360 to 540.
            int itemwidth = ScreenUtil.getScreenWidth(getContext()) / mTotalItems;
            for(int i = 0; i < mTotalItems; i++){
                ImageView imageView = new ImageView(getContext());
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(param);

                int  childheightMeasureSpec = this.getChildMeasureSpec(
                        View.MeasureSpec.makeMeasureSpec(itemwidth, View.MeasureSpec.UNSPECIFIED),
                        0, param.height);
                int childwidthMeasureSpec = this.getChildMeasureSpec(
                        View.MeasureSpec.makeMeasureSpec(itemwidth, View.MeasureSpec.EXACTLY),
                        0,itemwidth);
                imageView.measure(childwidthMeasureSpec, childheightMeasureSpec);

                // Places bar i in its slot at a fixed height of 10 px. The measure specs above do
                // not decide this height.
                imageView.layout(itemwidth * i, 0, itemwidth * i + itemwidth, 10);
                // addViewInLayout attaches the child without requesting another layout, which
                // matters because this also runs inside onLayout.
                addViewInLayout(imageView, getChildCount(), param, true);

                if(i == mCurrentItem) {
                    imageView.setBackgroundColor(getContext().getResources().getColor(R.color.folder_preview_pager_pressed));
                }else{
                    imageView.setBackgroundColor(getContext().getResources().getColor(R.color.folder_preview_pager_normal));
                }
            }
            // Schedules a redraw so the new bars appear when this is reached from setTotalItems
            // outside a layout pass.
            postInvalidate();
        }
    }


    public int getTotalItems() {
        return mTotalItems;
    }

    public void setTotalItems(int totalItems) {
        // Rebuilds only when the count changes, so setting the same total again keeps the current
        // bars.
        if (totalItems != mTotalItems){
            mTotalItems = totalItems;
            createLayout();
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int currentItem) {
        // Only the colors change here; bar positions stay as they are.
        if (currentItem != mCurrentItem){
            mCurrentItem = currentItem;
            updateLayout();
        }
    }
}
