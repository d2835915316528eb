/*
 * Flips one vote option's expanded flag on each tap and asks the owning VoteOptionAdapter to
 * redraw, so getView applies the new state to the row.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;

import com.torreto.lexue.parent.model.OptionModel;

class ExpandToggleListener implements View.OnClickListener {

    private final OptionModel option;
    final VoteOptionAdapter owner;

    ExpandToggleListener(VoteOptionAdapter owner, OptionModel model) {
        this.owner = owner;
        this.option = model;
    }

    @Override
    public void onClick(View v) {
        option.setIsExpand(!option.isExpand());
        owner.notifyDataSetChanged();
    }
}
