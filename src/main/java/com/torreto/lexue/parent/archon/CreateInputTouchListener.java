package com.torreto.lexue.parent.archon;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the post input closes the image or emoticon panel and brings the keyboard back.
 */
class CreateInputTouchListener implements View.OnTouchListener {
    /**
     * 所在的CirclePostCreateArchon实例
     */
    final CirclePostCreateArchon host;

    CreateInputTouchListener(CirclePostCreateArchon host) {
        this.host = host;
    }

    /**
     * Returns false, so the input still handles the touch and places the cursor.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            host.hidePanelView();
            host.showKeyboard();
        }
        return false;
    }
}
