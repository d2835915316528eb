/*
 * Closes the album preview when its navigation return button is tapped.
 */
package com.torreto.lexue.parent.activity.common;

import android.view.View;

class AlbumPreviewBackListener implements View.OnClickListener {
    final AlbumPreviewActivity activity;

    AlbumPreviewBackListener(AlbumPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
