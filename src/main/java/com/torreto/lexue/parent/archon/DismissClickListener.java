/*
 * Click handler that dismisses the host's link dialog. linkDialog must already exist on the host
 * when a click arrives.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

/**
 * 关闭链接对话框点击
 */
class DismissClickListener implements View.OnClickListener {
    /**
     * 所在的CirclePostCreateArchon实例
     */
    final CirclePostCreateArchon host;

    DismissClickListener(CirclePostCreateArchon host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.linkDialog.dismiss();
    }
}
