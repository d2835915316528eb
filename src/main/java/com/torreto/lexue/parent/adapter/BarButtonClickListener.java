/*
 * Passes a click on a post row's bar button to PostAdapter2's bar-button listener. The field is
 * read at click time, so a listener set after binding still applies; with none set, the click is
 * dropped.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;

class BarButtonClickListener implements View.OnClickListener {

    final PostAdapter2 adapter;

    private final int position;

    BarButtonClickListener(PostAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.barButtonListener != null) {
            adapter.barButtonListener.onBarButtonClick(view, position);
        }
    }
}
