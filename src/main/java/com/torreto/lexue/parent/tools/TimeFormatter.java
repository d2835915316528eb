/*
 * Formats a duration in seconds in three ways: as text with Chinese unit characters, as text with
 * minute and second marks, or as a list of parts. Each form turns zero or negative input into 0
 * and shows values under 60 as plain seconds. Larger values are split into whole minutes and
 * remaining seconds, each padded to two digits.
 */
package com.torreto.lexue.parent.tools;

import java.util.ArrayList;
import java.util.List;

public class TimeFormatter {

    public static String formatDuration(int duration) {
        String str;
        if (duration <= 0) {
            str = "0秒";
        } else {
            if (duration < 60) {
                str = duration + "秒";
            } else {
                // Minutes are not rolled into hours: 3725 gives 62 minutes and 5 seconds, printed
                // 62分05秒, and 125 gives 02分05秒.
                int minute = duration / 60;
                int second = duration % 60;
                str = padTwoDigits(minute) + "分" + padTwoDigits(second) + "秒";
            }
        }
        return str;
    }

    /**
     * Adds a leading zero only for 0 through 9: 7 gives "07", 12 gives "12", and a negative value
     * such as -3 is returned as "-3".
     */
    public static String padTwoDigits(int minute) {
        if (minute >= 0 && minute < 10) {
            return "0" + minute;
        } else {
            return "" + minute;
        }
    }

    public static String formatDurationShort(int duration) {
        String str;
        if (duration <= 0) {
            str = "0\"";
        } else {
            if (duration < 60) {
                str = duration + "\"";
            } else {
                int minute = duration / 60;
                int second = duration % 60;
                str = padTwoDigits(minute) + "'" + padTwoDigits(second) + "\"";
            }
        }
        return str;
    }

    /**
     * The list has one element below 60 seconds and two (minutes, then seconds) otherwise, so
     * callers must check its size: 45 gives [45], 125 gives [02, 05].
     */
    public static List<String> toDurationParts(int duration) {
        List<String> parts = new ArrayList<String>();
        if (duration <= 0) {
            parts.add("0");
        } else {
            if (duration < 60) {
                parts.add(duration + "");
            } else {
                int minute = duration / 60;
                int second = duration % 60;
                parts.add(padTwoDigits(minute));
                parts.add(padTwoDigits(second));
            }
        }
        return parts;
    }
}
