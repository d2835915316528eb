/*
 * Wraps a call to HomeworkPointActivity.showPoints in a Runnable, so it can be handed to anything
 * that runs Runnables later.
 */
package com.torreto.lexue.parent.activity.homework;

class PointLoadRunnable implements Runnable {
    final HomeworkPointActivity activity;

    PointLoadRunnable(HomeworkPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showPoints();
    }

}
