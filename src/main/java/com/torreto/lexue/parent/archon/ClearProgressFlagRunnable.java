/*
 * Clears the download progress throttle, so the next progress update is shown in the notification.
 */
package com.torreto.lexue.parent.archon;

class ClearProgressFlagRunnable implements Runnable {
    @Override
    public void run() {
        AppUpdater.progressSuppressed = false;
    }
}
