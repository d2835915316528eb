/*
 * Finishes a slide started by MainWidgetPanel.animate. It sets the bottom view to match the target
 * state and clears the panel's animating flag, so expand, collapse, hide and show calls take
 * effect again.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

import com.torreto.lexue.parent.util.AnimationHelper;

class PanelAnimationCallback implements AnimationHelper.AnimationCallback {

    /**
     * 所在的Panel实例
     */
    final MainWidgetPanel panel;

    private final boolean expanded;

    PanelAnimationCallback(MainWidgetPanel panel, boolean expanded) {
        this.panel = panel;
        this.expanded = expanded;
    }

    @Override
    public void onAnimationEnd() {
        panel.bottomView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        panel.animating = false;
    }
}
