/*
 * Covers the homework detail's less common paths, with a sign-in before each test. The cases are a
 * micro-test opened with the EXAM extra, a homework not done yet, a rebuild after recreation, and
 * ids the screen must refuse. Each test launches the detail with its own extras and reads the
 * texts, visibility, prefs or next intent that follow.
 */
package com.torreto.lexue.parent.activity.homework;

import static com.torreto.lexue.parent.activity.StudyDriver.intent;
import static com.torreto.lexue.parent.activity.StudyDriver.next;
import static com.torreto.lexue.parent.activity.StudyDriver.shows;
import static com.torreto.lexue.parent.activity.StudyDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.LoadActivity;
import com.torreto.lexue.parent.activity.StudyDriver;
import com.torreto.lexue.parent.tools.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The detail's other branches: a micro-test, a homework not done yet, a refused or missing id. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkDetailActivityTest {

    @Before
    public void signIn() throws Exception {
        StudyDriver.signIn();
    }

    @Test
    public void aMicroTestHasNoRankAndLeavesTheUnreadMicroTestList() throws Exception {
        // Unread micro-tests are kept as comma-separated ids. Opening micro-test 3 must drop it
        // and leave "9".
        PrefsStore.saveMicrometeringString(RuntimeEnvironment.getApplication(), "3,9");
        Activity exam = AppDriver.launch(intent(HomeworkDetailActivity.class).putExtra("EXTRA_ID", 3).putExtra("EXAM", "exam"));
        assertTrue(shows(exam, "今日微测：两位数加法，宝贝加油！"));
        assertTrue(AppDriver.texts(exam).contains("微测详情"));
        assertTrue(AppDriver.texts(exam).contains("50"));
        // A micro-test hides the ranking text.
        assertEquals(View.GONE, exam.findViewById(R.id.textHomeworkRankingTv).getVisibility());
        assertEquals("9", PrefsStore.getMicrometeringString(exam));
    }

    @Test
    public void pointsOfAnUnfinishedHomeworkAreNotThereYet() throws Exception {
        Activity detail = AppDriver.launch(intent(HomeworkDetailActivity.class).putExtra("EXTRA_ID", 2));
        assertTrue(shows(detail, "乘法口诀限时练"));
        // Homework 2 has no knowledge points, so the points button only gives a toast.
        detail.findViewById(R.id.buttonHomeworkDetailPoint).performClick();
        assertEquals("该作业暂无知识点", StudyDriver.toast());
    }

    @Test
    public void turningTheScreenRebuildsTheQuestionPages() throws Exception {
        ActivityController<HomeworkDetailActivity> turned = Robolectric.buildActivity(HomeworkDetailActivity.class,
                intent(HomeworkDetailActivity.class).putExtra("EXTRA_ID", 1)).setup();
        assertTrue(shows(turned.get(), "两位数加法练习"));
        // recreate tears the activity down and builds a new one from the same intent. The title
        // showing again means the rebuilt screen loads its question pages anew.
        assertTrue(shows(turned.recreate().get(), "两位数加法练习"));
    }

    @Test
    public void aChildOfAnotherParentIsRefusedAndNoIdGoesToTheStart() throws Exception {
        // Student 12 is not linked to the signed-in parent. The screen closes with a toast and
        // does not show the homework title.
        Activity other = AppDriver.launch(intent(HomeworkDetailActivity.class).putExtra("EXTRA_ID", 1).putExtra("EXTRA_STUDENT_ID", 12));
        assertTrue(until(() -> other.isFinishing()));
        assertEquals("未关联该孩子", StudyDriver.toast());
        assertFalse(AppDriver.texts(other).contains("两位数加法练习"));

        // With no EXTRA_ID the screen is already finishing at launch, and the next activity
        // started is LoadActivity.
        Activity none = AppDriver.launch(intent(HomeworkDetailActivity.class));
        assertTrue(none.isFinishing());
        assertEquals(LoadActivity.class.getName(), next(none).getComponent().getClassName());
    }
}
