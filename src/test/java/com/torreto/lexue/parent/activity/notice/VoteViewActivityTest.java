/*
 * Covers one successful vote. It signs in, opens poll 2, taps one option and submits. It then
 * checks that the stub server holds a single vote row for student 11 with option id 2. Once the
 * vote is in, the submit area stops being visible and the option row shows that it was chosen and
 * has one vote.
 */
package com.torreto.lexue.parent.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.mainpage.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Voting in a poll. */
@RunWith(RobolectricTestRunner.class)
public class VoteViewActivityTest extends MainScreen {

    @Test
    public void pickingAnOptionAndSubmittingLeavesTheVoteWithTheServer() throws Exception {
        MainScreen.signIn();
        final VoteViewActivity view = (VoteViewActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(),
                VoteViewActivity.class).putExtra(VoteViewActivity.EXTRA_ID_KEY, 2));
        assertTrue(AppDriver.await(() -> AppDriver.texts(view).contains("周四下午"), 5000));
        MainScreen.tap(view, "周四下午");
        view.findViewById(R.id.buttonVoteViewSubmit).performClick();

        // Submission is asynchronous, so the test polls until exactly one vote row exists instead
        // of reading the list at once.
        assertTrue(AppDriver.await(() -> MainScreen.rows("votes").size() == 1, 5000));
        JsonObject vote = MainScreen.rows("votes").get(0);
        // 11 is the student id the signed-in account sends with its vote.
        assertEquals(11, vote.get("studentId").getAsInt());
        assertEquals("[2]", vote.get("optionIds").toString());
        final View submit = view.findViewById(R.id.layoutVoteViewSubmit);
        assertTrue(AppDriver.await(() -> submit.getVisibility() != View.VISIBLE, 5000));
        // The texts list prints with ", " between entries. This checks that the option label, its
        // chosen mark, the count 1 and the vote unit appear next to each other in that order.
        assertTrue(AppDriver.texts(view).toString().contains("周四下午, 已选, 1, 票"));
    }
}
