/*
 * Opens the tapped address list entry. Type 0 users start a chat in the current class, and type 2
 * users open a person detail screen for a result. Other types do nothing.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.chat.ChatDetailActivity;
import com.torreto.lexue.parent.activity.user.UserPersonDetailActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.module.ChatHelper;
import com.torreto.lexue.parent.util.ToastHelper;

class UserItemClickListener implements AdapterView.OnItemClickListener
{

    final AddressListFragment owner;

    UserItemClickListener(AddressListFragment fragment)
    {
        super();
        owner = fragment;
    }

    @Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        UserModel usermodel = null;
		// While the filtered list holds any users, i indexes filteredUsers; otherwise it indexes
		// allUsers.
		if(owner.filteredUsers != null && owner.filteredUsers.size() > 0) {
            usermodel = owner.filteredUsers.get(i);
        } else {
            usermodel = owner.allUsers.get(i);
        }
		if(usermodel.getType() == 0) {
            // Tapping your own entry shows a toast instead of opening a chat with your own id.
            if(usermodel.getId() == TeacherSession.getTeacher().getId())
            {
                ToastHelper.showShortToast(owner.getString(R.string.circle_user_card_is_me));
                return;
            }
            // The user is cached in ChatHelper before the chat screen opens for the current class
            // id.
            ChatHelper.cacheUser(usermodel);
            ChatDetailActivity.createChat(owner.getActivity(), usermodel.getId(), TeacherSession.currentClassId);
        } else if(usermodel.getType() == 2) {
			  Intent intent=new Intent(owner.getActivity(), UserPersonDetailActivity.class);
			  // The id and type are passed under the keys "userid" and "type". Request code 1000
			  // is the same one AddStudentClickListener uses.
			  intent.putExtra("userid", usermodel.getId());
			  intent.putExtra("type", usermodel.getType());
			  owner.startActivityForResult(intent, 1000);
        }
    }
}
