package com.torreto.lexue.parent.module;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

/**
 * Handles the response of a user-list request made for one incoming message. Success caches the
 * returned users and, if the message's sender is then found in ChatHelper's cache, builds a
 * notification for that message. Both error callbacks do nothing, so no notification results from
 * a failed request.
 */
class UserListCallback extends ApiModelResultCallback<ApiResult, List<UserModel>> {

    private final EMMessage message;

    UserListCallback(EMMessage message) {
        this.message = message;
    }

    @Override
    public void onApiSuccess(ApiResult apiResult, List<UserModel> users) {
        handleUsers(apiResult, users);
    }

    @Override
    public void onError(int statusCode, Exception exception) {
        // Ignored
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        // Ignored
    }

    public void handleUsers(ApiResult apiResult, List<UserModel> users) {
        ChatHelper.cacheUsers(users);

        // The lookup runs after caching, so it sees users from this response. A sender still
        // absent from the cache gets no notification.
        EaseUser easeUser = ChatHelper.userCache.get(message.getFrom());
        if (easeUser != null) {
            ChatHelper.buildNotification(easeUser, message);
        }
    }
}
