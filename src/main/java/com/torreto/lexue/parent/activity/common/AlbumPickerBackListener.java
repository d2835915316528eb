/*
 * Closes the album picker when the navigation bar's return button is tapped.
 */
package com.torreto.lexue.parent.activity.common;

import android.view.View;

class AlbumPickerBackListener implements View.OnClickListener {
    final AlbumPickerActivity activity;

    AlbumPickerBackListener(AlbumPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
