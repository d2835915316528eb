/*
 * Click handler that asks the CirclePostCreateArchon host to show panel 2, whichever view was
 * clicked.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

/**
 * 切换按钮点击
 */
class TabSwitchClickListener implements View.OnClickListener {
    /**
     * 所在的CirclePostCreateArchon实例
     */
    final CirclePostCreateArchon host;

    TabSwitchClickListener(CirclePostCreateArchon host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.showPanel(2);
    }
}
