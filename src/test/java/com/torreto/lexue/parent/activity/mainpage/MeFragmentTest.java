/*
 * Checks the Me page of the main screen: the parent and children it shows, the entries that start
 * other screens, the cell for binding a child, and unbinding the only child. openChildren and cell
 * are also used by MainScreenRulesTest, so a change to how they reach the grid touches those tests
 * as well.
 */
package com.torreto.lexue.parent.activity.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.circle.CircleMyAlbumActivity;
import com.torreto.lexue.parent.activity.system.SystemSettingActivity;
import com.torreto.lexue.parent.activity.user.UserSelectMethodActivity;
import com.torreto.lexue.parent.activity.user.UserSettingActivity;
import com.torreto.lexue.parent.application.TeacherSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Me page of the main screen: the parent, the children grid and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends MainScreen {

    /**
     * Picks the Me tab and waits for more than one grid child: the cell for binding a child is
     * there even with no children, as the unbinding test shows, so a second cell means a child has
     * arrived.
     */
    static GridView openChildren(MainFragmentActivity activity) throws Exception {
        activity.findViewById(R.id.acMeLinear).performClick();
        final MeFragment page = MainScreen.page(activity, MeFragment.class);
        final GridView grid = (GridView) page.getView().findViewById(R.id.meGridview);
        assertTrue(AppDriver.await(() -> grid.getChildCount() > 1, 5000));
        MainScreen.settle(); // the children the class circle loads on their arrival
        return grid;
    }

    /**
     * Returns the inner layout of a grid cell, the view the tests click and long-click; position
     * counts the grid's laid-out children, as getChildAt does.
     */
    static View cell(GridView grid, int position) {
        return grid.getChildAt(position).findViewById(R.id.meGridAdapterLinear);
    }

    @Test
    public void meShowsTheParentTheChildrenAndTheEntries() throws Exception {
        MainFragmentActivity activity = MainScreen.open();
        openChildren(activity);
        assertTrue(AppDriver.texts(activity).containsAll(java.util.Arrays.asList("王建国", "王小明", "关联孩子")));

        // Parallel arrays: clicking the entry at each index must start the screen at the same
        // index, read from the next started activity.
        int[] entries = {R.id.mePersonSetLinear, R.id.meSetLinear, R.id.mePhotoLinear};
        Class<?>[] screens = {UserSettingActivity.class, SystemSettingActivity.class, CircleMyAlbumActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void lastCellOpensBindingAChild() throws Exception {
        MainFragmentActivity activity = MainScreen.open();
        GridView grid = openChildren(activity);
        // Cell 0 is the child and starts no screen, while cell 1, the last cell, starts
        // UserSelectMethodActivity.
        cell(grid, 0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        cell(grid, 1).performClick();
        assertEquals(UserSelectMethodActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unbindingTheOnlyChildEmptiesTheGridAndTheCircleTitle() throws Exception {
        final MainFragmentActivity activity = MainScreen.open();
        final GridView grid = openChildren(activity);
        // The long click asks for confirmation with a title naming the child.
        cell(grid, 0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定解除与王小明的关联关系么？", ((TextView) dialog.findViewById(R.id.titileTv)).getText().toString());

        // Confirming removes binding 1 from the store, leaves only the binding cell, resets the
        // current student to 0 and puts the plain circle title back.
        dialog.findViewById(R.id.dialogOk).performClick();
        assertTrue(AppDriver.await(() -> grid.getChildCount() == 1, 5000));
        assertNull(MainScreen.row("bindings", 1));
        assertEquals(0, TeacherSession.currentStudentId);
        assertEquals("班级圈", activity.hintText.getText().toString());
    }
}
