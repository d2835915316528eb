/*
 * Launches the message detail screen straight from a message parsed from JSON, with no list in
 * front, to check what it shows for join requests, full-score messages and deleted homework. Each
 * test signs in first so the screen's calls reach the stub server, then reads its texts, dialogs,
 * started intents or the store.
 */
package com.torreto.lexue.parent.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.homework.HomeworkDetailActivity;
import com.torreto.lexue.parent.activity.mainpage.MainScreen;
import com.torreto.lexue.parent.model.InformationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the message screen shows for each kind of message. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest extends MainScreen {

    /**
     * Parses the message with Gson and puts it in the intent under
     * MessageDetailActivity.extraInformation before launching the screen.
     */
    static Activity show(String json) throws Exception {
        InformationModel information = new Gson().fromJson(json, InformationModel.class);
        return AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra(MessageDetailActivity.extraInformation, information));
    }

    @Test
    public void decidedRequestsShowTheirOutcomeWithoutButtons() throws Exception {
        MainScreen.signIn();
        // typeStatus 1 shows the agreed outcome and hides the row of buttons; typeStatus 2 shows
        // the rejected outcome.
        Activity agreed = show("{\"id\":2,\"type\":155,\"typeId\":3,\"typeStatus\":1,\"title\":\"关联申请\"}");
        assertTrue(AppDriver.texts(agreed).contains("已通过"));
        assertEquals(View.GONE, agreed.findViewById(R.id.messageShowClickLinear).getVisibility());
        Activity rejected = show("{\"id\":2,\"type\":150,\"typeId\":3,\"typeStatus\":2,\"title\":\"关联申请\"}");
        assertTrue(AppDriver.texts(rejected).contains("已拒绝"));
    }

    @Test
    public void rejectingAPendingRequestTellsTheServer() throws Exception {
        MainScreen.signIn();
        // With typeStatus 0 the request is still open and the buttons are there; rejecting
        // finishes the screen with result code 777 and sets binding 3 to status 2.
        Activity screen = show("{\"id\":2,\"type\":155,\"typeId\":3,\"typeStatus\":0,\"title\":\"关联申请\"}");
        screen.findViewById(R.id.messageUnAgreeBtn).performClick();
        assertTrue(AppDriver.await(screen::isFinishing, 5000));
        assertEquals(777, shadowOf(screen).getResultCode());
        assertEquals(2, MainScreen.row("bindings", 3).get("status").getAsInt());
    }

    @Test
    public void fullScoreMessageLeadsToTheChildsHomework() throws Exception {
        MainScreen.signIn();
        // A full-score message opens its dialog right away; the detail button starts
        // HomeworkDetailActivity with typeId as EXTRA_ID, 2, and the sender's id as
        // EXTRA_STUDENT_ID, 11.
        Activity screen = show("{\"id\":6,\"type\":205,\"typeId\":2,\"title\":\"满分\",\"sender\":{\"id\":11,\"realName\":\"王小明\"}}");
        ShadowDialog.getLatestDialog().findViewById(R.id.fullScoreDetailBtn).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeworkDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("EXTRA_ID", 0));
        assertEquals(11, next.getIntExtra("EXTRA_STUDENT_ID", 0));
    }

    @Test
    public void deletedHomeworkMessageExplainsAndCloses() throws Exception {
        MainScreen.signIn();
        // For this homework message the screen says it was deleted and shows a dialog whose OK
        // button finishes the screen.
        Activity screen = show("{\"id\":7,\"type\":206,\"typeId\":2,\"title\":\"作业\",\"content\":\"c\",\"sender\":{\"id\":1,\"realName\":\"李静\"}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(screen).contains("已删除"));
        dialog.findViewById(R.id.dialogOk).performClick();
        assertTrue(screen.isFinishing());
    }
}
