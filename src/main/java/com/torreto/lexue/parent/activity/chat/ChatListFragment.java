/*
 * Extends the library conversation list: it hides the title and search bars, adds a header that
 * opens FindMessageAvtivity and shows a dot when a system message is stored, and registers a chat
 * message listener that onDestroy removes. Loading takes two steps. onLoadData asks the server for
 * the users behind the conversations, then UsersLoadCallback calls showConversations, which hands
 * the data to the base class whether or not the request succeeded.
 */
package com.torreto.lexue.parent.activity.chat;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.circle.view.ChatListHeaderView;
import com.torreto.lexue.parent.module.ChatHelper;
import com.torreto.lexue.parent.tools.PrefsStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChatListFragment extends EaseConversationListFragment {
    private EMMessageListener messageListener;
    private ChatListHeaderView headerView;
    private EaseConversationList conversationList;

    @Override
    protected void initView() {
        super.initView();
        hideTitleBar();

        // hide search bar
        EditText querySearchBar = (EditText) getView().findViewById(R.id.query);
        ((View) querySearchBar.getParent()).setVisibility(View.GONE);

        headerView = new ChatListHeaderView(getActivity());
        headerView.setOnClickListener(new FindMessageClickListener(this));

        conversationList = (EaseConversationList) getView().findViewById(R.id.list);
        conversationList.addHeaderView(headerView);

        Drawable divider = new ColorDrawable(getResources().getColor(R.color.divider_list));
        conversationList.setDivider(divider);
        conversationList.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.list_divider_height));

        messageListener = new ConversationMessageListener(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refreshDotVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // headerView is created in initView, and this check stops a resume before that from
        // failing in refreshDotVisibility.
        if (headerView != null) {
            refreshDotVisibility();
        }
    }

    private void refreshDotVisibility() {
        String unreadMessage = PrefsStore.getSystemMessage(getActivity());
        // Any non-empty stored system message counts as unread, while null and empty both hide the
        // dot.
        boolean hasUnreadMessage = !TextUtils.isEmpty(unreadMessage);
        headerView.setDotVisible(hasUnreadMessage);
    }

    @Override
    protected void onLoadData(Collection<? extends EMConversation> data) {
        // There are no ids to resolve, so the base class gets the data at once, even when it is
        // null, with no server call.
        if (data == null || data.size() <= 0) {
            showConversations(data);
            return;
        }

        List<Integer> userIds = new ArrayList<>();
        for (EMConversation conversation : data) {
            userIds.add(ChatHelper.parseUserId(conversation.getUserName()));
        }
        // Joins the parsed ids with commas, so conversations with users 12 and 34 give "12,34".
        StringBuilder sb = new StringBuilder();
        for (int userId : userIds) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(userId);
        }

        // The callback keeps the conversations and shows them only after the request ends.
        DataService.Chat.getUsers(sb.toString(), new UsersLoadCallback(this, data));
    }

    final void showConversations(Collection<? extends EMConversation> data) {
        super.onLoadData(data);
    }

    @Override
    public void onDestroy() {
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
            messageListener = null;
        }
        super.onDestroy();
    }
}
