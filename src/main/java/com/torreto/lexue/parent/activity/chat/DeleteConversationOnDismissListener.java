/*
 * Runs when the delete confirmation popup closes. Only if that popup's result is 1 does it delete
 * the shown conversation and refresh the chat fragment's message list.
 */
package com.torreto.lexue.parent.activity.chat;

import android.widget.PopupWindow;

import com.hyphenate.chat.EMClient;

class DeleteConversationOnDismissListener implements PopupWindow.OnDismissListener {
    final ChatDetailActivity activity;

    DeleteConversationOnDismissListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.confirmDialog.getResult() == 1) {
            EMClient.getInstance().chatManager().deleteConversation(activity.userId, true);
            activity.chatFragment.refreshMessages();
        }
    }
}
