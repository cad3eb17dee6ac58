package com.lanveno.scan.question.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.lanveno.scan.R;
import com.lanveno.scan.question.model.QBiz;
import com.lanveno.scan.question.model.QuestionEntity;
import com.lanveno.scan.question.model.dao.QuestionDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionHistoryActivityTest {

    private static void keep(String id, String body) {
        QuestionEntity q = new QuestionEntity();
        q.setId(id);
        q.setBody(body);
        q.setBodyUrl("http://127.0.0.1/question/body?id=" + id);
        q.setCourse(1);
        q.setFilePath("");
        q.setCreateTime(System.currentTimeMillis());
        new QuestionDao(RuntimeEnvironment.getApplication()).add(q);
    }

    /** A search filters the list; a row opens its own page; deleting the chosen row empties it. */
    @Test
    public void searchOpenAndDelete() {
        keep("a", "apples: 5 - 2 = ?");
        keep("b", "pears: 3 + 4 = ?");
        QuestionHistoryActivity history = Robolectric.setupActivity(QuestionHistoryActivity.class);
        ListView list = history.findViewById(R.id.listview);
        assertEquals(2, list.getCount());

        ((EditText) history.findViewById(R.id.et_search)).setText("apples");
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://127.0.0.1/question/body?id=a", detail.getStringExtra("body"));

        history.findViewById(R.id.img_action02).performClick();
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.checkbox)).setChecked(true);
        history.findViewById(R.id.img_action02).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, list.getCount());
        assertEquals(1, new QBiz().getHistoryData(history).size());
        assertTrue(new QBiz().getHistoryData(history).get(0).getBody().startsWith("pears"));
    }
}
