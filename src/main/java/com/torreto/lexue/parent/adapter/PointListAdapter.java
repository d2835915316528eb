/*
 * Lists knowledge points as HomeworkPointItemView rows, each with a name, its list position and a
 * progress range.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.HomeworkPointItemView;
import com.torreto.lexue.parent.model.PointModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;

public class PointListAdapter extends ModelArrayAdapter {

    public PointListAdapter(Context context, ListView listView) {
        super(context, new ArrayList<ModelImpl>(), listView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeworkPointItemView itemView = obtainPointView(convertView);
        // Items must be PointModel instances, or this cast throws.
        PointModel item = (PointModel) getItem(position);

        itemView.setName(item.getName());
        // The index is the list position, so it starts at 0 for the first row.
        itemView.setIndex(position);
        // The range runs from the original ability value to the updated one.
        itemView.setProgressRange(item.getAbilityOriginal(), item.getAbilityUpdate());
        return itemView;
    }

    private HomeworkPointItemView obtainPointView(View convertView) {
        return (convertView != null) ? (HomeworkPointItemView) convertView
                : new HomeworkPointItemView(getContext());
    }

}
