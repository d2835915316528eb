/*
 * Checks the limits of the three-step micro-test screen with Robolectric, using MicroTestTest's
 * static helpers to open step 1, tick chapters, tap grid cells and press the next button. Each
 * test drives the pager by clicks and then reads the toast and the step's TextViews. Step 1 must
 * accept between 1 and 10 points. Step 2's question count is bounded below by the point count and
 * above by 10. Step 3's difficulty follows the chosen stars until the question set is changed.
 */
package com.torreto.lexue.parent.activity.homework;

import static com.torreto.lexue.parent.activity.homework.MicroTestTest.chapters;
import static com.torreto.lexue.parent.activity.homework.MicroTestTest.check;
import static com.torreto.lexue.parent.activity.homework.MicroTestTest.grid;
import static com.torreto.lexue.parent.activity.homework.MicroTestTest.nextStep;
import static com.torreto.lexue.parent.activity.homework.MicroTestTest.showsQuestions;
import static com.torreto.lexue.parent.activity.homework.MicroTestTest.tapCell;
import static com.torreto.lexue.parent.activity.StudyDriver.toast;
import static com.torreto.lexue.parent.activity.StudyDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.StudyDriver;
import com.torreto.lexue.parent.model.ChildEntity;
import com.torreto.lexue.parent.model.ParentEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The micro-test's limits: 1 to 10 points, the question count, and the difficulty it is set at. */
@RunWith(RobolectricTestRunner.class)
public class MicroTestRulesTest {

    /**
     * Runs before every test, so the sign-in happens ahead of the activity launch in chapters().
     */
    @Before
    public void signIn() throws Exception {
        StudyDriver.signIn();
    }

    /**
     * Reads a view's text by id; it throws if the id resolves to nothing or to a view that is not
     * a TextView.
     */
    private static String text(HomeWorkIntelligentGroupQuestionActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void stepOneTakesOneToTenPoints() throws Exception {
        HomeWorkIntelligentGroupQuestionActivity host = chapters();
        // With nothing ticked, the next button is refused with a toast and the pager stays on page
        // 0.
        nextStep(host);
        assertEquals("您还没有选择知识点", toast());
        assertEquals(0, host.pager.getCurrentItem());

        // Builds a group of 11 ticked children with ids "1" to "11" and adds it straight to
        // host.entities, skipping the list UI, so step 1's check sees 11 points.
        ParentEntity many = new ParentEntity();
        many.setChilds(new ArrayList<ChildEntity>());
        for (int i = 1; i <= 11; i++) {
            ChildEntity point = new ChildEntity();
            point.setId(String.valueOf(i));
            point.setChecked(true);
            many.getChilds().add(point);
        }
        host.entities.add(many);
        nextStep(host);
        assertEquals("知识点不能超过10条", toast());
        assertEquals(0, host.pager.getCurrentItem());

        // Removing index 10 leaves exactly 10 points, the upper bound, so step 2 opens and its
        // count button starts at the point count, "10".
        many.getChilds().remove(10);
        nextStep(host);
        assertEquals(1, host.pager.getCurrentItem());
        assertEquals("10", text(host, R.id.choiceQuestionNumberBtn));
    }

    @Test
    public void theCountStaysAboveThePointsAndAtMostTen() throws Exception {
        HomeWorkIntelligentGroupQuestionActivity host = chapters();
        // Two chapters give two points, so step 2's count starts at "2", as
        // stepOneChoosesChaptersAndPoints also shows.
        check(host, "第二单元 表内乘法");
        check(host, "第三单元 时、分、秒");
        nextStep(host);
        // Lowering the count from its starting value of 2 is refused with a toast.
        host.findViewById(R.id.choiceQuestionMinusBtn).performClick();
        assertEquals("题数必须大于知识点数", toast());
        // Eight plus clicks take the count from 2 to 10. A ninth click is refused and the count
        // stays at 10.
        for (int i = 0; i < 8; i++) {
            host.findViewById(R.id.choiceQuestionPlusBtn).performClick();
        }
        assertEquals("10", text(host, R.id.choiceQuestionNumberBtn));
        host.findViewById(R.id.choiceQuestionPlusBtn).performClick();
        assertEquals("最多选择10道题", toast());
        // A minus click above the lower bound does take effect, so 10 becomes 9.
        host.findViewById(R.id.choiceQuestionMinusBtn).performClick();
        assertEquals("9", text(host, R.id.choiceQuestionNumberBtn));

        // The commit button was never pressed, so no questions exist; step 2 refuses to advance
        // and the pager stays on page 1.
        nextStep(host);
        assertEquals("您还没有选题", toast());
        assertEquals(1, host.pager.getCurrentItem());
    }

    @Test
    public void difficultyIsTheStarsUntilTheQuestionsAreChangedThenTheirAverage() throws Exception {
        HomeWorkIntelligentGroupQuestionActivity host = chapters();
        check(host, "第二单元 表内乘法");
        nextStep(host);
        // The fifth star image sets the difficulty to 5 before commit generates the questions.
        host.findViewById(R.id.choiceQuestionImage5).performClick();
        host.findViewById(R.id.choiceQuestionCommitLinear).performClick();
        assertTrue(showsQuestions(host, "表内乘法"));
        nextStep(host);
        // The questions are unchanged, so step 3 shows the star value 5 and one question.
        assertEquals("难度：5", text(host, R.id.textIntelligentFinishDiffcuty));
        assertEquals("题量：1", text(host, R.id.textIntelligentFinishCount));

        // Return leads back to step 2. There, cell 1 is the trailing cell after the single
        // question, and tapping it adds a similar question, so the grid grows from 2 cells to 3.
        host.findViewById(R.id.buttonNavigationReturn).performClick();
        tapCell(host, 1);
        assertTrue(until(() -> grid(host).getAdapter().getCount() == 3));
        nextStep(host);
        // After the change the difficulty shown is 3 rather than the star value 5, and the
        // question count covers both questions.
        assertEquals("难度：3", text(host, R.id.textIntelligentFinishDiffcuty));
        assertEquals("题量：2", text(host, R.id.textIntelligentFinishCount));
    }
}
