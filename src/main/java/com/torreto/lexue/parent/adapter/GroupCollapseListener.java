/*
 * Shrinks the expandable list view back to a single meLinear row when its group collapses, undoing
 * the height GroupExpandListener set on expand.
 */
package com.torreto.lexue.parent.adapter;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.torreto.lexue.parent.R;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    private final ExpandableListView listView;
    final ChoiceChapterAdapter owner;

    GroupCollapseListener(ChoiceChapterAdapter owner, ExpandableListView listview) {
        this.owner = owner;
        this.listView = listview;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {

        // getDimension returns a float in pixels, which is truncated to an int here.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                (int) owner.context.getResources().getDimension(R.dimen.meLinear));
        listView.setLayoutParams(params);
    }
}
