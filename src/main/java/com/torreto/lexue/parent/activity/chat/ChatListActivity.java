/*
 * Shows the conversation list by adding a ChatListFragment whose item clicks open
 * ChatDetailActivity. Each resume logs back in to chat if needed, clears the unread count, cancels
 * the chat notification and clears the stored message status. A static flag, read through
 * isActivityVisible, records whether the screen is between onResume and onPause.
 */
package com.torreto.lexue.parent.activity.chat;

import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.archon.NavigationBarHelper;
import com.torreto.lexue.parent.module.ChatHelper;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.util.NotificationHelper;

public class ChatListActivity extends EaseBaseActivity {
    private NavigationBarHelper pageHelper;
    private ChatListFragment conversationFragment;
    /**
     * Static, so it reflects whichever instance was resumed or paused most recently.
     */
    private static boolean visible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        initViews();
    }

    private void initViews() {
        pageHelper = new NavigationBarHelper(this);
        conversationFragment = new ChatListFragment();
        conversationFragment.setConversationListItemClickListener(new ConversationItemClickListener(this));
        getSupportFragmentManager().beginTransaction().add(R.id.container, conversationFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;

        ChatHelper.reloginIfNeeded();
        ChatHelper.clearUnread();
        com.umeng.analytics.MobclickAgent.onResume(this);

        // These calls run on every resume, not only at creation, so the chat notification and
        // stored message status are reset each time the list returns to the foreground.
        NotificationHelper.cancelChatNotification();
        PrefsStore.clearMessageStatus(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        visible = false;
    }

    @Override
    public void finish() {
        if (pageHelper != null) {
            pageHelper.navigateFromRoot(null);
        }
        super.finish();
    }

    public static boolean isActivityVisible() {
        return visible;
    }
}
