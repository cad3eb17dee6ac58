/*
 * Shows a title and, below it, a list of text items that starts with at most five entries and
 * grows to the full list when a show-more button is pressed. The constructor works out one column
 * width from the screen width and builds the title, the items container, the first content grid
 * and, when items are hidden, the button. createItemsLayout lays items out top to bottom and puts
 * two consecutive items side by side when both fit in a column. The click listener reuses
 * createItemsLayout through the package-visible contentView and items fields.
 */
package com.unionpay.uppay.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.unionpay.uppay.util.DeviceInfo;

public final class ExpandableItemsLayout extends RelativeLayout {
    /**
     * Current item grid inside the items container; the expand listener replaces it with the full
     * grid.
     */
    ViewGroup contentView;
    String[] items;
    private int columnGap;
    private int columnWidth;
    private int sidePadding;
    private String title;

    public ExpandableItemsLayout(Context context, String titleText, String[] itemTexts) {
        super(context);
        sidePadding = 0;
        columnGap = 0;
        title = titleText;
        items = itemTexts;
        sidePadding = com.unionpay.uppay.util.ScreenScale.scaleWidth(30);
        columnGap = com.unionpay.uppay.util.ScreenScale.scaleWidth(50);
        // Two columns share the screen minus both side paddings, the gap between columns and a
        // further scaled 20. If the scaled values were 30, 50 and 20 on a 1080-pixel screen, each
        // column would be (1080 - 60 - 50 - 20) / 2 = 475 pixels.
        columnWidth = (DeviceInfo.getScreenWidth((Activity) context) - sidePadding * 2 - columnGap - com.unionpay.uppay.util.ScreenScale.scaleWidth(20)) / 2;
        TextItemView itemview1 = new TextItemView(context, 18, -16777216, title);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-2, -2);
        layoutparams.leftMargin = com.unionpay.uppay.util.ScreenScale.scaleWidth(20);
        itemview1.setId(10030);
        addView(itemview1, layoutparams);
        if (items != null) {
            RelativeLayout itemsLayout = new RelativeLayout(context);
            layoutparams = new RelativeLayout.LayoutParams(-1, -2);
            // Rule 3 is RelativeLayout.BELOW, so the container sits under the title, which has id
            // 10030.
            layoutparams.addRule(3, 10030);
            layoutparams.topMargin = com.unionpay.uppay.util.ScreenScale.scaleHeight(10);
            addView(itemsLayout, layoutparams);
            // Show at most five items until the user expands the list
            int i = Math.min(items.length, 5);
            contentView = createItemsLayout(i, context);
            itemsLayout.addView(contentView);
            // The button is only created when some items are hidden, that is, when there are more
            // than five.
            if (items.length > i) {
                Button button = new Button(context);
                button.setText(com.unionpay.uppay.util.UiStrings.showMore);
                button.setTextSize(com.unionpay.uppay.util.ScreenScale.scaleText(16));
                button.setBackgroundColor(0);
                button.setTextColor(com.unionpay.uppay.util.ColorUtils.colorStateList(new int[]{
                        0xff126baa, 0xffff0000
                }));
                // Paint flag 8 underlines the button text.
                button.setPaintFlags(8);
                layoutparams = new RelativeLayout.LayoutParams(-2, -2);
                // The button goes below id 10031, the id every grid from createItemsLayout
                // carries.
                layoutparams.addRule(3, 10031);
                layoutparams.topMargin = com.unionpay.uppay.util.ScreenScale.scaleHeight(-5);
                layoutparams.leftMargin = com.unionpay.uppay.util.ScreenScale.scaleWidth(20);
                button.setLayoutParams(layoutparams);
                itemsLayout.addView(button);
                Activity activity = (Activity) getContext();
                button.setOnClickListener(new ExpandOnClickListener(this, itemsLayout, activity));
            }
        }
    }

    /**
     * Measures the tight pixel bounds of the whole string with the given paint.
     */
    private static int measureTextWidth(String s, TextPaint textpaint) {
        Rect rect = new Rect();
        textpaint.getTextBounds(s, 0, s.length(), rect);
        return rect.width();
    }

    // Lays out the first i items, pairing two short neighbours in one row
    final RelativeLayout createItemsLayout(int i, Context context) {
        // Every grid gets id 10031, so a rebuilt grid fills the same place that anchors the
        // button.
        RelativeLayout relativelayout = new RelativeLayout(context);
        relativelayout.setId(10031);
        if (items != null) {
            // j advances by one per single row and by two per paired row, so the loop must read j
            // again after each step instead of counting rows.
            int j = 0;
            while (j < i) {
                TextItemView textitemview = new TextItemView(getContext(), 16, -7764088, items[j]);
                textitemview.setSingleLine();
                // Ids run from 10015 upward by item index, so the item above is always found by
                // subtracting one from the id.
                textitemview.setId(j + 10015);
                TextPaint textpaint = textitemview.getPaint();
                int k = measureTextWidth(items[j], textpaint);
                // Item 0 has no BELOW rule and stays at the top of the grid; every later item goes
                // under the view with the previous id.
                if (j > 0) {
                    RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-2, -2);
                    layoutparams.addRule(3, textitemview.getId() - 1);
                    layoutparams.topMargin = com.unionpay.uppay.util.ScreenScale.scaleHeight(5);
                    layoutparams.bottomMargin = com.unionpay.uppay.util.ScreenScale.scaleHeight(5);
                    textitemview.setLayoutParams(layoutparams);
                }
                relativelayout.addView(textitemview);
                j++;
                // Stops after the last requested item, so there is no lookahead past index i - 1.
                if (j >= i) {
                    break;
                }
                String s = items[j];
                // Pairs the item with the next one only when both texts measure within a column.
                // The next text is measured with the current item's paint, which has the same text
                // size. If the widths are 300 and 200 against a column of 475, they share one row;
                // if either is 500, the next item starts its own row.
                if (k <= columnWidth && measureTextWidth(s, textpaint) <= columnWidth) {
                    textitemview.setWidth(columnWidth);
                    textitemview = new TextItemView(getContext(), 16, -7764088, s);
                    textitemview.setId(j + 10015);
                    RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(-2, -2);
                    if (j > 1) {
                        // A right-hand item takes the same anchor as its left partner, two ids
                        // back, so both sit in one row; when j is 1, the pair is the top row and
                        // needs no anchor.
                        layoutparams1.addRule(3, textitemview.getId() - 2);
                        layoutparams1.topMargin = com.unionpay.uppay.util.ScreenScale.scaleHeight(5);
                        layoutparams1.bottomMargin = com.unionpay.uppay.util.ScreenScale.scaleHeight(5);
                    }
                    // Starts the right-hand item one column width plus the gap from the left edge.
                    layoutparams1.leftMargin = columnWidth + columnGap;
                    textitemview.setLayoutParams(layoutparams1);
                    textitemview.setWidth(columnWidth);
                    relativelayout.addView(textitemview);
                    j++;
                }
            }
            // The grid fills the width minus the side padding on both ends.
            RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(-1, -2);
            layoutparams2.leftMargin = sidePadding;
            layoutparams2.rightMargin = sidePadding;
            relativelayout.setLayoutParams(layoutparams2);
        }
        return relativelayout;
    }
}
