/*
 * Makes a tap anywhere on the select row flip the preview's check box, using the box the activity
 * stored in getCheckView.
 */
package com.torreto.lexue.parent.activity.common;

import android.view.View;

class AlbumPreviewSelectListener implements View.OnClickListener {
    final AlbumPreviewActivity activity;

    AlbumPreviewSelectListener(AlbumPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectCheckBox.setChecked(!activity.selectCheckBox.isChecked());
    }
}
