/*
 * Covers the micro-test flow end to end with Robolectric. The bookshelf picks or syncs a textbook
 * and stores it in the parentBooks rows. Step 1 ticks chapters, step 2 generates, adds, removes
 * and trials questions, and step 3 publishes an "exam" homework row. The package-private static
 * helpers (chapters, check, nextStep, questions, showsQuestions, grid, tapCell) are shared with
 * MicroTestRulesTest. The click helpers idle the looper for 100 ms so the click's work lands
 * before the caller asserts. Server-side effects are read back through StudyDriver.serverRows.
 */
package com.torreto.lexue.parent.activity.homework;

import static com.torreto.lexue.parent.activity.StudyDriver.intent;
import static com.torreto.lexue.parent.activity.StudyDriver.next;
import static com.torreto.lexue.parent.activity.StudyDriver.serverRows;
import static com.torreto.lexue.parent.activity.StudyDriver.shows;
import static com.torreto.lexue.parent.activity.StudyDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.StudyDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The micro-test: a textbook from the shelf, then points, questions and publishing. */
@RunWith(RobolectricTestRunner.class)
public class MicroTestTest {

    @Before
    public void signIn() throws Exception {
        StudyDriver.signIn();
    }

    /** Step 1 of the seed's book 1, volume 5, as the bookshelf opens it. */
    static HomeWorkIntelligentGroupQuestionActivity chapters() throws Exception {
        // Opens with BOOK_ID 1 and BOOK_INDEX 5, the extras the bookshelf forwards. It waits for a
        // chapter title to appear so the chapter list has loaded before any caller ticks a box.
        HomeWorkIntelligentGroupQuestionActivity host = (HomeWorkIntelligentGroupQuestionActivity) AppDriver.launch(
                intent(HomeWorkIntelligentGroupQuestionActivity.class).putExtra("BOOK_ID", 1).putExtra("BOOK_INDEX", 5));
        assertTrue(shows(host, "第三单元 时、分、秒"));
        return host;
    }

