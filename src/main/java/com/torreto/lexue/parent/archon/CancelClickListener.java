/*
 * Click handler that closes the controller's copy popup. It reads owner.copyPopup at click time,
 * so that popup must exist by then.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    CancelClickListener(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onClick(View view) {
        owner.copyPopup.dismiss();
    }
}
