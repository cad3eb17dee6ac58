package com.melsarel.school.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melsarel.child.push.PushMessageDispatcher;
import com.melsarel.message.MessageStandIn;
import com.melsarel.school.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    private StubServer server;

    @Before
    public void login() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = MessageStandIn.startAndLogin(app);
    }

    @After
    public void stop() throws Exception {
        MessageStandIn.stop(server);
    }

    private static String text(AnswerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A getQuestion push opens the card with the teacher's question; the answer given is judged, and the next push brings the next one. */
    @Test
    public void aPushOpensTheCardAndTheNextBringsTheNextQuestion() throws Exception {
        ReflectionHelpers.setStaticField(PushMessageDispatcher.class, "instance", null); // it keeps an earlier test's context
        PushMessageDispatcher push = PushMessageDispatcher.getInstance(RuntimeEnvironment.getApplication());
        push.getData("{\"type\":\"getQuestion\"}");
        ShadowLooper.idleMainLooper();
        Intent card = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), card.getComponent().getClassName());
        final AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class, card).setup().get();
        MessageStandIn.waitUntil(() -> text(activity, R.id.tv_page).equals("题目：3，页码：12(单选)"));

        GridView options = (GridView) activity.findViewById(R.id.gv_answer_container);
        options.getAdapter().getView(1, null, options).performClick(); // B
        activity.findViewById(R.id.btn_submit).performClick();
        MessageStandIn.waitUntil(() -> text(activity, R.id.tv_answer_result).equals("回答正确，答案：B"));

        JsonObject question = server.data().get("answer_card").getAsJsonObject("question");
        question.addProperty("id", 2);
        question.addProperty("title", "4");
        push.getData("{\"type\":\"getQuestion\"}");
        MessageStandIn.waitUntil(() -> text(activity, R.id.tv_page).equals("题目：4，页码：12(单选)"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_answer_result).getVisibility());
    }

    /** Left and returned to (stopped and started again), the open card still takes the next question's push. */
    @Test
    public void aCardReturnedToTakesTheNextQuestion() throws Exception {
        ReflectionHelpers.setStaticField(PushMessageDispatcher.class, "instance", null);
        ActivityController<AnswerActivity> card = Robolectric.buildActivity(AnswerActivity.class).setup();
        final AnswerActivity activity = card.get();
        MessageStandIn.waitUntil(() -> text(activity, R.id.tv_page).equals("题目：3，页码：12(单选)"));
        card.pause().stop().restart().start().resume();

        server.data().get("answer_card").getAsJsonObject("question").addProperty("title", "4");
        PushMessageDispatcher.getInstance(RuntimeEnvironment.getApplication()).getData("{\"type\":\"getQuestion\"}");
        MessageStandIn.waitUntil(() -> text(activity, R.id.tv_page).equals("题目：4，页码：12(单选)"));
    }
}
