/*
 * Tapping the cover shown over a collapsed MainWidgetPanel expands the panel again; expand ignores
 * the tap while an animation runs.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class PanelCoverClickListener implements View.OnClickListener {

    /**
     * 所在的Panel实例
     */
    final MainWidgetPanel panel;

    PanelCoverClickListener(MainWidgetPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.expand();
    }
}
