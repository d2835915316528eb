/*
 * Runs the viewer's save for the current image, then closes the popup menu.
 */
package com.torreto.lexue.parent.activity.common;

import android.view.View;

class SaveMenuListener implements View.OnClickListener {
    final ImageViewerActivity activity;

    SaveMenuListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveImage();
        // The menu closes after the save has started, whether or not storage was available.
        activity.popupMenu.dismiss();
    }
}
