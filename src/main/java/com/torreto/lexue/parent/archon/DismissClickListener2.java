/*
 * Click handler that dismisses the controller's main popup, read from owner.mainPopup at click
 * time.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    DismissClickListener2(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onClick(View view) {
        owner.mainPopup.dismiss();
    }
}
