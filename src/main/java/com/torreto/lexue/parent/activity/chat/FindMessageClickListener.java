/*
 * Click listener for the chat list header. It starts FindMessageAvtivity through the fragment's
 * own startActivity, not the host activity's.
 */
package com.torreto.lexue.parent.activity.chat;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.message.FindMessageAvtivity;

class FindMessageClickListener implements View.OnClickListener {
    final ChatListFragment fragment;

    FindMessageClickListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), FindMessageAvtivity.class);
        fragment.startActivity(intent);
    }
}
