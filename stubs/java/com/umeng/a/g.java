package com.umeng.a;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics agent (MobclickAgent), under the obfuscated name the app calls.
 * A plain stand-in for the unavailable SDK, written from the app's calls: the analytics service
 * can't be had, so page views, sessions, events and the signed-in profile go nowhere.
 */
public class g {

    /** Whether activity durations are tracked automatically (LeXue turns it off). */
    public static void f(boolean trackActivityDuration) {
    }

    /** Session resumed (BaseActivity.onResume). */
    public static void b(Context context) {
    }

    /** Session paused (BaseActivity.onPause). */
    public static void a(Context context) {
    }

    /** Page start (BaseFragment.onResume). */
    public static void a(String page) {
    }

    /** Page end (BaseFragment.onPause). */
    public static void b(String page) {
    }

    /** Event without attributes. */
    public static void b(Context context, String event) {
    }

    /** Event with attributes. */
    public static void a(Context context, String event, Map<String, String> attributes) {
    }

    /** Profile signed in (TeacherSession.setTeacher). */
    public static void b(String provider, String userId) {
    }

    /** Profile signed off (TeacherSession.logout and clearTeacher). */
    public static void b() {
    }
}
