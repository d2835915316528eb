/*
 * Covers the two cases in which the plus menu's micro-test item does not open the bookshelves. If
 * the child already has a parent book row with the class's book id 1 and index 5, the item goes
 * straight to the questions screen at index 5. If two exam homework rows dated today already exist
 * for student 11, it shows a limit toast and the menu stays open. Each test signs in and seeds the
 * stub rows before tapping.
 */
package com.torreto.lexue.parent.activity.plusmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonParser;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.homework.HomeWorkIntelligentGroupQuestionActivity;
import com.torreto.lexue.parent.activity.mainpage.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** When the plus menu's micro-test goes straight to the questions, and when it refuses. */
@RunWith(RobolectricTestRunner.class)
public class MenuRulesTest extends MainScreen {

    /**
     * Unlike choose in MenuActivityTest, this does not sign in or wait for a started intent. Each
     * test seeds its data first and then checks either an intent or a toast. The menu is marked as
     * not the task root, as when it is opened from the main screen.
     */
    static MenuActivity tapMicroTest() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(menu).setIsTaskRoot(false);
        shadowOf((GridView) menu.findViewById(R.id.gridMenu)).performItemClick(0);
        return menu;
    }

    @Test
    public void bookChosenAsTheClassReadsItGoesStraightToTheQuestions() throws Exception {
        MainScreen.signIn();
        // This row repeats the class's book id 1 and index 5 for student 11 in class 1. That match
        // is what sends the micro-test straight to the questions screen.
        MainScreen.rows("parentBooks").add(JsonParser.parseString("{\"id\":1,\"studentId\":11,\"classId\":1,\"subject\":1,"
                + "\"bookId\":1,\"bookIndex\":5,\"bookProgress\":0}").getAsJsonObject());
        MenuActivity menu = tapMicroTest();
        Intent next = AppDriver.awaitStarted(menu, 5000);
        assertEquals(HomeWorkIntelligentGroupQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("BOOK_INDEX", 0));
    }

    @Test
    public void twoMicroTestsTodayAreTheLimit() throws Exception {
        MainScreen.signIn();
        // Stamps the rows with the current time, in the same yyyy-MM-dd HH:mm:ss form the stub
        // data uses, so both exams count as given today.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Ids 4 and 5 add exactly two exams, the count that the limit toast reports.
        for (int id = 4; id <= 5; id++) {
            MainScreen.rows("homework").add(JsonParser.parseString("{\"id\":" + id + ",\"kind\":\"exam\",\"studentId\":11,"
                    + "\"creatorId\":2,\"name\":\"微测\",\"subject\":1,\"date\":\"" + now + "\",\"questionIds\":[1]}").getAsJsonObject());
        }
        final MenuActivity menu = tapMicroTest();
        // The await result is ignored; the next assertion fails anyway if no toast appeared.
        AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("该学生今天已留过2次微测，休息一下吧！", ShadowToast.getTextOfLatestToast().trim());
        // The refusal leaves the menu open instead of finishing it.
        assertFalse(menu.isFinishing());
    }
}
