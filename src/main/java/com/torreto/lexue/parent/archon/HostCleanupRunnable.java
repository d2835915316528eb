package com.torreto.lexue.parent.archon;

class HostCleanupRunnable implements Runnable {
    /**
     * 所在的CirclePostCreateArchon实例
     */
    final CirclePostCreateArchon host;

    HostCleanupRunnable(CirclePostCreateArchon host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Only shows the host's link dialog, which must be set before this runs.
        host.linkDialog.showAtDecorView();
    }
}
