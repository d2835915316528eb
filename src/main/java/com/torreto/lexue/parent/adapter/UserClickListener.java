/*
 * Resolves a tap in an option's voter list to the UserModel at that position and hands it to the
 * owning adapter's user-select listener, if one is set.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.model.OptionModel;
import com.torreto.lexue.parent.model.UserModel;

class UserClickListener implements AdapterView.OnItemClickListener {

    private final OptionModel option;
    final VoteOptionAdapter owner;

    UserClickListener(VoteOptionAdapter owner, OptionModel model) {
        this.owner = owner;
        this.option = model;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes selectUsers, the same list VoteOptionAdapter passes to the row's
        // voter view.
        UserModel user = (UserModel) option.getSelectUsers().get(position);

        if (owner.userSelectListener != null) {
            owner.userSelectListener.onUserSelected(user);
        }
    }
}
