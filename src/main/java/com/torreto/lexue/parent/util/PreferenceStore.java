/*
 * Persists app settings in SharedPreferences: one shared "settings" file for login name and
 * password, user data, the guide flag and the device token, and one file per user id for last
 * selection, circle options, the do-not-disturb window and the last announcement. Each setter
 * opens an editor, writes and commits synchronously; each getter returns a fixed default when the
 * key is absent. Circle news class ids are stored as one comma-separated string and read back
 * deduplicated and sorted.
 */
package com.torreto.lexue.parent.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.torreto.lexue.parent.application.LeXue;

public class PreferenceStore {

    private static final String SETTINGS_PREF_NAME = "settings";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_PASSWORD = "userPassword";
    private static final String KEY_USER_DATA = "userData";
    private static final String KEY_GUIDE_LAST_VERSION = "guideLastVersion";
    private static final String KEY_DEVICE_TOKEN = "deviceToken";

    /**
     * Per-user file name, e.g. id 7 gives "personal_7".
     */
    private static final String PERSONAL_PREF_FORMAT = "personal_%1$d";
    private static final String KEY_LAST_STUDENT_ID = "lastStudentId";
    private static final String KEY_LAST_CLASS_ID = "lastClassId";
    private static final String KEY_CIRCLE_TOP_ENABLED = "circleTopEnabled";
    private static final String KEY_CIRCLE_NEWS_CLASSES = "circleNewsClasses";
    /**
     * These strings are the stored key names; changing their spelling would lose values already
     * saved under them.
     */
    private static final String KEY_NOT_DISTURB_ENABLED = "notDistrubEnabled";
    private static final String KEY_NOT_DISTURB_START = "notDistrubStart";
    private static final String KEY_NOT_DISTURB_END = "notDistrubEnd";
    private static final String KEY_LAST_ANNOUNCEMENT = "lastAnnouncement";

    private static final int DEFAULT_GUIDE_VERSION = 0;
    private static final String DEFAULT_STRING = "";
    private static final boolean DEFAULT_FLAG = false;

    /**
     * Settings file opened on first use and then kept; per-user files are looked up again on every
     * call.
     */
    private static SharedPreferences settingsPrefs;
    /**
     * Shared by the settings writers, each of which replaces it with a fresh editor before
     * writing; the per-user writers use a local editor of the same name instead.
     */
    private static SharedPreferences.Editor pendingEditor;

