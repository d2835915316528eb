/*
 * Completes ChatListFragment's two-step load: it holds the conversations passed in from onLoadData
 * and shows them once the user lookup ends. On success it caches the returned users first. Network
 * and API errors skip caching but still show the list, so a failed lookup does not keep the
 * conversations hidden.
 */
package com.torreto.lexue.parent.activity.chat;

import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.module.ChatHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.Collection;
import java.util.List;

class UsersLoadCallback extends ApiModelResultCallback<ApiResult, List<UserModel>> {
    final ChatListFragment fragment;
    private final Collection conversations;

    UsersLoadCallback(ChatListFragment fragment, Collection conversations) {
        this.fragment = fragment;
        this.conversations = conversations;
    }

    @Override
    public void onError(int code, Exception exception) {
        fragment.showConversations(conversations);
    }

    @Override
    public void onApiError(ApiResult result) {
        fragment.showConversations(conversations);
    }

    @Override
    public void onApiSuccess(ApiResult apiResult, List<UserModel> resultModel) {
        onUsersLoaded(apiResult, resultModel);
    }

    public void onUsersLoaded(ApiResult apiResult, List<UserModel> result) {
        // Caching comes before showConversations, so the users are already stored when the base
        // class receives the data.
        ChatHelper.cacheUsers(result);
        fragment.showConversations(conversations);
    }
}
