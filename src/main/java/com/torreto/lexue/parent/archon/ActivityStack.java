/*
 * Keeps two static lists of BaseActivity instances so that groups of screens can be closed
 * together, and neither list holds an activity twice. addActivity puts an activity in the main
 * list, addToTemp puts it in the temporary list, and removeActivity takes it out of both.
 * finishMainStack and finishTempStack finish each listed activity that is not already finishing,
 * newest first, and then empty that list. clearTempStack empties the temporary list without
 * finishing anything.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    /**
     * The lists are static, so every caller shares them across activities, and an entry stays
     * referenced until it is removed or its list is cleared.
     */
    private static List<BaseActivity> mainStack = new ArrayList<>();
    private static List<BaseActivity> tempStack = new ArrayList<>();

    public static void finishMainStack() {
        finishAll(mainStack);
    }

    public static void clearTempStack() {
        tempStack.clear();
    }

    public static void finishTempStack() {
        finishAll(tempStack);
    }

    private static void addToMain(BaseActivity activity) {
        addIfAbsent(mainStack, activity);
    }

    private static void removeFromMain(BaseActivity activity) {
        removeIfPresent(mainStack, activity);
    }

    public static void addToTemp(BaseActivity activity) {
        addIfAbsent(tempStack, activity);
    }

    public static void removeFromTemp(BaseActivity activity) {
        removeIfPresent(tempStack, activity);
    }

    public static void addActivity(BaseActivity activity) {
        addToMain(activity);
    }

    public static void removeActivity(BaseActivity activity) {
        removeFromMain(activity);
        removeFromTemp(activity);
    }

    private static void finishAll(List<BaseActivity> list) {
        // The loop walks from the end, so the most recently added activity finishes first. It
        // never removes entries; the list is emptied only after every entry has been tried.
        for (int i = list.size() - 1; i >= 0; i--) {
            try {
                BaseActivity activity = list.get(i);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            } catch (Exception e) {
                // ignore activities that fail to finish
            }
        }
        list.clear();
    }

    /**
     * contains and remove compare with equals, so adding the same activity again leaves one entry,
     * and removing an absent one does nothing.
     */
    private static void addIfAbsent(List<BaseActivity> list, BaseActivity activity) {
        if (!list.contains(activity)) {
            list.add(activity);
        }
    }

    private static void removeIfPresent(List<BaseActivity> list, BaseActivity activity) {
        if (list.contains(activity)) {
            list.remove(activity);
        }
    }

}
