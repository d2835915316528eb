/*
 * Rebuilds the address list from the fetched members. It uppercases pinyin initials, puts type 0
 * users first marked with a star, and sorts the rest with the fragment's pinyin comparator. The
 * first user not of type 0 gets permission 2, and the list goes to the adapter. Network and API
 * errors show toasts.
 */
package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class UserListCallback extends ApiModelResultCallback<ApiResult, List<UserModel>> {

    final AddressListFragment owner;

    UserListCallback(AddressListFragment fragment){
    	super();
    	owner=fragment;
    }

	@Override
	public void onApiSuccess(ApiResult apiresult, List<UserModel> obj) {
        handleUserList(apiresult, obj);
    }

	@Override
	public void onError(int i, Exception exception) {
		ToastHelper.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult apiresult) {
		ToastHelper.showShortToast(apiresult.getMessage());
	}

	public void handleUserList(ApiResult apiresult, List<UserModel> list) {
		     // isLoaded is reset here and then used below as a once-only flag.
		     owner.isLoaded=false;
	        List<UserModel> toplist=new ArrayList<UserModel>();
	        if(owner.allUsers!=null && owner.allUsers.size()>0){
	        	owner.allUsers.clear();
	        }
	        for (int j = 0; j < list.size(); j++) {
	        	 // Initials are uppercased so sorting does not depend on case; missing initials
	        	 // become "#".
	        	 if(list.get(j).getPinyinShort()!= null){
	        	    list.get(j).setPinyinShort(list.get(j).getPinyinShort().toUpperCase());
	        	 } else {
	        		 list.get(j).setPinyinShort("#");
	        	 }
	        	 // Type 0 users get a star instead of their initial and are held apart from the
	        	 // sorted list.
	        	 if((list.get(j)).getType()==0){// type 0 users go above the sorted list
	        		 (list.get(j)).setPinyinShort("★");
	        		 toplist.add(list.get(j));
	        	 } else {
	        		 owner.allUsers.add(list.get(j));
	        	 }
	         }
	        Collections.sort(owner.allUsers, owner.pinyinComparator);
	        // Inserting each top user at index j keeps them in server order ahead of the sorted
	        // users. For example, tops [A, B] and sorted [C, D] give [A, B, C, D].
	        for (int j = 0; j < toplist.size(); j++) {
	        	owner.allUsers.add(j, toplist.get(j));
	        }
		   // Only the first non-type-0 user in the final order gets permission 2, because isLoaded
		   // stops the rest. For example, [★A, C, D] marks C only.
		   for (UserModel userModel : owner.allUsers) {
			   if(userModel.getType()!=0 && owner.isLoaded==false){
				   userModel.setPermission(2);
				   owner.isLoaded=true;
			   }
		   }
	       owner.adapter.setItems(owner.allUsers);
	}


}
