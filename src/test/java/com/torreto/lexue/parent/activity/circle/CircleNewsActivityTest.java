/*
 * Drives the feed's news header through to the news screen. The test signs in, opens the feed and
 * taps the header, then builds the news activity from the exact intent the feed started. Each step
 * depends on the one before it.
 */
package com.torreto.lexue.parent.activity.circle;

import static com.torreto.lexue.parent.archon.CircleDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J14: the news row of the feed and the news about my posts (likes and comments of others). */
@RunWith(RobolectricTestRunner.class)
public class CircleNewsActivityTest {

    @Test
    public void newsRowOpensTheNewsWhichOpenTheirPost() throws Exception {
        signIn();
        MainFragmentActivity main = openFeed();
        View newsRow = main.findViewById(R.id.layoutListHeaderCircleNews);
        assertTrue(texts(newsRow).contains("4条新消息"));
        main.findViewById(R.id.layoutListHeaderCircleNewsContent).performClick();
        assertEquals(View.GONE, newsRow.getVisibility());
        Intent open = started(main);

        final CircleNewsActivity news = Robolectric.buildActivity(CircleNewsActivity.class, open).setup().get();
        final ListView list = list(news);
        // Rows arrive after setup, so the test proceeds only once the adapter holds more than four
        // entries. The list model itself must then hold exactly four items.
        settle(() -> list.getAdapter().getCount() > 4);
        assertEquals(4, list(news).getProtoAdapter().size2());
        assertTrue(texts(row(list, 0)).startsWith("李老师|孩子们在课堂上也分享了|09月04日 21:00|"));
        assertTrue(texts(row(list, 1)).startsWith("小明妈妈|09月04日 20:20|"));
        list.performItemClick(row(list, 1), 1, 0);
        assertEquals(4, started(news).getIntExtra("EXTRA_ID", 0));
        // Once the news screen has been shown, the server's news count for id 1 is 0. The four
        // items announced by the header no longer count as new.
        assertEquals(0, ask("circle/news_overview", "id", "1").getAsJsonObject("value").get("count").getAsInt());
    }
}
