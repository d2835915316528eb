/*
 * Checks binding a child through Robolectric against the test server. search types a Lexue number
 * into the visiting-card screen, presses OK and waits for the result frame. The tests then read
 * the join button and follow it into UserCallActivity. They submit a request there, which leads to
 * UserPenddingAuditActivity and from there to MainFragmentActivity. Each step is reached through
 * UserSteps helpers and awaited with AppDriver.await.
 */
package com.torreto.lexue.parent.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.UserSteps;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;
import com.torreto.lexue.parent.application.TeacherSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Binding a child: the card found by its Lexue number (J6), the relation and the request, the pending audit (J7). */
@RunWith(RobolectricTestRunner.class)
public class ChildBindingTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test begins with AppDriver.server called and a signed-in
        // session; the searches and requests below depend on both.
        AppDriver.server();
        AppDriver.signIn();
    }

    /**
     * Opens a new card screen on each call, so two searches give two separate activities. The test
     * fails at assertTrue if the result frame is not visible within 5000 ms.
     */
    private static UserVisitingCardPageActivity search(String number) throws Exception {
        UserVisitingCardPageActivity card = (UserVisitingCardPageActivity) UserSteps.open(UserVisitingCardPageActivity.class);
        UserSteps.type(card, R.id.visitingCardSearchEditText, number);
        UserSteps.click(card, R.id.visitingCardSearchOkBtn);
        assertTrue(AppDriver.await(() -> card.resultFrame.getVisibility() == View.VISIBLE, 5000));
        return card;
    }

    @Test
    public void findACardByNumberAndAskToBind() throws Exception {
        // The first number is expected to be a child already linked to the signed-in parent, so
        // its button shows the linked text and is disabled.
        UserVisitingCardPageActivity own = search("200011");
        assertEquals("已关联孩子", own.joinButton.getText().toString());
        assertFalse(own.joinButton.isEnabled());

        // A second number gives a card that can still be joined; once a result shows, the search
        // layout is gone.
        UserVisitingCardPageActivity card = search("200012");
        assertEquals("姓名：张小红", card.classNameView.getText().toString());
        assertEquals(View.GONE, card.searchLayout.getVisibility());
        assertTrue(card.joinButton.isEnabled());
        card.joinButton.performClick();
        // A card reached by typing hands student id 12 and call type 1 to the call screen.
        UserCallActivity call = UserSteps.next(card, UserCallActivity.class);
        assertEquals(12, call.studentId);
        assertEquals(1, call.callType);
    }

    @Test
    public void aScannedNumberShowsItsCardAtOnce() throws Exception {
        // The CLASS_NUMBER extra skips typing and pressing OK; the screen looks up the number
        // itself.
        UserVisitingCardPageActivity card = (UserVisitingCardPageActivity) UserSteps.open(UserVisitingCardPageActivity.class,
                new Intent().putExtra("CLASS_NUMBER", "200012"));
        // the result frame is shown from the start here; the card is in once it has a number
        assertTrue(AppDriver.await(() -> card.resultFrame.getVisibility() == View.VISIBLE && card.idView.length() > 0, 5000));
        assertEquals(View.GONE, card.searchLayout.getVisibility());
        assertEquals("200012", card.idView.getText().toString());
        card.joinButton.performClick();
        // This path gives call type 2, against 1 when the number was typed in the test above.
        assertEquals(2, UserSteps.next(card, UserCallActivity.class).callType);
    }

    @Test
    public void requestTheBindingThenAwaitTheAudit() throws Exception {
        // Opens the request screen directly with the STUDENT_ID and TYPE extras that the typed
        // card passed in the first test.
        UserCallActivity call = (UserCallActivity) UserSteps.open(UserCallActivity.class,
                new Intent().putExtra("STUDENT_ID", 12).putExtra("TYPE", 1));
        // Checking the second relation box is expected to fill the message field with that
        // relation's text.
        call.messageCheckBox2.setChecked(true);
        assertEquals("妈妈", call.parentMessageEdit.getText().toString());
        UserSteps.click(call, R.id.teacherCommit);
        UserPenddingAuditActivity audit = UserSteps.next(call, UserPenddingAuditActivity.class);
        // A fresh search for the same number after submitting shows the applied text, so the
        // request reached the server.
        assertEquals("已申请", search("200012").joinButton.getText().toString());

        // onKeyDown returning true while the activity is not finishing means Back is swallowed on
        // the audit screen. The way out tested is auditCommit, which leads to the main screen with
        // the session still logged in.
        assertTrue(audit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(audit.isFinishing());
        UserSteps.click(audit, R.id.auditCommit);
        UserSteps.next(audit, MainFragmentActivity.class);
        assertTrue(TeacherSession.isLoggedIn());
    }
}
