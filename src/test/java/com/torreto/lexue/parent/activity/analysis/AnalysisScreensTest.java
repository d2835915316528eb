/*
 * Drives the learning-situation analysis screens under Robolectric, signed in before each test
 * against the server StudyDriver keeps. Each test launches a screen with student 11 and a class id
 * as extras, taps a row, and reads the Intent the screen starts next through StudyDriver.next,
 * which idles the looper in 100 ms steps for up to 5 seconds. The test then launches that Intent
 * itself to reach the next screen. Assertions compare visible texts, web view URLs, intent extras
 * and toast text with the seeded data.
 */
package com.torreto.lexue.parent.activity.analysis;

import static com.torreto.lexue.parent.activity.StudyDriver.intent;
import static com.torreto.lexue.parent.activity.StudyDriver.next;
import static com.torreto.lexue.parent.activity.StudyDriver.shows;
import static com.torreto.lexue.parent.activity.StudyDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.StudyDriver;
import com.torreto.lexue.parent.activity.homework.HomeworkQuestionViewActivity;
import com.torreto.lexue.parent.ui.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The learning-situation analysis: its menu, the two web reports, and the wrong questions. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisScreensTest {

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each test starts signed in and the driver holds the server
        // that serverRows reads.
        StudyDriver.signIn();
    }

    private static Activity menu(int classId) throws Exception {
        // The first test uses class 0 and the second uses class 1. The class id reaches the report
        // URLs, as the classId=0 in the first test's expected URL shows.
        return AppDriver.launch(intent(AnalysisLearningSituationAnalysisActivity.class)
                .putExtra("EXTRA_STUDENT_ID", 11).putExtra("EXTRA_CLASS_ID", classId));
    }

    private static Intent tapRow(Activity menu, int position) throws Exception {
        ListView rows = (ListView) menu.findViewById(R.id.listLearningSituationAnalysis);
        // The position is passed as both the item position and its id. getChildAt(position) needs
        // the row to be laid out, so this only works for rows already on screen.
        rows.performItemClick(rows.getChildAt(position), position, position);
        // Returns the started Intent without launching it, so callers can inspect its extras
        // first. It is null if nothing starts within 5 seconds.
        return next(menu);
    }

    @Test
    public void analysisMenuOpensTheChapterAndPointReportsOfTheChildsBook() throws Exception {
        Activity menu = menu(0);
        // subList(1, 6) skips the first text and takes the five row labels in their on-screen
        // order.
        assertEquals(java.util.Arrays.asList("章节分析", "知识点分析", "易错习题", "学生个体分析", "家长关注度"),
                AppDriver.texts(menu).subList(1, 6));
        Activity chapters = AppDriver.launch(tapRow(menu, 0));
        assertTrue(chapters instanceof AnalysisChapterAnalysisActivity);
        // bookIndex=5 and bookId=1 are not in the launching intent, so the screen takes them from
        // the child's book on the server before building the URL.
        assertEquals("https://m.edu-app.example/analysis/analysis!GetStudentChapters?stuId=11&classId=0&bookIndex=5&bookId=1",
                StudyDriver.loadedUrl(chapters, R.id.webView));
        Activity points = AppDriver.launch(tapRow(menu, 1));
        assertTrue(points instanceof AnalysisStaticAnalysisActivity);
        // Only the path and query are checked, so a change of host does not break this assertion.
        assertTrue(StudyDriver.loadedUrl(points, R.id.webView).endsWith("GetStudentPoints?stuId=11&classId=0&bookIndex=5&bookId=1"));

        ListView rows = (ListView) menu.findViewById(R.id.listLearningSituationAnalysis);
        // Row 3 starts no screen. It only shows a "coming soon" toast, which toast() reads after
        // idling the main looper.
        rows.performItemClick(rows.getChildAt(3), 3, 3);
        assertEquals("功能即将上线", StudyDriver.toast());
    }

    @Test
    public void wrongQuestionsByChapterAndSwitchingToAPastTextbook() throws Exception {
        Activity wrong = AppDriver.launch(tapRow(menu(1), 2));
        assertTrue(wrong instanceof AnalysisWrongQuestionActivity);
        assertTrue(shows(wrong, "第三单元 时、分、秒"));
        ExpandableListView chapters = (ExpandableListView) wrong.findViewById(R.id.expandListWorngQuestion);
        // Clicking group 0 expands it. The idle lets the expansion lay out before child 1 is read.
        chapters.performItemClick(chapters.getChildAt(0), 0, 0);
        AppDriver.idleFor(100);
        // The expanded group's child at index 1 is itself an ExpandableListView, which holds the
        // subchapters nested inside the chapter list.
        ExpandableListView subchapter = (ExpandableListView) chapters.getChildAt(1);
        subchapter.performItemClick(subchapter.getChildAt(0), 0, 0);
        assertTrue(shows(wrong, "进位加法"));
        assertTrue(AppDriver.texts(wrong).contains("2题"));
        // Child 2 of the nested list is a knowledge-point row. Tapping it opens the wrong-question
        // list for point id 2.
        subchapter.performItemClick(subchapter.getChildAt(2), 2, 2);
        Intent list = next(wrong);
        assertEquals(AnalysisWrongQuestionListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("EXTRA_POINT_ID", 0));

        wrong.findViewById(R.id.wrongQuestionHistoryImageBtn).performClick();
        Intent historyIntent = next(wrong);
        Activity history = AppDriver.launch(historyIntent);
        // The book name and grade are one text split by a newline, so the expected string must
        // include "\n".
        assertTrue(shows(history, "人教版数学\n三年级上册"));
        ListView books = (ListView) history.findViewById(R.id.listAnalysisHistoryBook);
        books.performItemClick(books.getChildAt(0), 0, 0);
        // Picking a book finishes the history screen with result code 1001. Robolectric does not
        // pass the result back by itself, so the next line delivers the same request Intent, code
        // and data to the wrong-question screen.
        assertEquals(1001, shadowOf(history).getResultCode());
        shadowOf(wrong).receiveResult(historyIntent, 1001, shadowOf(history).getResultIntent());
        // After the result, the screen reloads the chapters of the chosen book. until polls until
        // the adapter reports three groups.
        assertTrue(until(() -> chapters.getExpandableListAdapter().getGroupCount() == 3));
        assertTrue(shows(wrong, "第三单元 时、分、秒"));
    }

    @Test
    public void wrongQuestionsOfOnePointOpenTheQuestion() throws Exception {
        Activity list = AppDriver.launch(intent(AnalysisWrongQuestionListActivity.class)
                .putExtra("EXTRA_STUDENT_ID", 11).putExtra("EXTRA_POINT_ID", 2));
        assertTrue(shows(list, "37 + 15 = ?"));
        // Idles 2 more seconds so any follow-up loading has settled before the rows are counted
        // and checked.
        AppDriver.idleFor(2000);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listAnslysisWrongQuestion)).getRefreshableView();
        int first = rows.getHeaderViewsCount();
        // The adapter count includes the pull-to-refresh list's header and footer views.
        // Subtracting both leaves the data rows, which must be exactly one: 37 + 15 but not 46 +
        // 35.
        assertEquals(1, rows.getAdapter().getCount() - first - rows.getFooterViewsCount());
        assertFalse(AppDriver.texts(list).contains("46 + 35 = ?"));
        // The first data row comes right after the headers, so `first` is both the child index and
        // the item position.
        rows.performItemClick(rows.getChildAt(first), first, first);
        Intent question = next(list);
        assertEquals(HomeworkQuestionViewActivity.class.getName(), question.getComponent().getClassName());
        // The question page URL is the server base plus page/question/ and question id 2.
        assertEquals(StudyDriver.BASE + "page/question/2", question.getStringExtra("EXTRA_URL"));
    }
}
