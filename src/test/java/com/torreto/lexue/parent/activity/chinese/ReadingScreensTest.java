/*
 * Covers the Chinese reading-mission screens against the replacement server, signed in before each
 * test. The tests walk from the book grid to a student's mission detail, the wrong questions of
 * one ability, an error report and a book's detail page. Each test launches its screen directly
 * with the extras the previous screen would pass, and checks the extras of the Intent it starts
 * next. The error-report test reads the server's errorReports table to confirm what was stored.
 * The book test also checks that the detail page survives recreation and a restore from saved
 * state alone.
 */
package com.torreto.lexue.parent.activity.chinese;

import static com.torreto.lexue.parent.activity.StudyDriver.intent;
import static com.torreto.lexue.parent.activity.StudyDriver.next;
import static com.torreto.lexue.parent.activity.StudyDriver.serverRows;
import static com.torreto.lexue.parent.activity.StudyDriver.shows;
import static com.torreto.lexue.parent.activity.StudyDriver.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.StudyDriver;
import com.torreto.lexue.parent.activity.common.ImageViewerActivity;
import com.torreto.lexue.parent.tools.RoundProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** The Chinese reading missions: the book grid, a child's result, its wrong questions, error reports, a book. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    @Before
    public void signIn() throws Exception {
        StudyDriver.signIn();
    }

    @Test
    public void readingMissionsFillTheShelfAndPageOn() throws Exception {
        ChoiceBookActivity books = (ChoiceBookActivity) AppDriver.launch(intent(ChoiceBookActivity.class));
        assertTrue(shows(books, "小王子"));
        GridView grid = (GridView) books.findViewById(R.id.choiceBookGridview);
        // The seeded shelf holds three books.
        assertEquals(3, grid.getAdapter().getCount());

        // Calling the footer refresh directly stands in for pulling the grid's footer up. With no
        // further page, the screen toasts "没有更多了" and the count stays at 3.
        books.onFooterRefresh(books.refreshView);
        // Each until pass idles the looper's clock 100 ms, then toast() idles the main looper and
        // reads the latest toast.
        assertTrue(until(() -> "没有更多了".equals(StudyDriver.toast())));
        assertEquals(3, grid.getAdapter().getCount());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent detail = next(books);
        assertEquals(ChineseStudentReadDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first book opens the detail of mission 1.
        assertEquals(1, detail.getIntExtra("MISSION_ID", 0));

        // a search keeps the books whose name holds the keyword; clearing the field shows all again
        books.searchEdit.setText("夏洛");
        // Setting the text alone does not search; the IME search action starts it.
        books.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(until(() -> !AppDriver.texts(books).contains("小王子")));
        books.searchEdit.setText("");
        assertTrue(shows(books, "小王子"));
    }

    /** The percentage a ring draws. */
    private static int drawn(RoundProgressBar ring) throws Exception {
        // Reads the private field by reflection. If the field is renamed, this throws
        // NoSuchFieldException.
        java.lang.reflect.Field progress = RoundProgressBar.class.getDeclaredField("progress");
        progress.setAccessible(true);
        return progress.getInt(ring);
    }

    @Test
    public void studentsReadingDetailShowsStagesAndAbilityRings() throws Exception {
        final ChineseStudentReadDetailActivity detail = (ChineseStudentReadDetailActivity) AppDriver.launch(
                intent(ChineseStudentReadDetailActivity.class).putExtra("MISSION_ID", 1));
        // The detail loads asynchronously, so this waits for the current-stage text first.
        assertTrue(shows(detail, "当前进度：第二关"));
        // Stage rows join the stage number with its page range. A locked stage shows "未解锁" in
        // place of its time.
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("王小明", "第1关( P1-P20 )",
                "用时：15'00\"  挑战次数：1", "第3关( P41-P60 )", "未解锁")));
        final RoundProgressBar[] rings = {(RoundProgressBar) detail.findViewById(R.id.rPExtractMessage),
                (RoundProgressBar) detail.findViewById(R.id.rPInferenceOfImmediate),
                (RoundProgressBar) detail.findViewById(R.id.rPAnnotationIntegration),
                (RoundProgressBar) detail.findViewById(R.id.rPAppreciationEvaluation)};
        // The ring values are polled until all four match, in the order of the ids above: 80, 65,
        // 70 and 50.
        assertTrue(until(() -> Arrays.equals(new int[]{80, 65, 70, 50},
                new int[]{drawn(rings[0]), drawn(rings[1]), drawn(rings[2]), drawn(rings[3])})));

        // The inference panel opens the wrong questions with TYPE 2, together with the mission and
        // student 11.
        detail.findViewById(R.id.inferenceLayout).performClick();
        Intent wrong = next(detail);
        assertEquals(1, wrong.getIntExtra("MISSION_ID", 0));
        assertEquals(11, wrong.getIntExtra("STUDENT_ID", 0));
        assertEquals(2, wrong.getIntExtra("TYPE", 0));
    }

    @Test
    public void wrongReadingQuestionsOfOneAbility() throws Exception {
        Activity wrong = AppDriver.launch(intent(ChineseReadMissionWrongActivity.class)
                .putExtra("MISSION_ID", 1).putExtra("STUDENT_ID", 11).putExtra("TYPE", 1));
        // "1/1" is the pager's counter, so type 1 of this mission has exactly one wrong question.
        assertTrue(shows(wrong, "1/1"));
        assertTrue(AppDriver.texts(wrong).contains("提取信息类错误"));
        // The web view lives inside the pager's page, so it is looked up under the pager.
        WebView page = (WebView) wrong.findViewById(R.id.pagerHomeworkManualQuestion).findViewById(R.id.webView);
        assertEquals(StudyDriver.BASE + "page/readquestion/2", shadowOf(page).getLastLoadedUrl());

        wrong.findViewById(R.id.errorImageBtn).performClick();
        Intent report = next(wrong);
        assertEquals(TitleErrorActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1, report.getIntExtra("MISSION_ID", 0));
        // EXTRA_ID carries the id of the question shown, 2, matching the readquestion URL above.
        assertEquals(2, report.getIntExtra("EXTRA_ID", 0));
    }

    @Test
    public void reportingAnErrorInAQuestion() throws Exception {
        Activity report = AppDriver.launch(intent(TitleErrorActivity.class).putExtra("MISSION_ID", 1).putExtra("EXTRA_ID", 2));
        ((EditText) report.findViewById(R.id.messageEt)).setText("  答案里有错别字 ");
        // The typed text has leading and trailing spaces. The stored description checked below has
        // them trimmed.
        report.findViewById(R.id.commitBtn).performClick();
        // The screen finishes once the commit succeeds. until polls for that before the toast is
        // read.
        assertTrue(until(() -> report.isFinishing()));
        assertEquals("提交成功，感谢您的建议，我们会尽快为您处理！", StudyDriver.toast());
        // Takes the first row of errorReports, so this test expects its report to be the first row
        // in that table.
        JsonObject held = serverRows("errorReports").get(0);
        assertEquals(1, held.get("missionId").getAsInt());
        assertEquals(2, held.get("questionId").getAsInt());
        assertEquals("答案里有错别字", held.get("description").getAsString());
    }

    @Test
    public void bookDetailShowsSynopsisReviewAndRules() throws Exception {
        BookDetailActivity book = (BookDetailActivity) AppDriver.launch(intent(BookDetailActivity.class).putExtra("READING_ID", 1));
        assertTrue(shows(book, "小王子离开自己的星球，在旅途中认识了狐狸、玫瑰和飞行员。"));
        assertTrue(AppDriver.texts(book).containsAll(Arrays.asList("小王子", "圣埃克苏佩里", "人民文学出版社", "年份：2019年版")));

        GridView images = (GridView) book.findViewById(R.id.gridview);
        images.performItemClick(images.getChildAt(0), 0, 0);
        // The one image URL is passed as an array and keeps the file's @480x640 suffix.
        assertArrayEquals(new String[]{StudyDriver.BASE + "files/read_page@480x640.jpg"},
                next(book).getStringArrayExtra(ImageViewerActivity.EXTRA_IMAGE_URLS));

        book.findViewById(R.id.radioHomeworkDetailTabPoint).performClick();
        // The tab click moves the pager to page 2, and the pager is polled until it gets there.
        assertTrue(until(() -> book.pager.getCurrentItem() == 2));
        // The rule page is taken as the pager's last child view, and its web view loads page/rule/
        // with the reading id.
        WebView rule = (WebView) book.pager.getChildAt(book.pager.getChildCount() - 1).findViewById(R.id.webView);
        assertEquals(StudyDriver.BASE + "page/rule/1", shadowOf(rule).getLastLoadedUrl());

        // recreate() destroys the activity and builds it again, as on a configuration change. The
        // synopsis must load again afterwards.
        BookDetailActivity turned = Robolectric.buildActivity(BookDetailActivity.class,
                intent(BookDetailActivity.class).putExtra("READING_ID", 1)).setup().recreate().get();
        assertTrue(shows(turned, "小王子离开自己的星球，在旅途中认识了狐狸、玫瑰和飞行员。"));

        // the process is killed in the background; the screen comes back from its saved state alone
        Bundle saved = new Bundle();
        // Pauses and stops a separate instance before saving its state into the bundle, the order
        // Android follows before the process is killed.
        Robolectric.buildActivity(BookDetailActivity.class, turned.getIntent()).setup().pause().stop().saveInstanceState(saved);
        // A new instance gets only the saved bundle and the original intent, and must still show
        // the synopsis.
        BookDetailActivity restored = Robolectric.buildActivity(BookDetailActivity.class, turned.getIntent()).setup(saved).get();
        assertTrue(shows(restored, "小王子离开自己的星球，在旅途中认识了狐狸、玫瑰和飞行员。"));
    }
}
