package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

import com.torreto.lexue.parent.receiver.PromptReceiver;
import com.torreto.lexue.parent.tools.PrefsStore;

/**
 * Most push events show the find dot, store "1" as the find status, then forward to the page
 * listener. The page listener is null-checked because it may not have been set.
 */
class MainActivityPushCallback implements PromptReceiver.PromptListener {
    final MainFragmentActivity activity;

    MainActivityPushCallback(MainFragmentActivity mainFragmentActivity) {
        this.activity = mainFragmentActivity;
    }

    @Override
    public void onPromptDone() {
        activity.findDotImage.setVisibility(View.VISIBLE);
        PrefsStore.saveFindStatus(activity.getApplicationContext(), "1");
        if (activity.pageListener != null) {
            // Forwards as reset, which shows the message dot.
            activity.pageListener.onPageReset();
        }
    }

    @Override
    public void onExamDone() {
        activity.findDotImage.setVisibility(View.VISIBLE);
        PrefsStore.saveFindStatus(activity.getApplicationContext(), "1");
        if (activity.pageListener != null) {
            // Forwards as load, which shows the micrometering dot.
            activity.pageListener.onPageLoad();
        }
    }

    @Override
    public void onNoticePublished() {
        activity.findDotImage.setVisibility(View.VISIBLE);
        PrefsStore.saveFindStatus(activity.getApplicationContext(), "1");
        if (activity.pageListener != null) {
            // Notice and vote events both end up showing the notice dot.
            activity.pageListener.onPageStop();
        }
    }

    @Override
    public void onVotePublished() {
        activity.findDotImage.setVisibility(View.VISIBLE);
        PrefsStore.saveFindStatus(activity.getApplicationContext(), "1");
        if (activity.pageListener != null) {
            activity.pageListener.onPageRefresh();
        }
    }

    @Override
    public void onTitledItemType(int objectId, String itemType, int jumpType) {
        // Only opens a dialog. Neither the dot nor the stored status changes.
        activity.showAgreeDialog(objectId, itemType, jumpType);
    }

    @Override
    public void onTitledItem(int objectId, String itemType) {
        activity.findDotImage.setVisibility(View.VISIBLE);
        PrefsStore.saveFindStatus(activity.getApplicationContext(), "1");
        if (activity.pageListener != null) {
            activity.pageListener.onPageReset();
        }
        // Titled items and received messages also refresh the class circle and show the Me tab dot,
        // each only if its listener is set.
        if (activity.classCircleListener != null) {
            activity.classCircleListener.onRefresh();
        }
        if (activity.meListener != null) {
            activity.meListener.onMeSelected(1);
        }
    }

    @Override
    public void onHomeworkDetail() {
        activity.findDotImage.setVisibility(View.VISIBLE);
        PrefsStore.saveFindStatus(activity.getApplicationContext(), "1");
        if (activity.pageListener != null) {
            // Forwards as start, which shows the homework dot.
            activity.pageListener.onPageStart();
        }
    }

    @Override
    public void onMessageReceived() {
        activity.findDotImage.setVisibility(View.VISIBLE);
        PrefsStore.saveFindStatus(activity.getApplicationContext(), "1");
        if (activity.pageListener != null) {
            activity.pageListener.onPageReset();
        }
        if (activity.classCircleListener != null) {
            activity.classCircleListener.onRefresh();
        }
        if (activity.meListener != null) {
            activity.meListener.onMeSelected(1);
        }
    }

    @Override
    public void onHomeworkPerfect(int homeworkId, int fullScore) {
        System.out.println(String.valueOf(homeworkId) + "--------fullScoreDialog-------------" + fullScore);
        // Only opens the full score dialog. No dot or status is changed.
        activity.showFullScoreDialog(homeworkId, fullScore);
    }

    @Override
    public void onClassRemoved(int studentId) {
        // Shows the class circle dot, not the find dot, and stores no status. The student id is
        // not used.
        activity.classCircleDotImage.setVisibility(View.VISIBLE);
        if (activity.classCircleListener != null) {
            activity.classCircleListener.onHide();
        }
    }
}
