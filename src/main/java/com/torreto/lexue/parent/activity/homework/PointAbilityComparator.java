/*
 * Orders points by getAbilityUpdate, largest first, for use by HomeworkPointActivity. The
 * comparison reads only the two points, never the stored activity.
 */
package com.torreto.lexue.parent.activity.homework;

import com.torreto.lexue.parent.model.PointModel;

import java.util.Comparator;

class PointAbilityComparator implements Comparator<PointModel> {
    final HomeworkPointActivity activity;

    PointAbilityComparator(HomeworkPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(PointModel left, PointModel right) {
        return compareAbilityUpdate(left, right);
    }

    public int compareAbilityUpdate(PointModel left, PointModel right) {
        // Right minus left gives descending order. For example, left 5 and right 2 returns -3, so
        // left is placed first.
        return right.getAbilityUpdate() - left.getAbilityUpdate();
    }
}
