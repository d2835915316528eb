/*
 * Runs when the main popup closes after a post delete. It removes itself as the popup's dismiss
 * listener first, so later dismissals do not repeat the check, and then calls onEmptyCheck.
 */
package com.torreto.lexue.parent.archon;

import android.widget.PopupWindow;

class PostDeleteDismissListener implements PopupWindow.OnDismissListener {
    PostDeleteDismissListener(DeletePostCallback deletePostCallback) {
        this.callback = deletePostCallback;
    }

    final DeletePostCallback callback;

    @Override
    public void onDismiss() {
        callback.owner.owner.mainPopup.setOnDismissListener(null);
        callback.owner.owner.onEmptyCheck();
    }
}
