package com.lanveno.lssw.child;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The window's focus, played by the host of the start example and of the tests (the shadow that
 * robolectric.properties names): Robolectric's activity gives only the focus set by hand
 * (`setCurrentFocus`); without one, this gives the view that has the window's focus, as the system does.
 */
@Implements(Activity.class)
public class FocusHost extends ShadowActivity {

    @Implementation
    @Override
    protected View getCurrentFocus() {
        View set = super.getCurrentFocus();
        Window window = realActivity.getWindow();
        return set != null || window == null ? set : window.getCurrentFocus();
    }
}
