/*
 * Opens CircleLinkActivity for the link attached to the post being written, passing the link as
 * EXTRA_MODEL with EXTRA_MODE set to 0. The keyboard state is saved before the keyboard is hidden.
 * A click when no link is set does nothing.
 */
package com.torreto.lexue.parent.archon;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.circle.CircleLinkActivity;

/**
 * 链接点击
 */
class CircleLinkClickListener implements View.OnClickListener {
    /**
     * 所在的CirclePostCreateArchon实例
     */
    final CirclePostCreateArchon host;

    CircleLinkClickListener(CirclePostCreateArchon host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.link != null) {
            host.saveKeyboardState();
            host.hideKeyboard();
            host.activity.startActivity(new Intent(host.activity, CircleLinkActivity.class)
                    .putExtra("EXTRA_MODEL", host.link)
                    .putExtra("EXTRA_MODE", 0));
        }
    }
}
