package com.torreto.lexue.parent.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.chat.ChatListActivity;
import com.torreto.lexue.parent.activity.homework.HomeWorkChoiceSubjectActivity;
import com.torreto.lexue.parent.activity.micrometering.MicrometeringListActivity;
import com.torreto.lexue.parent.activity.notice.NoticeListActivity;

class FindClickListener implements View.OnClickListener {
    final FindFragment fragment;

    FindClickListener(FindFragment findFragment) {
        this.fragment = findFragment;
    }
    
    @Override
    public void onClick(View view) {
        // One listener serves all four entries and branches on the clicked view id. Other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.findNotice:
                Intent intent = new Intent(fragment.getActivity(), NoticeListActivity.class);
                // Notice and homework are both started for a result with the same request code,
                // 1000. A result handler cannot tell them apart by code alone.
                fragment.startActivityForResult(intent, 1000);
                break;
            case R.id.findHomeWork:
                Intent homeWorkIntent = new Intent(fragment.getActivity(), HomeWorkChoiceSubjectActivity.class);
                fragment.startActivityForResult(homeWorkIntent, 1000);
                break;
            case R.id.findMicrometering:
                Intent micIntent = new Intent(fragment.getActivity(), MicrometeringListActivity.class);
                // Micrometering and chat are started without a result.
                fragment.startActivity(micIntent);
                break;
            case R.id.findMessage:
                Intent messageIntent = new Intent(fragment.getActivity(), ChatListActivity.class);
                fragment.startActivity(messageIntent);
                break;
            default:
                break;
        }
    }
}
