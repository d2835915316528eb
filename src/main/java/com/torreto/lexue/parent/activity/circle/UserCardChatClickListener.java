/*
 * Starts a private chat with the card's user in the card's class, caching that user with the chat
 * helper first.
 */
package com.torreto.lexue.parent.activity.circle;

import android.view.View;

import com.torreto.lexue.parent.activity.chat.ChatDetailActivity;

/**
 * 私聊点击
 */
class UserCardChatClickListener implements View.OnClickListener
{
    final CircleUserCardActivity activity;

    UserCardChatClickListener( CircleUserCardActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        com.torreto.lexue.parent.module.ChatHelper.cacheUser( activity.user );
        // activity.user must be non-null here, since its id is read for createChat.
        ChatDetailActivity.createChat( activity , activity.user.getId() , activity.classId );
    }
}
