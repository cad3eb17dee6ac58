package com.melsarel.library.wheel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melsarel.library.wheel.widget.adapter.NumericWheelAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void numericAdapterCountsAndFormatsItsRange() {
        NumericWheelAdapter digits = new NumericWheelAdapter(context);
        assertEquals(10, digits.getItemsCount());
        assertEquals("0", digits.getItemText(0));
        assertEquals("9", digits.getItemText(9));
        assertNull(digits.getItemText(10));

        NumericWheelAdapter months = new NumericWheelAdapter(context, 1, 12, "%02d");
        assertEquals(12, months.getItemsCount());
        assertEquals("01", months.getItemText(0));
        assertEquals("12", months.getItemText(11));
    }

    private WheelView wheel(boolean cyclic) {
        WheelView wheel = new WheelView(context);
        wheel.setViewAdapter(new NumericWheelAdapter(context));
        wheel.setCyclic(cyclic);
        // five visible items of 100 px
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 500);
        return wheel;
    }

    @Test
    public void setCurrentItemKeepsInRangeOrWrapsWhenCyclic() {
        WheelView wheel = wheel(false);
        List<String> changes = new ArrayList<>();
        wheel.addChangingListener((w, oldValue, newValue) -> changes.add(oldValue + ">" + newValue));
        wheel.setCurrentItem(3);
        wheel.setCurrentItem(10);
        wheel.setCurrentItem(-1);
        assertEquals(3, wheel.getCurrentItem());
        assertEquals(List.of("0>3"), changes);

        WheelView cyclic = wheel(true);
        cyclic.setCurrentItem(-1);
        assertEquals(9, cyclic.getCurrentItem());
        cyclic.setCurrentItem(12);
        assertEquals(2, cyclic.getCurrentItem());
    }

    private void drag(WheelView wheel, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, fromY, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 150, toY, 0));
        // released after a pause: no fling, the wheel settles on the nearest item
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 150, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void draggingTurnsByWholeItemsAndStopsAtTheEnds() {
        WheelView wheel = wheel(false);
        wheel.setCurrentItem(3);
        drag(wheel, 400, 170); // 230 px up: two items and a bit
        assertEquals(5, wheel.getCurrentItem());
        drag(wheel, 100, 160); // 60 px down: past half an item
        assertEquals(4, wheel.getCurrentItem());
        drag(wheel, 490, 10);
        drag(wheel, 490, 10);
        assertEquals(9, wheel.getCurrentItem());

        WheelView cyclic = wheel(true);
        drag(cyclic, 100, 300); // 200 px down from item 0 wraps round
        assertEquals(8, cyclic.getCurrentItem());
    }
}
