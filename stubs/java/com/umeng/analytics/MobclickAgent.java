package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics agent.
 * A plain stand-in for the unavailable SDK, written from the app's calls: the analytics service
 * can't be had, so page views, sessions, events and the signed-in profile go nowhere.
 */
public class MobclickAgent {

    /** Whether activity durations are tracked automatically (LeXue turns it off). */
    public static void openActivityDurationTrack(boolean trackActivityDuration) {
    }

    /** Session resumed (BaseActivity.onResume). */
    public static void onResume(Context context) {
    }

    /** Session paused (BaseActivity.onPause). */
    public static void onPause(Context context) {
    }

    /** Page start (BaseFragment.onResume). */
    public static void onPageStart(String page) {
    }

    /** Page end (BaseFragment.onPause). */
    public static void onPageEnd(String page) {
    }

    /** Event without attributes. */
    public static void onEvent(Context context, String event) {
    }

    /** Event with attributes. */
    public static void onEvent(Context context, String event, Map<String, String> attributes) {
    }

    /** Profile signed in (TeacherSession.setTeacher). */
    public static void onProfileSignIn(String provider, String userId) {
    }

    /** Profile signed off (TeacherSession.logout and clearTeacher). */
    public static void onProfileSignOff() {
    }
}
