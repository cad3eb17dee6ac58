/*
 * Handles clicks on the show-more button of an expandable item list. It asks the owning layout to
 * build a new item grid holding every item, stores it as the owner's content view, and puts it
 * into the items container.
 */
package com.unionpay.uppay.widget;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

final class ExpandOnClickListener
        implements android.view.View.OnClickListener
{

    final Activity activity;
    final RelativeLayout itemsLayout;
    final ExpandableItemsLayout owner;

    ExpandOnClickListener(ExpandableItemsLayout ownerLayout, RelativeLayout relativelayout, Activity hostActivity)
    {
        owner = ownerLayout;
        itemsLayout = relativelayout;
        activity = hostActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Clearing the container also removes the show-more button, so after one click only the
        // full list stays visible.
        itemsLayout.removeAllViews();
        ExpandableItemsLayout layout = owner;
        int i = owner.items.length;
        layout.contentView = layout.createItemsLayout(i, activity);
        itemsLayout.addView(owner.contentView);
    }
}
