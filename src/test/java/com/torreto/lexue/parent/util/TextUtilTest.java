package com.torreto.lexue.parent.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The dates the lists show, from the server's "yyyy-MM-dd HH:mm:ss": month-day with time (news,
 * vote deadline, homework card), month-day (homework), and day plus Chinese month (homework and
 * notice rows).
 */
@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {

    @Test
    public void serverDatesAsTheListsShowThem() {
        assertEquals("09月05日 08:30", TextUtil.toMonthDayTime("2024-09-05 08:30:00"));
        assertEquals("12月31日 23:59", TextUtil.toMonthDayTime("2024-12-31 23:59:59"));
        assertEquals("09月02日", TextUtil.toMonthDay("2024-09-02 17:00:00"));

        Calendar date = TextUtil.parseCalendar("2024-09-03 09:00:00");
        assertEquals(3, date.get(Calendar.DAY_OF_MONTH));
        assertEquals("九月", TextUtil.getChineseMonth(date.get(Calendar.MONTH)));
        assertEquals("一月", TextUtil.getChineseMonth(TextUtil.parseCalendar("2025-01-01 00:00:00").get(Calendar.MONTH)));
        assertEquals(9, date.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void datesNotInTheServersFormShowNothing() {
        assertEquals("", TextUtil.toMonthDayTime(null));
        assertEquals("", TextUtil.toMonthDayTime("2024-09-05"));
        assertEquals("", TextUtil.toMonthDay(""));
        assertNull(TextUtil.parseCalendar("9月5日"));
        assertEquals("", TextUtil.getChineseMonth(12));
    }
}
