/*
 * Handles the server response to a chat-creation request. A network or API failure only shows a
 * network-error toast. On success it caches both participants from the returned ChatModel and
 * opens ChatDetailActivity. The activity and the user id are fixed at construction, and the id is
 * turned into the conversation key with ChatHelper.formatUserId before it is passed as the
 * "userId" extra.
 */
package com.torreto.lexue.parent.activity.chat;

import android.app.Activity;
import android.content.Intent;

import com.torreto.lexue.parent.model.ChatModel;
import com.torreto.lexue.parent.module.ChatHelper;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class ChatCreateCallback extends ApiModelResultCallback<ApiResult, ChatModel> {
    private final Activity activity;
    private final int userId;

    ChatCreateCallback(ApiExtraCooperator extraCooperator, Activity activity, int userId) {
        super(extraCooperator);
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onError(int code, Exception exception) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult apiResult, ChatModel resultModel) {
        openChatDetail(apiResult, resultModel);
    }

    public void openChatDetail(ApiResult apiResult, ChatModel chatResult) {
        // Caching happens before startActivity, so both cached users are already stored when the
        // detail screen is created.
        ChatHelper.cacheUser(chatResult.getSelf());
        ChatHelper.cacheUser(chatResult.getOther());

        String threadId = ChatHelper.formatUserId(userId);
        activity.startActivity(new Intent(activity, ChatDetailActivity.class)
                .putExtra("userId", threadId));
    }
}
