/*
 * When run, it selects the panel at the stored position on the CirclePostCreateArchon host and
 * then shows the panel view, in that order.
 */
package com.torreto.lexue.parent.archon;

class DelayedActionRunnable implements Runnable {
    /**
     * 所在的CirclePostCreateArchon实例
     */
    final CirclePostCreateArchon host;

    private final int position;

    DelayedActionRunnable(CirclePostCreateArchon host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void run() {
        host.selectPanel(position);
        host.showPanelView();
    }
}
