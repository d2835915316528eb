/*
 * Shows students in a GridView with avatar, name, ability trend and right percentage.
 * updateColumnCount fits the columns to the screen width.
 */
package com.torreto.lexue.parent.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.HomeworkStudentItemView;
import com.torreto.lexue.parent.model.StudentModel;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.util.DeviceUtils;

import java.util.ArrayList;

public class StudentGridAdapter extends ModelArrayAdapter {

    /**
     * The same grid passed to the superclass, kept to set its column count.
     */
    private GridView gridView;

    public StudentGridAdapter(Context context, GridView listView) {
        super(context, new ArrayList<ModelImpl>(), listView);
        this.gridView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeworkStudentItemView itemView = obtainStudentView(convertView);
        StudentModel item = (StudentModel) getItem(position);

        itemView.setAvatar(item.getAvatar());
        itemView.setName(item.getRealName());
        // Equal values count as up: an original of 50 and an update of 50 give true.
        itemView.setAbilityUp(item.getAbilityUpdate()>=item.getAbilityOriginal());//----比原先大--true
        // The right percentage is passed as stored.
        itemView.setRightPercent(item.getRightPercent());
        return itemView;
    }

    private HomeworkStudentItemView obtainStudentView(View convertView) {
        return (convertView != null) ? (HomeworkStudentItemView) convertView
                : new HomeworkStudentItemView(getContext());
    }

    public void updateColumnCount() {
        // getContext() must be an Activity, or this cast throws.
        DisplayMetrics metrics = DeviceUtils.getScreenMetrics((Activity) getContext());
        // Plain division by the avatar size with no margins or spacing: a 1080px screen and 120px
        // avatars give 9 columns.
        int columnCount = (metrics.widthPixels) / HomeworkStudentItemView.avatarSize;
        gridView.setNumColumns(columnCount);
    }
}
