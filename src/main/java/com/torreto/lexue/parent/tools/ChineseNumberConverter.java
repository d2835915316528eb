/*
 * Spells a non-negative whole number below a trillion in Chinese numerals. It splits the number
 * into four-digit groups from the 亿 group down, writes each group with sectionToChinese, and adds
 * the group unit and any 零 needed between groups; text that does not parse or is out of range
 * comes back as given.
 */
package com.torreto.lexue.parent.tools;

public class ChineseNumberConverter {

    private static final char[] DIGITS = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
    /**
     * The 0 entries mark the ones place and the lowest group, which carry no unit character.
     */
    private static final char[] UNITS = {0, '十', '百', '千'};
    private static final char[] SECTION_UNITS = {0, '万', '亿'};

    /**
     * Writes a whole number in Chinese numerals: "3" gives "三", "10" gives "十", "12" gives
     * "十二", "105" gives "一百零五", "20000" gives "二万". Text that is not a whole number below a
     * trillion comes back unchanged.
     */
    public static String toChinese(String number) {
        long value;
        try {
            value = Long.parseLong(number.trim());
        } catch (NumberFormatException e) {
            return number;
        }
        // The limit keeps the top group below 10000, so 亿 is the highest unit needed and each
        // group fits an int: 999999999999 gives a 亿 group of 9999.
        if (value < 0 || value >= 1000000000000L) {
            return number;
        }
        if (value == 0) {
            return String.valueOf(DIGITS[0]);
        }
        StringBuilder result = new StringBuilder();
        boolean zeroPending = false;
        for (int section = SECTION_UNITS.length - 1; section >= 0; section--) {
            int part = (int) (value / pow10000(section) % 10000);
            if (part == 0) {
                // A zero group sets a pending 零 only once something has been written; trailing
                // zero groups add nothing, since the 零 is written only before a later non-zero
                // group.
                zeroPending = result.length() > 0;
                continue;
            }
            // A 零 also goes before a group below 1000 that follows written text: 10500 gives 一万
            // then 零五百.
            if (result.length() > 0 && (zeroPending || part < 1000)) {
                result.append(DIGITS[0]);
            }
            result.append(sectionToChinese(part));
            if (SECTION_UNITS[section] != 0) {
                result.append(SECTION_UNITS[section]);
            }
            zeroPending = false;
        }
        // "一十" at the very start is said "十": 10 to 19.
        if (result.length() > 1 && result.charAt(0) == DIGITS[1] && result.charAt(1) == UNITS[1]) {
            result.deleteCharAt(0);
        }
        return result.toString();
    }

    /**
     * 1 to 9999 without leading zero: 105 gives "一百零五", 1010 gives "一千零一十".
     */
    private static String sectionToChinese(int part) {
        StringBuilder text = new StringBuilder();
        boolean zeroPending = false;
        for (int unit = UNITS.length - 1; unit >= 0; unit--) {
            int digit = part / pow10(unit) % 10;
            if (digit == 0) {
                // As in toChinese, a zero counts only after a written digit and is dropped at the
                // end, so 1200 gives 一千二百.
                zeroPending = text.length() > 0;
                continue;
            }
            if (zeroPending) {
                text.append(DIGITS[0]);
                zeroPending = false;
            }
            text.append(DIGITS[digit]);
            if (UNITS[unit] != 0) {
                text.append(UNITS[unit]);
            }
        }
        return text.toString();
    }

    private static int pow10(int n) {
        int result = 1;
        for (int i = 0; i < n; i++) {
            result *= 10;
        }
        return result;
    }

    private static long pow10000(int n) {
        long result = 1;
        for (int i = 0; i < n; i++) {
            result *= 10000;
        }
        return result;
    }
}
