/*
 * Reports a child-row tap to the owning ChoiceChapterAdapter's action listener. It passes the
 * group and child positions fixed at construction, plus the child position the list reports.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {

    private final int groupPosition;
    private final int childPosition;
    final ChoiceChapterAdapter owner;

    ChildClickListener(ChoiceChapterAdapter owner, int groupPosition, int childPosition) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (owner.actionListener != null) {
            owner.actionListener.onChildAction(this.groupPosition, this.childPosition, childPosition);
        }
        // Returning false leaves the tap unconsumed, so the list's default child-click handling
        // still runs.
        return false;
    }
}
