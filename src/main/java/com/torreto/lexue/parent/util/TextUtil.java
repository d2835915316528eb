/*
 * Stateless static helpers for text work in the app: comparing dotted version strings, formatting
 * and parsing dates in the "yyyy-MM-dd HH:mm:ss" layout, Base64 and SHA-1 encoding, and turning
 * second counts into readable durations. It also URL-encodes text up to a length cap, toggles
 * password display on an EditText, and provides an input filter that reports overflowing input.
 * Most helpers catch their own failures and return an empty string, or null for parseCalendar,
 * instead of throwing.
 */
package com.torreto.lexue.parent.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TextUtil {

    /**
     * 版本号比较
     *
     * @param newVer 新版本号
     * @param oldVer 旧版本号
     * @return 当新版本号高于旧版本号，返回true; 否则返回false
     */
    public static boolean isNewerVersion(String newVer, String oldVer) {
        // Equal strings (ignoring case) or a null on either side never count as newer.
        if (oldVer == null || newVer == null || oldVer.equalsIgnoreCase(newVer)) {
            return false;
        }
        String[] oldSplit = oldVer.split("\\.");
        String[] newSplit = newVer.split("\\.");
        int oldVerLen = oldSplit.length;
        int newVerLen = newSplit.length;
        // The shorter version is padded with zeros, so "1.2" against "1.2.1" compares 1=1, then
        // 2=2, then 0<1, and returns true.
        int len = Math.max(oldVerLen, newVerLen);
        for (int i = 0; i < len; i++) {
            int oldNum = 0, newNum = 0;
            try {
                oldNum = (i < oldVerLen) ? Integer.valueOf(oldSplit[i]) : 0;
                newNum = (i < newVerLen) ? Integer.valueOf(newSplit[i]) : 0;
            } catch (NumberFormatException e) {
                // Any non-numeric segment, such as "2a", makes the whole comparison false rather
                // than throwing.
                return false;
            }
            // The first differing segment decides, and it is compared as a number, so "1.10" beats
            // "1.9" because 10 > 9.
            if (oldNum < newNum) {
                return true;
            } else if (oldNum > newNum) {
                return false;
            }
        }
        // All segments are equal after padding, for example "1.0" against "1".
        return false;
    }

    /**
     * 获取当前时间字串
     *
     * @return 返回当前的时间字符串
     */
    public static String getCurrentTimestamp() {
        // The pattern has no separators, so the result is a compact run of digits; a new formatter
        // is built on every call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSS", Locale.getDefault());
        Date now = new Date();
        return sdf.format(now);
    }

    /**
     * 将时间转为格式化的时间
     */
    public static String formatDateTime(Date time) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(time);
    }

    /**
     * 字符串中显示月、日、时间
     *
     * @param formatTime 格式化的时间
     * @return 例如12月12日 20:00
     */
    public static String toMonthDayTime(String formatTime) {
        String dateStr = "";
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // The input must match "yyyy-MM-dd HH:mm:ss". A null or malformed value falls through
            // to the catch, and the empty string is returned.
            Date time = format.parse(formatTime);
            format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
            dateStr = format.format(time);
        } catch (Exception ignored) {
        }
        return dateStr;
    }

    /**
     * 字符串中显示月、日
     *
     * @param formatTime 格式化的时间
     * @return 例如12月12日
     */
    public static String toMonthDay(String formatTime) {
        String dateStr = "";
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date time = format.parse(formatTime);
            format = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            dateStr = format.format(time);
        } catch (Exception ignored) {
        }
        return dateStr;
    }

    /**
     * 将格式化的时间串转为日期对象
     *
     * @param formatTime 格式化的时间
     * @return Calendar对象
     */
    public static Calendar parseCalendar(String formatTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // A null Calendar signals a parse failure, so callers must check the result before
            // using it.
            Date date = format.parse(formatTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * BASE64编码
     *
     * @param source 需要编码的字符串
     * @return 返回基于Base64编码的字符串
     */
    public static String base64Encode(String source) {
        if (source != null) {
            try {
                // Bytes come from the platform default charset. Base64.DEFAULT wraps long output
                // and ends it with a newline.
                return Base64.encodeToString(source.getBytes(), Base64.DEFAULT);
            } catch (OutOfMemoryError ignored) {
            }
        }
        return "";
    }

    /**
     * BASE64解码
     *
     * @param source 需要解码的字符串
     * @return 返回解码后的字符串
     */
    public static String base64Decode(String source) {
        String result = "";
        try {
            // Decoded bytes are read back with the default charset. Null or invalid Base64 leaves
            // the result as "".
            result = new String(Base64.decode(source, Base64.DEFAULT));
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * SHA-1编码
     *
     * @param source 需要编码的字符串
     * @return 返回SHA-1编码的字符串
     */
    public static String sha1(String source) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(source.getBytes("utf-8"), 0, source.length());
            // A SHA-1 digest is 20 bytes, so a successful result is 40 lowercase hex characters.
            result = bytesToHex(md.digest());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
        }
        return result;
    }

    private static String bytesToHex (byte[] bytes){
        StringBuffer md5BytesString = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking maps the signed byte to 0..255, so -1 becomes 255 and then "ff".
            int tmp = bytes[i] & 0xFF;
            // Values up to 15 get a leading zero so that every byte takes two characters: 10
            // becomes "0a".
            if (tmp <= 0xF) {
                md5BytesString.append("0" + Integer.toHexString(tmp));
            } else {
                md5BytesString.append(Integer.toHexString(tmp));
            }
        }
        return md5BytesString.toString();
    }

    /**
     * 将秒转成MM:ss(如：08:25)格式
     *
     * @param progress 总秒数
     */
    public static String formatMinutesSeconds(int progress) {
        // For example, 505 gives 8 minutes and 25 seconds, shown as "08:25". Minutes are not
        // capped, so 3700 gives "61:40".
        int min = progress / 60;
        int sec = progress % 60;

        return String.format(Locale.getDefault(), "%01$02d:%2$02d", min, sec);
    }

    /**
     * 将月份转为汉字表示
     *
     * @param month 月份
     * @return 返回汉字 - e.g. "一月"
     */
    public static String getChineseMonth(int month) {
        String[] chMonths = {"一月", "二月", "三月", "四月", "五月", "六月",
                "七月", "八月", "九月", "十月", "十一", "十二"};
        // The index is zero-based: 0 gives the first entry, 11 the last, and 12 or more gives "".
        if (month < chMonths.length) {
            return chMonths[month];
        } else {
            return "";
        }
    }

    /**
     * 将秒数转为"X时X分X秒"格式
     */
    public static String formatDurationChinese(int duration) {
        // For example, 3725 gives sec 5 and minute 62, which then splits into hour 1 and minute 2,
        // so the result is "1时2分5秒".
        int sec = duration % 60, minute = (duration / 60), hour = 0;
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        StringBuilder builder = new StringBuilder();
        if (hour > 0) builder.append(hour).append("时");
        // Minutes are shown whenever hours are, so 3605 gives "1时0分5秒". Under a minute only
        // seconds appear, so 45 gives "45秒".
        if (minute > 0 || builder.length() > 0) builder.append(minute).append("分");
        builder.append(sec).append("秒");
        return builder.toString();
    }

    /**
     * URL编码并截取到最大长度
     */
    public static String urlEncode(String string, String charsetName, int maxLength) {
        // Null or empty input, or an unsupported charset name, returns "".
        if (!TextUtils.isEmpty(string)) {
            try {
                String body = URLEncoder.encode(string, charsetName);
                // The cap applies to the encoded text, so each %XX escape counts as three
                // characters.
                if (body.length() > maxLength) {
                    body = body.substring(0, maxLength);
                    int pct = body.lastIndexOf('%');
                    // If the cut splits an escape, the partial escape is dropped. For example,
                    // "a%E4%B8" capped at 3 becomes "a%E", whose '%' sits at index 1 > 0, so the
                    // result is "a".
                    if (pct >= 0 && pct > body.length() - 3) {
                        body = body.substring(0, pct);
                    }
                }
                return body;
            } catch (Exception ignore) {
            }
        }
        return "";
    }

    /**
     * 切换密码明文/密文显示，并将光标移到末尾
     */
    public static void setPasswordVisible(EditText editText, boolean visible) {
        if (visible) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        Editable etable = editText.getText();
        // Moves the caret after the last character once the input type has been swapped.
        Selection.setSelection(etable, etable.length());
    }

    /**
     * 长度过滤器 <br>
     * 可监听长度超出限制最大值的提醒 <br>
     */
    public static class LengthLimitFilter extends InputFilter.LengthFilter {

        /**
         * A copy of the limit, used only to report overflow.
         */
        private int max;
        private LengthLimitFilter.OverflowListener listener;

        public LengthLimitFilter(int max, LengthLimitFilter.OverflowListener listener) {
            super(max);
            this.max = max;
            this.listener = listener;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // This is the length the text would reach after the edit. For example, dest 8,
            // replacing nothing and inserting 3, gives 11. It uses the full source length, not end
            // - start.
            int keep = dest.length() - (dend - dstart) + source.length();
            if (listener != null && keep > max) {
                // The listener is only notified; the parent LengthFilter still trims the input to
                // max.
                listener.onLengthExceeded(max, keep);
            }
            return super.filter(source, start, end, dest, dstart, dend);
        }

        /**
         * Returns a one-element array holding this filter, ready for EditText.setFilters, which
         * replaces any filters already set.
         */
        public InputFilter[] getFilters() {
            InputFilter[] iFilters = new InputFilter[1];
            iFilters[0] = this;
            return iFilters;
        }

        public interface OverflowListener {

            void onLengthExceeded(int max, int length);

        }
    }

}
