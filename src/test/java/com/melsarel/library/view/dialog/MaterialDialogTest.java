package com.melsarel.library.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialDialogTest {

    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private MaterialDialog.BtnClickCallback recorder() {
        return new MaterialDialog.BtnClickCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                calls.add("positive");
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                calls.add("negative");
            }

            @Override
            public void onPreClose(MaterialDialog dialog) {
                calls.add("close");
            }
        };
    }

    private static void click(MaterialDialog dialog, int id) {
        dialog.getWindow().getDecorView().findViewById(id).performClick();
    }

    @Test
    public void buttonsReachTheListenerSetAfterBuildAndCloseTheDialog() {
        // As callers do: build, then set the listener through getBuilder().
        MaterialDialog dialog = new MaterialDialog.Builder(activity).title("t")
                .positiveTxt(android.R.string.ok).negativeTxt(android.R.string.cancel).build();
        dialog.getBuilder().setOnBtnClickListener(recorder());
        dialog.show();
        click(dialog, android.R.id.button1);
        assertFalse(dialog.isShowing());

        MaterialDialog second = dialog.getBuilder().build();
        second.show();
        click(second, android.R.id.button2);
        assertFalse(second.isShowing());
        assertEquals(List.of("positive", "negative"), calls);
    }

    @Test
    public void withoutAutoDismissTheDialogStaysAndBackKeyCallsPreClose() {
        MaterialDialog dialog = new MaterialDialog.Builder(activity).content("c")
                .positiveTxt(android.R.string.ok).autoDismiss(false)
                .setOnBtnClickListener(recorder()).show();
        click(dialog, android.R.id.button1);
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("positive", "close"), calls);
    }
}
