/*
 * Feeds the points screen hand-made point lists and checks the sentences and status it derives
 * from them. points turns short "id:name:ability:class" strings into a JSON array, parses it with
 * Gson into PointModel objects and launches the screen with them and a mode, as the detail opens
 * it. Mode 0 is used for a homework and mode 1 for a micro-test. The expected texts follow from 60
 * as the mastery line and from each ability compared with its class value.
 */
package com.torreto.lexue.parent.activity.homework;

import static com.torreto.lexue.parent.activity.StudyDriver.intent;
import static com.torreto.lexue.parent.activity.StudyDriver.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.StudyDriver;
import com.torreto.lexue.parent.model.PointModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** How the points screen judges a result: mastered from 60 up, and the wording against the class. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkPointActivityTest {

    @Before
    public void signIn() throws Exception {
        StudyDriver.signIn();
    }

    /** The screen as the detail opens it, with points given as "id:name:ability:class". */
    private static Activity points(int mode, String... points) throws Exception {
        StringBuilder json = new StringBuilder("[");
        for (String point : points) {
            String[] p = point.split(":");
            // The buffer starts as "[", so a length above 1 means an element is already written
            // and a comma must come first.
            json.append(json.length() > 1 ? "," : "").append(String.format("{id:%s,name:'%s',abilityUpdate:%s,abilityClass:%s}",
                    p[0], p[1], p[2], p[3]));
        }
        ArrayList<PointModel> models = new Gson().fromJson(json.append("]").toString(),
                new TypeToken<ArrayList<PointModel>>() { }.getType());
        Activity screen = AppDriver.launch(intent(HomeworkPointActivity.class).putExtra("EXTRA_MODEL", models).putExtra("EXTRA_MODE", mode));
        assertTrue(shows(screen, "本次作业发现"));
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void sixtyIsMasteredAndEachPointIsJudgedAgainstTheClassOnce() throws Exception {
        // Point 1 is given twice, yet the counts cover four distinct points: 80 and 60 are
        // mastered, 59 and 40 are weak.
        Activity screen = points(0, "1:乘法:80:60", "2:加法:60:70", "1:乘法:80:60", "3:减法:59:50", "4:除法:40:80");
        assertEquals("本次作业发现2个已掌握的知识点，2个薄弱知识点。", text(screen, R.id.textHomeworkPointFind));
        // Points are numbered by ability, highest first. 80 against a class 60 is (80 − 60) / 60 ≈
        // 33% above, while 60 under a class 70 counts as only basically mastered, with no
        // percentage.
        assertEquals("知识点1掌握得很好，高于班级平均33%；知识点2基本掌握。", text(screen, R.id.textHomeworkPointAbilityHigh));
        // 59 over a class 50 gets no percentage. 40 against a class 80 is (80 − 40) / 80 = 50%
        // below.
        assertEquals("知识点1还需加强；知识点2还需加强，低于班级平均50%。", text(screen, R.id.textHomeworkPointAbilityLow));
        // Any weak point sets the status to the needs-strengthening text.
        assertEquals("待加强", text(screen, R.id.textHomeworkPointStatus));
        LinearLayout high = (LinearLayout) screen.findViewById(R.id.layoutHomeworkPointAbilityHigh);
        // The two mastered names sit at positions 1 and 2, with the repeated point 1 appearing
        // once.
        assertEquals(3, high.getChildCount());
        assertEquals("乘法", ((TextView) high.getChildAt(1).findViewById(R.id.textListItemHomeworkPointName)).getText().toString());
        assertEquals("加法", ((TextView) high.getChildAt(2).findViewById(R.id.textListItemHomeworkPointName)).getText().toString());
    }

    @Test
    public void aMicroTestShowsNoClassAndAllMasteredHidesTheWeakPart() throws Exception {
        // In mode 1, with both abilities at 60 or above, the weak part is hidden and the status
        // reads mastered.
        Activity screen = points(1, "1:乘法:75:90", "2:加法:100:0");
        assertEquals("本次作业发现2个已掌握的知识点。", text(screen, R.id.textHomeworkPointFind));
        assertEquals("知识点1掌握得很好，高于班级平均100%；知识点2掌握得很好。", text(screen, R.id.textHomeworkPointAbilityHigh));
        assertEquals("已掌握", text(screen, R.id.textHomeworkPointStatus));
        assertEquals(View.GONE, screen.findViewById(R.id.layoutHomeworkPointLow).getVisibility());
        LinearLayout high = (LinearLayout) screen.findViewById(R.id.layoutHomeworkPointAbilityHigh);
        assertEquals(2, high.getChildCount());
        // In mode 1 the point row's class progress bar is hidden.
        assertEquals(View.GONE, high.getChildAt(0).findViewById(R.id.progressListItemHomeworkPointClass).getVisibility());
    }
}