    /** Ticks a chapter's box in step 1. */
    static void check(Activity host, String chapter) {
        ExpandableListView list = (ExpandableListView) host.findViewById(R.id.listIntelligentGroupExpand);
        // Scans only the rows currently laid out as children of the list, so a chapter scrolled
        // out of view is not found. Rows without the group-name TextView return null and are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.textHomeworkIntelligentParentGroup);
            if (name != null && name.getText().toString().equals(chapter)) {
                row.findViewById(R.id.checkHomeworkIntelligentParentGroup).performClick();
                // The return stops at the first match, so duplicate titles tick only the first
                // row.
                AppDriver.idleFor(100);
                return;
            }
        }
        // A chapter name that matches no row fails the test instead of silently ticking nothing.
        throw new AssertionError("no chapter " + chapter);
    }

    static void nextStep(Activity host) {
        // The same button moves step 1 to 2 and step 2 to 3. When a rule fails it shows a toast
        // and the pager keeps its page.
        host.findViewById(R.id.nexrBtnHomeworkIntelligentGroupQt).performClick();
        AppDriver.idleFor(100);
    }

    /** Step 2 with the questions generated for 表内乘法 at the default 3 stars. */
    static HomeWorkIntelligentGroupQuestionActivity questions() throws Exception {
        HomeWorkIntelligentGroupQuestionActivity host = chapters();
        check(host, "第二单元 表内乘法");
        nextStep(host);
        // Commit is pressed without touching the stars, so the questions are generated at the
        // default level of 3, which the LEVEL extra and the published level later confirm.
        host.findViewById(R.id.choiceQuestionCommitLinear).performClick();
        assertTrue(showsQuestions(host, "表内乘法"));
        return host;
    }

    /** Step 2 shows the questions of the point under its name (step 1's chapter row holds the name too). */
    static boolean showsQuestions(Activity host, String point) throws Exception {
        // Polls until the name view exists and holds the point's name. The view can be null while
        // step 2's list is still empty.
        return until(() -> host.findViewById(R.id.textListItemHomeworkGroupName) != null
                && point.equals(((TextView) host.findViewById(R.id.textListItemHomeworkGroupName)).getText().toString()));
    }

    static GridView grid(Activity host) {
        return (GridView) host.findViewById(R.id.gridListItemHomeworkGroup);
    }

    static void tapCell(Activity host, int position) {
        GridView grid = grid(host);
        // The laid-out child at the position is passed, and the position also serves as the item
        // id. getChildAt counts from the first visible cell, so this matches the adapter position
        // only while the grid is scrolled to the top.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void bookshelfSavesTheTextbookOrSyncsWithTheClassBook() throws Exception {
        Activity shelf = AppDriver.launch(intent(HomeWorkBookshelvesActivity.class));
        final View second = shelf.findViewById(R.id.bookshelvesImage2);
        // The second book image gets its listener only after the shelf has loaded, so the test
        // waits for it before clicking.
        assertTrue(until(() -> second.hasOnClickListeners()));
        second.performClick();
        // Book image 2 opens book 1 at index 6 and stores a single parentBooks row with bookIndex
        // 6.
        Intent opened = next(shelf);
        assertEquals(1, opened.getIntExtra("BOOK_ID", 0));
        assertEquals(6, opened.getIntExtra("BOOK_INDEX", 0));
        assertTrue(until(() -> serverRows("parentBooks").size() == 1));
        assertEquals(6, serverRows("parentBooks").get(0).get("bookIndex").getAsInt());

        // When the launch carries a class book (book 1, index 5, progress 3), the shelf asks in a
        // dialog whether to sync. Confirming forwards BOOK_PROGRESS 3 and rewrites the first saved
        // row to index 5 and progress 3.
        Activity sync = AppDriver.launch(intent(HomeWorkBookshelvesActivity.class).putExtra("BOOK_ID", 1)
                .putExtra("BOOK_INDEX", 5).putExtra("PROGRESS", 3).putExtra("intent", "intentString"));
        Dialog dialog = StudyDriver.dialogWith(R.id.titileTv);
        assertEquals("是否要与当前班级教材同步", ((TextView) dialog.findViewById(R.id.titileTv)).getText().toString());
        dialog.findViewById(R.id.dialogOk).performClick();
        assertEquals(3, next(sync).getIntExtra("BOOK_PROGRESS", 0));
        assertTrue(until(() -> serverRows("parentBooks").get(0).get("bookIndex").getAsInt() == 5));
        assertEquals(3, serverRows("parentBooks").get(0).get("bookProgress").getAsInt());
    }

    @Test
    public void stepOneChoosesChaptersAndPoints() throws Exception {
        HomeWorkIntelligentGroupQuestionActivity host = chapters();
        check(host, "第二单元 表内乘法");
        check(host, "第三单元 时、分、秒");
        nextStep(host);
        assertEquals(1, host.pager.getCurrentItem());
        // The ticked chapters give the point ids "3" and "4" in this order, and the count starts
        // at one question per point.
        assertEquals(java.util.Arrays.asList("3", "4"), host.selectedIds);
        assertEquals("2", ((TextView) host.findViewById(R.id.choiceQuestionNumberBtn)).getText().toString());
    }

    @Test
    public void stepTwoGeneratesQuestionsAndAddsASimilarOne() throws Exception {
        HomeWorkIntelligentGroupQuestionActivity host = questions();
        // The grid keeps one cell more than there are questions, so 2 cells mean the single
        // generated question, id 5.
        assertEquals(2, grid(host).getAdapter().getCount());
        assertEquals(5, host.homeworks.get(0).getQuestions().get(0).getId());

        // Cell 1 is the trailing add cell. Tapping it appends a similar question, id 4, and raises
        // count to 2.
        tapCell(host, 1);
        assertTrue(until(() -> grid(host).getAdapter().getCount() == 3));
        assertEquals(4, host.homeworks.get(0).getQuestions().get(1).getId());
        assertEquals(2, host.count);

        // Removing cell 0 drops question 5. Question 4 moves to the front and count falls back to
        // 1.
        grid(host).getChildAt(0).findViewById(R.id.textGridItemHomeworkGroupQuestionRemove).performClick();
        assertTrue(until(() -> grid(host).getAdapter().getCount() == 2));
        assertEquals(4, host.homeworks.get(0).getQuestions().get(0).getId());
        assertEquals(1, host.count);
    }

    @Test
    public void tryingAQuestionReplacesItWithAnEasierOne() throws Exception {
        HomeWorkIntelligentGroupQuestionActivity host = questions();
        // Tapping a question cell opens the trial screen at the micro-test's level, 3.
        tapCell(host, 0);
        Intent tryIt = next(host);
        assertEquals(3, tryIt.getIntExtra("LEVEL", 0));
        Activity trial = AppDriver.launch(tryIt);
        // Raising the difficulty is refused with a toast. Lowering it loads question 10 into the
        // trial's web view.
        trial.findViewById(R.id.znztTishengLinear).performClick();
        assertEquals("已经到最大难度", StudyDriver.toast());
        trial.findViewById(R.id.znztXiajiangLinear).performClick();
        String easier = StudyDriver.BASE + "page/question/10";
        assertTrue(until(() -> easier.equals(StudyDriver.loadedUrl(trial, R.id.webView))));

        trial.findViewById(R.id.buttonNavigationReturn).performClick();
        // Return ends the trial with result code 666. The trial was launched on its own, so its
        // result is handed to host's onActivityResult by hand.
        assertEquals(666, shadowOf(trial).getResultCode());
        shadowOf(host).receiveResult(tryIt, 666, shadowOf(trial).getResultIntent());
        // The easier question 10 replaces question 5 in place, and the grid keeps 2 cells.
        assertEquals(10, host.homeworks.get(0).getQuestions().get(0).getId());
        assertEquals(2, grid(host).getAdapter().getCount());

        // with a similar one added, the check mark removes the tried question, and 题量 goes down with it
        tapCell(host, 1);
        assertTrue(until(() -> grid(host).getAdapter().getCount() == 3));
        tapCell(host, 0);
        Intent again = next(host);
        Activity removing = AppDriver.launch(again);
        // The check mark ends the trial with code 66, which removes the tried question: the grid
        // drops from 3 cells to 2 and step 3 counts one question.
        removing.findViewById(R.id.checkHomeworkImage).performClick();
        shadowOf(host).receiveResult(again, 66, shadowOf(removing).getResultIntent());
        assertEquals(2, grid(host).getAdapter().getCount());
        nextStep(host);
        assertEquals("题量：1", ((TextView) host.findViewById(R.id.textIntelligentFinishCount)).getText().toString());
    }

    @Test
    public void stepThreePublishesTheMicroTest() throws Exception {
        HomeWorkIntelligentGroupQuestionActivity host = questions();
        nextStep(host);
        // Page 2 is step 3. Its message defaults to a fixed text built around the point name.
        assertEquals(2, host.pager.getCurrentItem());
        TextView content = (TextView) host.findViewById(R.id.editIntelligentFinishContent);
        assertEquals("今日微测：表内乘法，宝贝加油！", content.getText().toString());
        host.findViewById(R.id.btnIntelligentFinishCommit).performClick();
        // A successful commit finishes the activity with RESULT_OK and shows a toast.
        assertTrue(until(() -> host.isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("微测发布成功", StudyDriver.toast());

        List<JsonObject> homework = serverRows("homework");
        // The newest homework row is the published test: kind "exam", student 11, the single
        // question id 5 and the default level 3.
        JsonObject exam = homework.get(homework.size() - 1);
        assertEquals("exam", exam.get("kind").getAsString());
        assertEquals(11, exam.get("studentId").getAsInt());
        assertEquals("今日微测：表内乘法，宝贝加油！", exam.get("name").getAsString());
        assertEquals("[5]", exam.get("questionIds").toString());
        assertEquals(3, exam.get("level").getAsInt());
    }
}
