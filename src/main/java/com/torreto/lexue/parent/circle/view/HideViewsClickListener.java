/*
 * Close action for WelcomeHeaderView: it sets the header's content and close views to GONE (8),
 * notifies the optional close listener, and then calls onViewsHidden. It works directly on the
 * header's package-private fields.
 */
package com.torreto.lexue.parent.circle.view;

import android.view.View;

class HideViewsClickListener implements View.OnClickListener {
    final WelcomeHeaderView holder;

    HideViewsClickListener(WelcomeHeaderView headerView) {
        this.holder = headerView;
    }

    @Override
    public void onClick(View view) {
        this.holder.contentView.setVisibility(8);
        this.holder.closeView.setVisibility(8);
        // The close listener is optional; onViewsHidden runs whether or not one is set.
        if(this.holder.closeListener != null) {
            this.holder.closeListener.onClose();
        }

        this.holder.onViewsHidden();
    }
}
