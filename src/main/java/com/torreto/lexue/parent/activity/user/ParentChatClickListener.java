/*
 * Opens a chat with the parent at a fixed adapter position within the session's current class. If
 * that parent has the logged-in teacher's id, it shows an is-me toast instead.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.chat.ChatDetailActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.module.ChatHelper;
import com.torreto.lexue.parent.util.ToastHelper;

class ParentChatClickListener implements View.OnClickListener {
    final UserPersonDetailActivity.ParentAdapter adapter;
    private final int position;


    ParentChatClickListener(UserPersonDetailActivity.ParentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The session teacher's id is read directly, so a teacher must be in the session before
        // any click.
        if (adapter.parents.get(position).getId() != TeacherSession.getTeacher().getId()) {
            // The parent is cached before createChat runs, so the cache already holds it when the
            // chat screen starts.
            ChatHelper.cacheUser(adapter.parents.get(position));
            ChatDetailActivity.createChat(adapter.activity, adapter.parents.get(position).getId(), TeacherSession.currentClassId);
        } else {
            ToastHelper.showShortToast(adapter.activity.getString(R.string.circle_user_card_is_me));
        }
    }
}
