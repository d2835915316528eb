/*
 * Click handler for one row of NoticeListAdapter. It passes that row's NoticeModel to the
 * adapter's listener.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;

import com.torreto.lexue.parent.model.NoticeModel;

class NoticeItemClickListener implements View.OnClickListener {

    private final NoticeModel model;

    final NoticeListAdapter owner;

    NoticeItemClickListener(NoticeListAdapter this$0, NoticeModel item) {
        super();
        owner = this$0;
        model = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is read when the click happens and may be null.
        if (owner.listener != null) {
            owner.listener.onNoticeClick(model);
        }
    }
}
