/*
 * Opens the screen for adding a student when the tapped view is the last row of the MeFragment
 * student list. It starts UserSelectMethodActivity for a result with request code 1000, so the
 * fragment receives the outcome.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.user.UserSelectMethodActivity;

class AddStudentClickListener implements View.OnClickListener
{

    final MeFragment.StudentAdapter holder;
    private final int position;

    AddStudentClickListener(MeFragment.StudentAdapter adapter, int i)
    {
        super();
        holder = adapter;
        position = i;
    }

    @Override
	public void onClick(View view)
    {
    	Intent intent;
        // The view's tag must be the string form of this row's position. For example, with 3
        // students the last index i is 2, so only a view tagged "2" for position 2 starts the
        // activity.
        String s = (String)view.getTag();
        int i = -1 + (holder).students.size();

        if(s.equals((new StringBuilder(String.valueOf(position))).toString()))
        {
            if(i == position)
            {
                intent = new Intent(holder.owner.getActivity(), UserSelectMethodActivity.class);
                holder.owner.startActivityForResult(intent, 1000);
            }
        }
    }
}
