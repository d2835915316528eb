/*
 * When the message adapter reports a click on an external image, opens ImageViewerActivity from
 * the chat fragment with a one-element array holding that image's URL.
 */
package com.torreto.lexue.parent.activity.chat;

import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.torreto.lexue.parent.activity.common.ImageViewerActivity;

class ExternalImageClickListener implements EaseMessageAdapter.OnExternalImageClickListener {
    final ChatFragment fragment;

    ExternalImageClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String imageUrl) {
        ImageViewerActivity.start(fragment, new String[]{imageUrl});
    }
}
