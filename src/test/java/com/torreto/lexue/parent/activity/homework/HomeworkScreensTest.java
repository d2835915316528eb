/*
 * Walks the child's homework screens against seeded server data, with a sign-in before each test.
 * It covers the homework and recent lists, homework 1's detail, a question's explanation page with
 * the teacher's annotations, the knowledge points, and the subject and type choosers. homeworkOne
 * launches homework 1's detail and waits for its title, so tests that start from it see a loaded
 * screen. Most checks read the intent a screen starts next and then launch that intent, so each
 * screen is tested as its caller opens it.
 */
package com.torreto.lexue.parent.activity.homework;

import static com.torreto.lexue.parent.activity.StudyDriver.intent;
import static com.torreto.lexue.parent.activity.StudyDriver.next;
import static com.torreto.lexue.parent.activity.StudyDriver.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.StudyDriver;
import com.torreto.lexue.parent.activity.chinese.ChoiceBookActivity;
import com.torreto.lexue.parent.activity.chinese.ChoiceHomeWorkTypeActivity;
import com.torreto.lexue.parent.activity.common.ImageViewerActivity;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.ui.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The child's homework: the lists, one homework's result, a question's explanation, the points. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkScreensTest {

    @Before
    public void signIn() throws Exception {
        StudyDriver.signIn();
    }

    /** Homework 1 of the seed, as the list opens it: the child answered 2 of its 3 questions right. */
    private Activity homeworkOne() throws Exception {
        Activity detail = AppDriver.launch(intent(HomeworkDetailActivity.class).putExtra("EXTRA_ID", 1));
        assertTrue(shows(detail, "两位数加法练习"));
        return detail;
    }

    @Test
    public void homeworkListDotsUnreadHomeworkAndOpensOne() throws Exception {
        // Homework 2 is saved as the only unread id, so only its row, the newest, should carry the
        // dot.
        PrefsStore.saveHomeString(RuntimeEnvironment.getApplication(), "2");
        Activity list = AppDriver.launch(intent(HomeworkListActivity.class));
        assertTrue(shows(list, "两位数加法练习"));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listHomeworkList)).getRefreshableView();
        // Header and footer views sit in the adapter, so they are subtracted to count homework
        // rows: 2 here.
        assertEquals(2, rows.getAdapter().getCount() - rows.getFooterViewsCount() - rows.getHeaderViewsCount());
        // Child views are indexed from the top of the list, headers included, hence the
        // header-count offset for the first homework row.
        View newest = rows.getChildAt(rows.getHeaderViewsCount());
        View older = rows.getChildAt(rows.getHeaderViewsCount() + 1);
        assertEquals(View.VISIBLE, newest.findViewById(R.id.imageDot).getVisibility());
        assertEquals(View.GONE, older.findViewById(R.id.imageDot).getVisibility());

        // Clicking the content area of the older row opens the detail of homework 1.
        older.findViewById(R.id.layoutListItemHomeworkContent).performClick();
        Intent opened = next(list);
        assertEquals(HomeworkDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("EXTRA_ID", 0));
    }

    @Test
    public void recentHomeworkListsWhatTheChildHasNotFinished() throws Exception {
        Activity recents = AppDriver.launch(intent(HomeworkRecentsActivity.class));
        assertTrue(shows(recents, "乘法口诀限时练"));
        // Idles two seconds so the list finishes loading before its rows are counted.
        AppDriver.idleFor(2000);
        ListView rows = ((PullToRefreshListView) recents.findViewById(R.id.listHomeworkRecents)).getRefreshableView();
        // Only homework 2 is unfinished, so one row is listed and homework 1's title is absent.
        assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount() - rows.getHeaderViewsCount());
        assertFalse(AppDriver.texts(recents).contains("两位数加法练习"));
        // After a pull-down, the count is checked again once isRefreshing is false; the refresh
        // must give the same single row.
        StudyDriver.pullDown(recents.findViewById(R.id.listHomeworkRecents));
        AppDriver.idleFor(100);
        assertTrue(StudyDriver.until(() -> !((PullToRefreshListView) recents.findViewById(R.id.listHomeworkRecents)).isRefreshing()));
        assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount() - rows.getHeaderViewsCount());

        rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.layoutListItemHomeworkContent).performClick();
        assertEquals(2, next(recents).getIntExtra("EXTRA_ID", 0));
    }

    @Test
    public void homeworkDetailShowsTheChildsResult() throws Exception {
        // Homeworks 2 and 1 are saved as unread. Opening homework 1 removes it from the string,
        // leaving "2".
        PrefsStore.saveHomeString(RuntimeEnvironment.getApplication(), "2,1");
        Activity detail = homeworkOne();
        assertTrue(AppDriver.texts(detail).containsAll(java.util.Arrays.asList(
                "66", "难度：2", "题量：3", "耗时：10分0秒", "全班第3个完成", "23 + 12 = ?", "37 + 15 = ?", "答案：42")));
        assertEquals("2", PrefsStore.getHomeString(detail));

        // The back key goes through onKeyDown, and the detail finishes with result 567 for its
        // caller.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(567, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void questionViewShowsTheExplanationAndTheTeachersAnnotation() throws Exception {
        Activity detail = homeworkOne();
        ListView questions = (ListView) detail.findViewById(R.id.listHomeworkDetailQuestion);
        // Item positions count header views too, so headers + 1 is the second question, which
        // opens question 2 of homework 1.
        int second = questions.getHeaderViewsCount() + 1;
        questions.performItemClick(questions.getChildAt(second), second, second);
        Intent opened = next(detail);
        assertEquals(1, opened.getIntExtra("HOMEWORK_ID", 0));
        assertEquals(2, opened.getIntExtra("EXTRA_ID", 0));

        Activity view = AppDriver.launch(opened);
        // The explanation page of question 2 is loaded from BASE into the web view.
        assertEquals(StudyDriver.BASE + "page/question/2",
                StudyDriver.loadedUrl(view, R.id.webView));
        assertTrue(shows(view, "李静"));
        // Both the voice layout and the first annotation row's pic_realtive view are visible.
        assertEquals(View.VISIBLE, view.findViewById(R.id.showVoiceLayout).getVisibility());
        assertEquals(View.VISIBLE, ((ListView) view.findViewById(R.id.listview)).getChildAt(0)
                .findViewById(R.id.pic_realtive).getVisibility());
    }

    @Test
    public void anExplanationTheTeacherDeletedSaysSoAndCloses() throws Exception {
        Activity view = AppDriver.launch(intent(HomeworkQuestionViewActivity.class)
                .putExtra("EXTRA_URL", StudyDriver.BASE + "page/question/2").putExtra("TEACHER_NAME", "李静"));
        // Launched with only the URL and a teacher's name, the screen raises a dialog naming that
        // teacher. Its OK button closes the screen.
        android.app.Dialog dialog = StudyDriver.dialogWith(R.id.titileTv);
        assertEquals("该讲解已被您孩子的老师李静删除", ((android.widget.TextView) dialog.findViewById(R.id.titileTv)).getText().toString());
        dialog.findViewById(R.id.dialogOk).performClick();
        AppDriver.idleFor(100);
        assertTrue(view.isFinishing());
    }

    @Test
    public void tappingAnImageAnnotationZoomsIt() throws Exception {
        Activity view = AppDriver.launch(intent(HomeworkQuestionViewActivity.class)
                .putExtra("EXTRA_URL", StudyDriver.BASE + "page/question/2").putExtra("EXTRA_ID", 2).putExtra("HOMEWORK_ID", 1));
        assertTrue(shows(view, "李静"));
        ((ListView) view.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.setBibPicLinear).performClick();
        // The annotation picture opens in the image viewer with one URL, the annotation file under
        // BASE.
        Intent zoom = next(view);
        assertEquals(ImageViewerActivity.class.getName(), zoom.getComponent().getClassName());
        assertArrayEquals(new String[]{StudyDriver.BASE + "files/annotation_q2@640x480.jpg"},
                zoom.getStringArrayExtra(ImageViewerActivity.EXTRA_IMAGE_URLS));
    }

    @Test
    public void knowledgePointsSplitIntoMasteredAndWeak() throws Exception {
        Activity detail = homeworkOne();
        // The detail's points button starts the points screen. Launching that intent shows one
        // mastered and one weak point for homework 1.
        detail.findViewById(R.id.buttonHomeworkDetailPoint).performClick();
        Activity points = AppDriver.launch(next(detail));
        assertTrue(shows(points, "本次作业发现1个已掌握的知识点，1个薄弱知识点。"));
        assertTrue(AppDriver.texts(points).containsAll(java.util.Arrays.asList("不进位加法", "进位加法", "72", "45", "待加强")));
    }

    @Test
    public void choosingASubjectThenAType() throws Exception {
        Activity subjects = AppDriver.launch(intent(HomeWorkChoiceSubjectActivity.class));
        // Math goes straight to the homework list, while Chinese first opens the type chooser,
        // whose button leads to the book chooser.
        subjects.findViewById(R.id.mathImageBtn).performClick();
        assertEquals(HomeworkListActivity.class.getName(), next(subjects).getComponent().getClassName());
        subjects.findViewById(R.id.chineseImageBtn).performClick();
        Activity types = AppDriver.launch(next(subjects));
        assertTrue(types instanceof ChoiceHomeWorkTypeActivity);
        types.findViewById(R.id.imageBtn).performClick();
        assertEquals(ChoiceBookActivity.class.getName(), next(types).getComponent().getClassName());
    }
}
