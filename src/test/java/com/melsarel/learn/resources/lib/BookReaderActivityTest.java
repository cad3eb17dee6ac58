package com.melsarel.learn.resources.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanveno.study.StudyStandIn;
import com.melsarel.learn.resources.lib.control.BookInfoInitControl;
import com.melsarel.learn.resources.lib.entity.ChoiceQuestionEntity;
import com.melsarel.learn.resources.lib.entity.QuestionEntity;
import com.melsarel.learn.resources.lib.entity.UnitEntity;
import com.melsarel.learn.resources.lib.util.LearnConstantSharedPreference;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookReaderActivityTest {

    private LearnStandIn standIn;
    private BookstoreActivity store;
    private ListView books;

    /** The college store, listing the stand-in's books. */
    @Before
    public void start() throws Exception {
        standIn = new LearnStandIn();
        new BookInfoInitControl().init(Robolectric.buildActivity(Activity.class).setup().get(), null);
        StudyStandIn.await(() -> LearnConstantSharedPreference.getBookInit(RuntimeEnvironment.getApplication()));
        WinExamBookListActivity shelf = Robolectric.buildActivity(WinExamBookListActivity.class,
                new Intent().putExtra(WinExamBookListActivity.INTENT_KEY_EXAM_TYPE, 2)).setup().get();
        shelf.findViewById(R.id.img_bookstore).performClick();
        store = Robolectric.buildActivity(BookstoreActivity.class, shadowOf(shelf).getNextStartedActivity()).setup().get();
        BookstoreActivityTest.assertTitles(store, "高考数学总复习", "高考英语阅读训练", "高考物理实验专题");
        books = store.findViewById(R.id.lv_book_list);
    }

    @After
    public void stop() throws Exception {
        standIn.stop();
    }

    /** A book downloaded opens from its unpacked zip: outline, units, a page, then its questions. */
    @Test
    public void aDownloadedBookOpensWithItsOutlineUnitsAndQuestions() throws Exception {
        books.getAdapter().getView(0, null, books).findViewById(R.id.tv_download).performClick();
        StudyStandIn.await(() -> books.getAdapter().getView(0, null, books).findViewById(R.id.tv_open)
                .getVisibility() == View.VISIBLE);
        books.getAdapter().getView(0, null, books).findViewById(R.id.tv_open).performClick();
        BookReaderActivity reader = open(shadowOf(store).getNextStartedActivity());

        assertEquals("第一章 集合与函数", reader.getOutlineEntities().get(0).getName());
        assertEquals(List.of("知识讲解", "课后练习"), unitNames(reader));
        assertTrue(page(reader).startsWith("file:"));
        assertTrue(page(reader).endsWith("/c1/s1/lesson.html"));

        ListView units = reader.findViewById(R.id.lv_unit);
        units.performItemClick(null, 1, 1);
        FrameLayout content = reader.findViewById(R.id.flayout_reader_content);
        StudyStandIn.await(() -> content.getChildAt(0) instanceof ReaderQuestionView);
        View question = content.getChildAt(0);
        assertEquals("设集合A={1,2,3}，B={2,3,4}，则A∩B=", ((TextView) question.findViewById(R.id.tv_question)).getText().toString());
        assertEquals(4, ((RadioGroup) question.findViewById(R.id.rg_answer)).getChildCount());
        assertEquals("1/3", ((TextView) question.findViewById(R.id.tv_question_index)).getText().toString());
    }

    /** A book not downloaded is read online: its files come through /study/bookFile. */
    @Test
    public void aBookNotDownloadedIsReadOnline() throws Exception {
        books.performItemClick(null, 0, 0);
        BookReaderActivity reader = open(shadowOf(store).getNextStartedActivity());
        assertEquals(List.of("知识讲解", "课后练习"), unitNames(reader));
        assertEquals(BookstoreActivity.Host + "/files/learn/101/c1/s1/lesson.html", page(reader));
    }

    /** The reused choice and judge views take a tap on the next question as on the first one. */
    @Test
    public void aReusedQuestionViewTakesTheNextAnswerAsTapped() {
        ArrayList<QuestionEntity> questions = new ArrayList<QuestionEntity>();
        for (int type : new int[] {1, 3, 1, 3}) {
            QuestionEntity question = new QuestionEntity();
            question.setType(type);
            question.setContent("question " + questions.size());
            question.setAnswer("A");
            ChoiceQuestionEntity choice = new ChoiceQuestionEntity();
            choice.setItem("A");
            choice.setContent("A");
            question.getChoiceQuestionEntities().add(choice);
            questions.add(question);
        }
        ReaderQuestionView view = (ReaderQuestionView) LayoutInflater.from(store).inflate(R.layout.reader_question, null);
        view.setQuestionEntities(questions, "");
        ((RadioGroup) view.findViewById(R.id.rg_answer)).getChildAt(0).performClick();
        view.findViewById(R.id.tv_next_question).performClick();
        view.findViewById(R.id.rb_judge_right).performClick();
        view.findViewById(R.id.tv_next_question).performClick();
        RadioGroup choices = view.findViewById(R.id.rg_answer);
        choices.getChildAt(0).performClick();
        assertTrue(((RadioButton) choices.getChildAt(0)).isChecked());
        view.findViewById(R.id.tv_next_question).performClick();
        assertNull(questions.get(3).getBeforeAnswer());
        assertFalse(view.findViewById(R.id.tv_show_answer).isEnabled());
    }

    /** Starts the reader and waits for the first outline's first unit to show. */
    static BookReaderActivity open(Intent intent) throws Exception {
        BookReaderActivity reader = Robolectric.buildActivity(BookReaderActivity.class, intent).setup().get();
        FrameLayout content = reader.findViewById(R.id.flayout_reader_content);
        StudyStandIn.await(() -> content.getChildCount() > 0);
        return reader;
    }

    static List<String> unitNames(BookReaderActivity reader) {
        List<String> names = new ArrayList<String>();
        for (UnitEntity unit : reader.getUnitEntities()) {
            names.add(unit.getName());
        }
        return names;
    }

    /** The address of the page shown. */
    static String page(BookReaderActivity reader) {
        WebView web = reader.findViewById(R.id.web_content_html);
        return shadowOf(web).getLastLoadedUrl();
    }
}
