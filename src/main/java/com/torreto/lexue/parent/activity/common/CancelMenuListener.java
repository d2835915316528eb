/*
 * Closes the image viewer's popup menu, and does nothing else, when the cancel entry is tapped.
 */
package com.torreto.lexue.parent.activity.common;

import android.view.View;

class CancelMenuListener implements View.OnClickListener {
    final ImageViewerActivity activity;

    CancelMenuListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupMenu.dismiss();
    }
}