    private static SharedPreferences getSettingsPrefs() {
        if (settingsPrefs == null) {
            settingsPrefs = LeXue.getInstance().getSharedPreferences(SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
        }
        return settingsPrefs;
    }

    private static SharedPreferences getPersonalPrefs(int studentId) {
        return LeXue.getInstance().getSharedPreferences(String.format(PERSONAL_PREF_FORMAT, studentId), Context.MODE_PRIVATE);
    }

    public static void saveCredentials(String loginName, String loginPassword) {
        // commit() writes to storage synchronously on the calling thread.
        pendingEditor = getSettingsPrefs().edit();
        pendingEditor.putString(KEY_USER_NAME, loginName);
        pendingEditor.putString(KEY_USER_PASSWORD, loginPassword);
        pendingEditor.commit();
    }

    public static void saveUserData(String userData) {
        pendingEditor = getSettingsPrefs().edit();
        pendingEditor.putString(KEY_USER_DATA, userData);
        pendingEditor.commit();
    }

    /**
     * Removes the keys, so the getters fall back to their defaults.
     */
    public static void clearCredentials() {
        pendingEditor = getSettingsPrefs().edit();
        pendingEditor.remove(KEY_USER_NAME);
        pendingEditor.remove(KEY_USER_PASSWORD);
        pendingEditor.commit();
    }

    /**
     * Overwrites with DEFAULT_STRING rather than removing the keys, so the getters return the same
     * value they give for absent keys.
     */
    public static void clearUserSession() {
        saveCredentials(DEFAULT_STRING, DEFAULT_STRING);
        saveUserData(DEFAULT_STRING);
    }

    public static void markGuideShown() {
        pendingEditor = getSettingsPrefs().edit();
        // Always stores 1, so getGuideLastVersion turns from its default 0 to 1 after the first
        // call.
        pendingEditor.putInt(KEY_GUIDE_LAST_VERSION, 1);
        pendingEditor.commit();
    }

    public static void saveDeviceToken(String token) {
        pendingEditor = getSettingsPrefs().edit();
        pendingEditor.putString(KEY_DEVICE_TOKEN, token);
        pendingEditor.commit();
    }

    public static void saveLastSelection(int userId, int studentId, int classId) {
        SharedPreferences.Editor pendingEditor = getPersonalPrefs(userId).edit();
        pendingEditor.putInt(KEY_LAST_STUDENT_ID, studentId);
        pendingEditor.putInt(KEY_LAST_CLASS_ID, classId);
        pendingEditor.commit();
    }

    public static void setCircleTopEnabled(int userId, boolean enabled) {
        SharedPreferences.Editor pendingEditor = getPersonalPrefs(userId).edit();
        pendingEditor.putBoolean(KEY_CIRCLE_TOP_ENABLED, enabled);
        pendingEditor.commit();
    }

    /**
     * Joins ids with commas in the given order, without sorting or removing duplicates, e.g. {5,
     * 3, 5} gives "5,3,5"; an empty array stores an empty string.
     */
    public static void saveCircleNewsClasses(int userId, int[] classIds) {
        SharedPreferences.Editor pendingEditor = getPersonalPrefs(userId).edit();
        StringBuilder classBuilder = new StringBuilder();
        for (int classId : classIds) {
            if (classBuilder.length() > 0) {
                classBuilder.append(",");
            }
            classBuilder.append(classId);
        }
        pendingEditor.putString(KEY_CIRCLE_NEWS_CLASSES, classBuilder.toString());
        pendingEditor.commit();
    }

    /**
     * Returns the current list unchanged, without writing, if classId is already there; otherwise
     * appends it and saves. The next read sorts it, e.g. stored 3,5 plus 4 saves "3,5,4" and reads
     * back {3, 4, 5}.
     */
    public static int[] addCircleNewsClass(int userId, int classId) {
        int[] oldIds = getCircleNewsClasses(userId);
        boolean exists = false;
        for (int i : oldIds) {
            if (classId == i) {
                exists = true;
                break;
            }
        }
        if (exists) {
            return oldIds;
        }
        int[] newIds = new int[oldIds.length + 1];
        System.arraycopy(oldIds, 0, newIds, 0, oldIds.length);
        newIds[oldIds.length] = classId;
        saveCircleNewsClasses(userId, newIds);
        return newIds;
    }

    /**
     * Drops every copy of classId; the SparseIntArray keys come out ascending and without
     * duplicates, and the result is saved even when nothing was removed.
     */
    public static int[] removeCircleNewsClass(int userId, int classId) {
        int[] oldIds = getCircleNewsClasses(userId);
        SparseIntArray newIds = new SparseIntArray();
        for (int i : oldIds) {
            if (classId == i) {
                continue;
            }
            newIds.put(i, 0x0);
        }
        int[] resultIds = new int[newIds.size()];
        for (int i = 0x0; i < newIds.size(); i++) {
            resultIds[i] = newIds.keyAt(i);
        }
        saveCircleNewsClasses(userId, resultIds);
        return resultIds;
    }

    public static void setNotDisturbEnabled(int userId, boolean enabled) {
        SharedPreferences.Editor pendingEditor = getPersonalPrefs(userId).edit();
        pendingEditor.putBoolean(KEY_NOT_DISTURB_ENABLED, enabled);
        pendingEditor.commit();
    }

    /**
     * Minutes since midnight, compared with the current minute in NotificationHelper's
     * do-not-disturb check.
     */
    public static void setNotDisturbStart(int userId, int minutes) {
        SharedPreferences.Editor pendingEditor = getPersonalPrefs(userId).edit();
        pendingEditor.putInt(KEY_NOT_DISTURB_START, minutes);
        pendingEditor.commit();
    }

    public static void setNotDisturbEnd(int userId, int minutes) {
        SharedPreferences.Editor pendingEditor = getPersonalPrefs(userId).edit();
        pendingEditor.putInt(KEY_NOT_DISTURB_END, minutes);
        pendingEditor.commit();
    }

    public static void saveLastAnnouncement(int userId, String json) {
        SharedPreferences.Editor pendingEditor = getPersonalPrefs(userId).edit();
        pendingEditor.putString(KEY_LAST_ANNOUNCEMENT, json);
        pendingEditor.commit();
    }

    public static String getUserName() {
        return getSettingsPrefs().getString(KEY_USER_NAME, DEFAULT_STRING);
    }

    public static String getUserPassword() {
        return getSettingsPrefs().getString(KEY_USER_PASSWORD, DEFAULT_STRING);
    }

    public static String getUserData() {
        return getSettingsPrefs().getString(KEY_USER_DATA, DEFAULT_STRING);
    }

    public static int getGuideLastVersion() {
        return getSettingsPrefs().getInt(KEY_GUIDE_LAST_VERSION, DEFAULT_GUIDE_VERSION);
    }

    public static String getDeviceToken() {
        return getSettingsPrefs().getString(KEY_DEVICE_TOKEN, DEFAULT_STRING);
    }

    public static int getLastStudentId(int userId) {
        return getPersonalPrefs(userId).getInt(KEY_LAST_STUDENT_ID, 0x0);
    }

    public static int getLastClassId(int userId) {
        return getPersonalPrefs(userId).getInt(KEY_LAST_CLASS_ID, 0x0);
    }

    public static boolean isCircleTopEnabled(int userId) {
        // Defaults to true, unlike isNotDisturbEnabled.
        return getPersonalPrefs(userId).getBoolean(KEY_CIRCLE_TOP_ENABLED, true);
    }

    /**
     * Parses the stored string, skipping parts that are not integers, and returns unique ids in
     * ascending order, e.g. "5,3,x,5" gives {3, 5}; no stored value gives an empty array.
     */
    public static int[] getCircleNewsClasses(int userId) {
        String oldIdsString = getPersonalPrefs(userId).getString(KEY_CIRCLE_NEWS_CLASSES, DEFAULT_STRING);
        if (!TextUtils.isEmpty(oldIdsString)) {
            String[] oldIdParts = oldIdsString.split(",");
            SparseIntArray newIds = new SparseIntArray();
            for (String idPart : oldIdParts) {
                // Integer.valueOf throws on a non-number part; the catch skips that part and keeps
                // the rest.
                try {
                    newIds.put(Integer.valueOf(idPart), 0x0);
                } catch (Exception e) {
                    continue;
                }
            }
            int[] resultIds = new int[newIds.size()];
            for (int i = 0x0; i < newIds.size(); i++) {
                resultIds[i] = newIds.keyAt(i);
            }
            return resultIds;
        }
        return new int[0x0];
    }

    public static boolean isNotDisturbEnabled(int userId) {
        return getPersonalPrefs(userId).getBoolean(KEY_NOT_DISTURB_ENABLED, false);
    }

    public static int getNotDisturbStart(int userId) {
        // The default start 1320 exceeds the default end 480, so the default window crosses
        // midnight.
        return getPersonalPrefs(userId).getInt(KEY_NOT_DISTURB_START, 1320);
    }

    public static int getNotDisturbEnd(int userId) {
        return getPersonalPrefs(userId).getInt(KEY_NOT_DISTURB_END, 480);
    }

    public static String getLastAnnouncement(int userId) {
        return getPersonalPrefs(userId).getString(KEY_LAST_ANNOUNCEMENT, DEFAULT_STRING);
    }
}
