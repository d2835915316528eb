/*
 * Image button handler for the post creator: it opens the image picker panel through showPanel,
 * which first hides the keyboard if it is up.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

@SuppressWarnings("NullableProblems")
class ImageButtonListener implements View.OnClickListener {
    final CirclePostCreateArchon archon;

    ImageButtonListener(CirclePostCreateArchon archon) {
        this.archon = archon;
    }

    @Override
    public void onClick(View v) {
        archon.showPanel(CirclePostCreateArchon.PANEL_IMAGE);
    }
}
