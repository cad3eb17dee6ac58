package com.melsarel.library.view.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiStateViewTest {

    @Test
    public void onlyTheViewOfTheCurrentStateIsVisible() {
        MultiStateView view = new MultiStateView(RuntimeEnvironment.getApplication());
        TextView content = new TextView(RuntimeEnvironment.getApplication());
        view.addView(content);
        assertEquals(content, view.getView(0));
        assertEquals(View.VISIBLE, content.getVisibility());

        // BaseListActivity: 0 content, 1 error (its retry click), 2 empty
        view.setViewState(2);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, view.getView(2).getVisibility());
        assertEquals(View.GONE, view.getView(1).getVisibility());

        view.setViewState(1);
        assertNotNull(view.getView(1));
        assertEquals(View.VISIBLE, view.getView(1).getVisibility());
        assertEquals(View.GONE, view.getView(2).getVisibility());

        view.setViewState(0);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, view.getView(1).getVisibility());
        assertEquals(View.GONE, view.getView(3).getVisibility());
    }
}
