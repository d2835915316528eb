/*
 * Checks where each of the plus menu's three grid items leads. Each test signs in, builds the
 * menu, clicks one grid position and reads the intent the menu starts. Position 0 opens the
 * bookshelves at book id 1 and index 5. Position 1 opens the analysis screen for student 11 in
 * class 1. Position 2 opens the post creation screen with source 0.
 */
package com.torreto.lexue.parent.activity.plusmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.analysis.AnalysisLearningSituationAnalysisActivity;
import com.torreto.lexue.parent.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.parent.activity.homework.HomeWorkBookshelvesActivity;
import com.torreto.lexue.parent.activity.mainpage.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plus menu's three items. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest extends MainScreen {

    /**
     * The position is the grid index being clicked. It returns the first intent the menu starts
     * within 5000 ms, so the menu's own work can finish before the intent is read.
     */
    static Intent choose(int position) throws Exception {
        MainScreen.signIn();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // started from the main screen, so not the root of its task
        shadowOf(menu).setIsTaskRoot(false);
        shadowOf((GridView) menu.findViewById(R.id.gridMenu)).performItemClick(position);
        return AppDriver.awaitStarted(menu, 5000);
    }

    @Test
    public void microTestWithNoBookChosenOpensTheShelvesAtTheClassBook() throws Exception {
        Intent next = choose(0);
        assertEquals(HomeWorkBookshelvesActivity.class.getName(), next.getComponent().getClassName());
        // No parent book row is added here, so the shelves open at book id 1 and index 5.
        // MenuRulesTest shows that a matching parent book row skips the shelves.
        assertEquals(1, next.getIntExtra("BOOK_ID", 0));
        assertEquals(5, next.getIntExtra("BOOK_INDEX", 0));
    }

    @Test
    public void analysisOpensForTheChildAndClass() throws Exception {
        Intent next = choose(1);
        assertEquals(AnalysisLearningSituationAnalysisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("EXTRA_STUDENT_ID", 0));
        // 11 and 1 are the child and class of the account set up by signIn.
        assertEquals(1, next.getIntExtra("EXTRA_CLASS_ID", 0));
    }

    @Test
    public void classPassOpensThePostCreateScreen() throws Exception {
        Intent next = choose(2);
        assertEquals(CirclePostCreateActivity.class.getName(), next.getComponent().getClassName());
        // The default is -1, so a missing extra fails instead of passing as 0.
        assertEquals(0, next.getIntExtra("EXTRA_SOURCE", -1));
    }
}
