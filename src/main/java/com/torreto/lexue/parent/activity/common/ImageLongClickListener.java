/*
 * On a long press of a viewer image, vibrates and opens the save/cancel popup menu.
 */
package com.torreto.lexue.parent.activity.common;

import android.view.View;

import com.torreto.lexue.parent.util.VibratorHelper;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImageViewerActivity activity;

    ImageLongClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        VibratorHelper.vibrate();
        activity.showPopupMenu();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
