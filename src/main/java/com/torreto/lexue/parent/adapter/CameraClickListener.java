/*
 * Forwards a tap on the camera cell to the owning PostAdapter's post-action listener, and does
 * nothing while no listener is set.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final PostAdapter owner;
    
    CameraClickListener(PostAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onCameraClick();
        }
    }
}
