/*
 * Long-pressing a student row in MeFragment opens the unbind dialog with that student's id and
 * real name.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

import com.torreto.lexue.parent.model.StudentNewModel;

class StudentLongClickListener implements View.OnLongClickListener
{
    final MeFragment.StudentAdapter holder;
    private final int position;

    StudentLongClickListener(MeFragment.StudentAdapter adapter, int i)
    {
        super();
        holder = adapter;
        position = i;
    }

    @Override
	public boolean onLongClick(View view)
    {
        holder.owner.showUnbindDialog(((StudentNewModel)holder.students.get(position)).getId(), ((StudentNewModel)holder.students.get(position)).getRealName());
		// Returning false tells the framework the long press was not consumed.
		return false;
    }
}
