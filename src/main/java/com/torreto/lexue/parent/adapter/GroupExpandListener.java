/*
 * Grows the expandable list view to fit an expanded group's children. When the entity has no
 * children, it instead reports the tap to the owner's child-click listener as a direct pick.
 */
package com.torreto.lexue.parent.adapter;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.model.ChildEntity;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    private final ChildEntity entity;
    private final ExpandableListView listView;
    private final int groupPosition;
    private final int itemIndex;
    final ChoiceChapterAdapter owner;

    GroupExpandListener(ChoiceChapterAdapter owner, ChildEntity entity, ExpandableListView listview,
                        int groupPosition, int itemIndex) {
        this.owner = owner;
        this.entity = entity;
        listView = listview;
        this.groupPosition = groupPosition;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onGroupExpand(int pos) {
        if (entity.getChildNames() != null && entity.getChildNames().size() > 0) {
            // One row per child plus one for the group: three children at 48px each give (3+1)*48
            // = 192px.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                    ((entity.getChildNames().size()) + 1) * (int) owner.context.getResources().getDimension(R.dimen.meLinear));
            listView.setLayoutParams(params);
        } else {
            if (owner.childClickListener != null) {
                // Passes the positions fixed at construction; the callback's own position argument
                // is not used.
                owner.childClickListener.onChildClick(groupPosition, itemIndex);
            }
        }

    }
}
