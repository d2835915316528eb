/*
 * Filters the address list as the search text changes, clearing the filtered list and refilling it
 * through AddressListFragment.filterUsers. The before and after callbacks do nothing.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

	final AddressListFragment owner;
	
	SearchTextWatcher(AddressListFragment fragment){
		super();
		owner=fragment;
	}
	@Override
	public void onTextChanged(CharSequence s, int i, int j, int k) {
		 // With no users loaded, nothing is filtered and filteredUsers keeps its current contents.
		 if(owner.allUsers != null && owner.allUsers.size() > 0)
	        {
			 	owner.filteredUsers.clear();
	            String s1 = s.toString();
	            owner.filterUsers(s1);
	        }
	}


	@Override
	public void beforeTextChanged(CharSequence s, int i, int j, int k) {
		
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
}
