/*
 * Drives poll 2 through its rules. Submitting with nothing chosen raises a toast and stores no
 * vote. Tapping two options and then submitting stores only the later one, and the back key then
 * leaves with result code 567. When the notice row is marked closed before opening, the screen
 * shows the closed-poll text and hides the submit area. Both tests open the poll the same way
 * through openPoll.
 */
package com.torreto.lexue.parent.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.mainpage.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A poll's rules: a choice is needed, one choice replaces another, a closed poll only shows results. */
@RunWith(RobolectricTestRunner.class)
public class VoteRulesTest extends MainScreen {

    /**
     * Launches the vote screen for poll id 2 and waits up to 5000 ms for an option label, so
     * callers only tap once the options have loaded.
     */
    static VoteViewActivity openPoll() throws Exception {
        final VoteViewActivity view = (VoteViewActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(),
                VoteViewActivity.class).putExtra(VoteViewActivity.EXTRA_ID_KEY, 2));
        assertTrue(AppDriver.await(() -> AppDriver.texts(view).contains("周四下午"), 5000));
        return view;
    }

    @Test
    public void submitNeedsAChoiceAndASingleChoiceReplacesTheLast() throws Exception {
        MainScreen.signIn();
        VoteViewActivity view = openPoll();
        view.findViewById(R.id.buttonVoteViewSubmit).performClick();
        // Lets 100 ms pass so the toast is posted before its text is read.
        AppDriver.idleFor(100);
        assertEquals("至少选择1项", ShadowToast.getTextOfLatestToast().trim());
        assertEquals(0, MainScreen.rows("votes").size());

        // The first tap picks option id 2 and the second picks id 3. The row written below holds
        // only "[3]", so a new choice replaces the old one instead of adding to it.
        MainScreen.tap(view, "周四下午");
        MainScreen.tap(view, "周五上午");
        view.findViewById(R.id.buttonVoteViewSubmit).performClick();
        assertTrue(AppDriver.await(() -> MainScreen.rows("votes").size() == 1, 5000));
        assertEquals("[3]", MainScreen.rows("votes").get(0).get("optionIds").toString());

        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After a vote, the back key makes the screen finish with result code 567.
        assertEquals(567, shadowOf(view).getResultCode());
    }

    @Test
    public void closedPollShowsOnlyItsResults() throws Exception {
        MainScreen.signIn();
        // Status 1 on notice row 2 marks the poll closed in the stub data. It is set before
        // openPoll so that the screen's load reads it.
        MainScreen.row("notices", 2).addProperty("status", 1);
        VoteViewActivity view = openPoll();
        assertTrue(AppDriver.texts(view).contains("投票已截止"));
        assertEquals(View.GONE, view.findViewById(R.id.layoutVoteViewSubmit).getVisibility());
    }
}
