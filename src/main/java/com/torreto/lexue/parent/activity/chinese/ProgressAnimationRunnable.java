/*
 * Animates four progress bars toward their target percentages by looping on the calling thread.
 * Each pass adds a fixed step per bar to the activity's pending counters. A bar whose counter
 * passes its target is set to that target and has its flag cleared. The loop ends once all four
 * flags are false, so the flags, counters and targets must be set before run starts.
 */
package com.torreto.lexue.parent.activity.chinese;

class ProgressAnimationRunnable implements Runnable {

    final ChineseStudentReadDetailActivity activity;
    /**
     * These are the amounts added per pass to the pending counters of the extract, inference,
     * annotation and appreciation bars, in that order.
     */
    private final int progressStep1;
    private final int progressStep2;
    private final int progressStep3;
    private final int progressStep4;

    ProgressAnimationRunnable(ChineseStudentReadDetailActivity activity, int progressStep1, int progressStep2, int progressStep3, int progressStep4) {
        this.activity = activity;
        this.progressStep1 = progressStep1;
        this.progressStep2 = progressStep2;
        this.progressStep3 = progressStep3;
        this.progressStep4 = progressStep4;
    }

    @Override
    public void run() {
        while (this.activity.extractVisible || this.activity.inferenceVisible
                || this.activity.interpretationVisible
                || this.activity.evaluationVisible) {
            // If pendingA starts at 0 with step 7 and target 20, the bar shows 7, then 14. On the
            // third pass the counter is 21, so the bar is set to exactly 20 and extractVisible
            // clears.
            this.activity.pendingA += progressStep1;
            this.activity.pendingB += progressStep2;
            this.activity.pendingC += progressStep3;
            this.activity.pendingD += progressStep4;

            // A finished bar is still stepped while the others run, but this comparison sets it
            // back to its target on each pass.
            if (this.activity.pendingA > this.activity.informationPercent) {
                this.activity.extractProgress.setProgress(this.activity.informationPercent);
                this.activity.extractVisible = false;
            } else {
                this.activity.extractProgress.setProgress(this.activity.pendingA);
            }
            if (this.activity.pendingB > this.activity.inferencePercent) {
                this.activity.inferenceProgress
                        .setProgress(this.activity.inferencePercent);
                this.activity.inferenceVisible = false;
            } else {
                this.activity.inferenceProgress.setProgress(this.activity.pendingB);
            }
            // Unlike the other three bars, this one is clamped as soon as its counter equals the
            // target.
            if (this.activity.pendingC >= this.activity.interpretationPercent) {
                this.activity.annotationProgress
                        .setProgress(this.activity.interpretationPercent);
                this.activity.interpretationVisible = false;
            } else {
                this.activity.annotationProgress.setProgress(this.activity.pendingC);
            }
            if (this.activity.pendingD > this.activity.evaluationPercent) {
                this.activity.appreciationProgress.setProgress(this.activity.evaluationPercent);
                this.activity.evaluationVisible = false;
            } else {
                this.activity.appreciationProgress.setProgress(this.activity.pendingD);
            }

            try {
                // The first step waits longer before the animation continues
                if (this.activity.firstLoad){
                    Thread.sleep(500);
                    this.activity.firstLoad = false;
                }else {
                    Thread.sleep(50);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
