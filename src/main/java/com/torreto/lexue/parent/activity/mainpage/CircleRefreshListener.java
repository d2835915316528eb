/*
 * Reacts to MainFragmentActivity address list events for an AddressListFragment. A change of user
 * type or school year reloads the members, or clears the list when no class is selected. A new
 * search keyword reloads the members with the current type.
 */
package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.application.TeacherSession;

class CircleRefreshListener implements MainFragmentActivity.AddressListListener
{

    final AddressListFragment owner;

    CircleRefreshListener(AddressListFragment fragment)
    {
        super();
        owner = fragment;
    }

    @Override
	public void onMemberSelected(int i, String s)
    {
        // Reloads only when the type or year differs. For example, type 2 again with the same year
        // does nothing.
        if(owner.currentUserType != i || !s.equals(owner.schoolYear))
        {
        	 System.out.println("-------------刷新通讯录------------"+TeacherSession.currentClassId);
            owner.currentUserType = i;
            owner.schoolYear = s;
            // With no class (id 0 or less), the list is emptied and shown empty instead of
            // requesting members.
            if(TeacherSession.currentClassId <= 0)
            {
                owner.allUsers.clear();
                owner.adapter.setItems(owner.allUsers);
            }else{
                 owner.loadClassMembers(owner.currentUserType);
            }
        }
    }

	@Override
	public void onSearchChanged(String s) {
		if(owner.searchKeyword!=s){
			   System.out.println(owner.searchKeyword+"--图片地址--------"+s);
			   owner.searchKeyword=s;
			   owner.loadClassMembers(owner.currentUserType);
		}
		
	}

    
}
