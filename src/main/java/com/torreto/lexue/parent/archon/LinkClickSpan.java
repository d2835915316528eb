/*
 * Clickable text span that opens its URL through DeviceUtils.openUrl when tapped.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.torreto.lexue.parent.util.DeviceUtils;

class LinkClickSpan extends ClickableSpan {
    private final TextView textView;
    private final String linkUrl;

    LinkClickSpan(TextView textView, String linkUrl) {
        this.textView = textView;
        this.linkUrl = linkUrl;
    }

    @Override
    public void onClick(View view) {
        // The TextView's context is cast to Activity, so the span only works in a TextView hosted
        // directly by an activity.
        DeviceUtils.openUrl((Activity) textView.getContext(), linkUrl);
    }
}
