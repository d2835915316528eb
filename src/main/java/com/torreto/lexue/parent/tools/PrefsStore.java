/*
 * Persists small string values in Android SharedPreferences, each kind in its own preferences file
 * opened in mode 0 (private to the app). The values are login name and password, a start-page
 * state, a red id, and several status and string values. Every save and clear call commits
 * synchronously, so the write reaches storage before the method returns, and the boolean result of
 * commit is dropped. Every getter returns an empty string when the key is absent, so a stored
 * empty string and a missing value read the same. Files are looked up by name on each call, so the
 * class itself keeps no state.
 */
package com.torreto.lexue.parent.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    /** 保存登录信息 */
    public static void saveLoginInfo(Context context, String name, String pass) {
        // Both values go into the one file "class_id" through a single editor, so one commit
        // writes name and password together.
        SharedPreferences settings = context.getSharedPreferences("class_id", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("NAME", name);
        edit.putString("PASS", pass);
        edit.commit();
    }

    /** 清空登录信息 */
    public static void clearLoginInfo(Context context) {
        // Removes only the two login keys; any other keys in "class_id" are left in place.
        SharedPreferences settings = context.getSharedPreferences("class_id", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove("NAME");
        edit.remove("PASS");
        edit.commit();
    }

    /** 获取登录信息 */
    public static String[] getLoginInfo(Context context) {
        SharedPreferences settings = context.getSharedPreferences("class_id", 0);
        // Index 0 is the name and index 1 the password; each is "" when never saved or after
        // clearLoginInfo.
        return new String[] {
                settings.getString("NAME", ""), settings.getString("PASS", "")
        };
    }

    /**
     * Keeps one value under STATE in "start_page"; saving again overwrites it, and this class
     * offers no clear method for it, so it stays until overwritten.
     */
    public static void saveStartState(Context context, String state) {
        SharedPreferences settings = context.getSharedPreferences("start_page", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("STATE", state);
        edit.commit();
    }

    /**
     * Returns "" until saveStartState has run at least once.
     */
    public static String getStartState(Context context) {
        SharedPreferences settings = context.getSharedPreferences("start_page", 0);
        return settings.getString("STATE", "");
    }

    /**
     * The red id is stored as a string; callers holding a number must convert it, and getRedId
     * returns "" rather than null when nothing is stored.
     */
    public static void saveRedId(Context context, String id) {
        SharedPreferences settings = context.getSharedPreferences("red_id", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("RED_ID", id);
        edit.commit();
    }

    public static String getRedId(Context context) {
        SharedPreferences settings = context.getSharedPreferences("red_id", 0);
        return settings.getString("RED_ID", "");
    }

    /**
     * Removing the key makes getRedId fall back to "" again.
     */
    public static void clearRedId(Context context) {
        SharedPreferences settings = context.getSharedPreferences("red_id", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove("RED_ID");
        edit.commit();
    }

    /**
     * The home, notice, vote, message, micrometering, find, me-first and system-message groups all
     * use the same key "status", but each in its own file, so writing one never overwrites
     * another.
     */
    public static void saveHomeStatus(Context context, String status) {
        SharedPreferences settings = context.getSharedPreferences("homestatus", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("status", status);
        edit.commit();
    }

    /**
     * Example: after saveHomeStatus(ctx, "1") this returns "1"; after clearHomeStatus it returns
     * "".
     */
    public static String getHomeStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("homestatus", 0);
        return settings.getString("status", "");
    }

    /**
     * Clearing removes the key instead of writing "", though both read back as "".
     */
    public static void clearHomeStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("homestatus", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove("status");
        edit.commit();
    }

    /**
     * Notice status lives in "noticestatus" and is independent of the notice string kept in
     * "notice_string_statu".
     */
    public static void saveNoticeStatus(Context context, String status) {
        SharedPreferences settings = context.getSharedPreferences("noticestatus", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("status", status);
        edit.commit();
    }

    public static String getNoticeStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("noticestatus", 0);
        return settings.getString("status", "");
    }

    public static void clearNoticeStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("noticestatus", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove("status");
        edit.commit();
    }

    /**
     * Same save, get and clear pattern as the other status groups, in the file "votestatus".
     */
    public static void saveVoteStatus(Context context, String status) {
        SharedPreferences settings = context.getSharedPreferences("votestatus", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("status", status);
        edit.commit();
    }

    public static String getVoteStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("votestatus", 0);
        return settings.getString("status", "");
    }

    public static void clearVoteStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("votestatus", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove("status");
        edit.commit();
    }

    /**
     * Message status is kept in "messagestatus", separate from the value in "system_message".
     */
    public static void saveMessageStatus(Context context, String status) {
        SharedPreferences settings = context.getSharedPreferences("messagestatus", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("status", status);
        edit.commit();
    }

    public static String getMessageStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("messagestatus", 0);
        return settings.getString("status", "");
    }

    public static void clearMessageStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("messagestatus", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove("status");
        edit.commit();
    }

    /**
     * The file "micrometering" holds this status, while "micrometering_string_statu" holds a
     * separate string under the key "micrometering"; the two never share storage.
     */
    public static void saveMicrometeringStatus(Context context, String status) {
        SharedPreferences settings = context.getSharedPreferences("micrometering", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("status", status);
        edit.commit();
    }

    /**
     * Returns "" when the micrometering status was never saved or was cleared.
     */
    public static String getMicrometeringStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("micrometering", 0);
        return settings.getString("status", "");
    }

    public static void clearMicrometeringStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("micrometering", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove("status");
        edit.commit();
    }

    /**
     * Home string values go to "home_string_statu" under the key "home_string", apart from the
     * value in "homestatus".
     */
    public static void saveHomeString(Context context, String home_string) {
        SharedPreferences settings = context.getSharedPreferences("home_string_statu", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("home_string", home_string);
        edit.commit();
    }

    public static String getHomeString(Context context) {
        SharedPreferences settings = context.getSharedPreferences("home_string_statu", 0);
        return settings.getString("home_string", "");
    }

    /**
     * Clearing leaves the value in "homestatus" untouched.
     */
    public static void clearHomeString(Context context) {
        SharedPreferences settings = context.getSharedPreferences("home_string_statu", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove("home_string");
        edit.commit();
    }

    /**
     * Stores under "notice_string" in "notice_string_statu"; an empty argument is stored as-is and
     * then reads back the same as a cleared value.
     */
    public static void saveNoticeString(Context context, String notice_string) {
        SharedPreferences settings = context.getSharedPreferences("notice_string_statu", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("notice_string", notice_string);
        edit.commit();
    }

    public static String getNoticeString(Context context) {
        SharedPreferences settings = context.getSharedPreferences("notice_string_statu", 0);
        return settings.getString("notice_string", "");
    }

    public static void clearNoticeString(Context context) {
        SharedPreferences settings = context.getSharedPreferences("notice_string_statu", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove("notice_string");
        edit.commit();
    }

    /**
     * Find status uses the key "status" in the file "find_statu".
     */
    public static void saveFindStatus(Context context, String status) {
        SharedPreferences settings = context.getSharedPreferences("find_statu", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("status", status);
        edit.commit();
    }

    public static String getFindStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("find_statu", 0);
        return settings.getString("status", "");
    }

    public static void clearFindStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("find_statu", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove("status");
        edit.commit();
    }

    /**
     * Same pattern in the file "me_first_statu".
     */
    public static void saveMeFirstStatus(Context context, String status) {
        SharedPreferences settings = context.getSharedPreferences("me_first_statu", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("status", status);
        edit.commit();
    }

    public static String getMeFirstStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("me_first_statu", 0);
        return settings.getString("status", "");
    }

    public static void clearMeFirstStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("me_first_statu", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove("status");
        edit.commit();
    }

    /**
     * The parameter name matches the stored key "micrometering" in the file
     * "micrometering_string_statu".
     */
    public static void saveMicrometeringString(Context context, String micrometering) {
        SharedPreferences settings = context.getSharedPreferences("micrometering_string_statu", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("micrometering", micrometering);
        edit.commit();
    }

    public static String getMicrometeringString(Context context) {
        SharedPreferences settings = context.getSharedPreferences("micrometering_string_statu", 0);
        return settings.getString("micrometering", "");
    }

    public static void clearMicrometeringString(Context context) {
        SharedPreferences settings = context.getSharedPreferences("micrometering_string_statu", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove("micrometering");
        edit.commit();
    }

    /**
     * The value is kept under the key "status" in "system_message", the same key name the status
     * groups use in their own files.
     */
    public static void saveSystemMessage(Context context, String status) {
        SharedPreferences settings = context.getSharedPreferences("system_message", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("status", status);
        edit.commit();
    }

    public static String getSystemMessage(Context context) {
        SharedPreferences settings = context.getSharedPreferences("system_message", 0);
        return settings.getString("status", "");
    }

    /**
     * Removes only that key; getSystemMessage then returns "".
     */
    public static void clearSystemMessage(Context context) {
        SharedPreferences settings = context.getSharedPreferences("system_message", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove("status");
        edit.commit();
    }
}
