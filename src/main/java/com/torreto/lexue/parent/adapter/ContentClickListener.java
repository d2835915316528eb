/*
 * Forwards a post-row tap to the owning PostAdapter's listener with the adapter position captured
 * when the row was bound, and skips it while no listener is set.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;

class ContentClickListener implements View.OnClickListener {

    private final int position;

    final PostAdapter owner;

    ContentClickListener(PostAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onContentClick(position);
        }
    }
}
