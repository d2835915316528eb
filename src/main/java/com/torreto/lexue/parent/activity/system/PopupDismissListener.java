/*
 * Runs when the password-changed popup closes and signs the teacher out. It ends the session,
 * cancels notifications, clears credentials, resets the selected student and class, wipes saved
 * login and per-feature status data, clears the password activity's static platform cache, and
 * opens the login screen.
 */
package com.torreto.lexue.parent.activity.system;

import android.content.Intent;
import android.widget.PopupWindow;

import com.torreto.lexue.parent.activity.user.UserLoginActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.NotificationHelper;
import com.torreto.lexue.parent.util.PreferenceStore;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.ui.popup.PopupMessage;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final PasswordApiCallback parent;
    private final PopupMessage dialog;

    PopupDismissListener(PasswordApiCallback parent, PopupMessage popupMessage) {
        this.parent = parent;
        this.dialog = popupMessage;
    }

    @Override
    public void onDismiss() {
        // The session is ended before anything else, in the same order as in LogoutApiCallback.
        TeacherSession.logout();
        dialog.dismiss();
        NotificationHelper.cancelAll();
        PreferenceStore.clearCredentials();
        // The ids 0 and -1 match the reset done on a normal logout, so both paths leave the same
        // starting state.
        TeacherSession.currentStudentId = 0;
        TeacherSession.currentClassId = -1;

        //注销时清除本地保存的登录信息
        PrefsStore.clearLoginInfo(parent.activity.getApplicationContext());
        PrefsStore.clearRedId(parent.activity.getApplicationContext());
        //注销时清除本地保存的推送消息的状态
        PrefsStore.clearMessageStatus(parent.activity.getApplicationContext());
        PrefsStore.clearMicrometeringStatus(parent.activity.getApplicationContext());
        PrefsStore.clearMicrometeringString(parent.activity.getApplicationContext());
        PrefsStore.clearNoticeStatus(parent.activity.getApplicationContext());
        PrefsStore.clearNoticeString(parent.activity.getApplicationContext());
        PrefsStore.clearHomeStatus(parent.activity.getApplicationContext());
        PrefsStore.clearHomeString(parent.activity.getApplicationContext());
        PrefsStore.clearVoteStatus(parent.activity.getApplicationContext());
        PrefsStore.clearFindStatus(parent.activity.getApplicationContext());
        PrefsStore.clearMeFirstStatus(parent.activity.getApplicationContext());
        PrefsStore.clearSystemMessage(parent.activity.getApplicationContext());

        // This clears the static cache through the password activity, while a normal logout goes
        // through the settings activity.
        SystemPasswordActivity.clearPlatformCache();
        Intent intent = new Intent(parent.activity, UserLoginActivity.class);
        // setFlags replaces any existing flags; with CLEAR_TOP, the activities above an existing
        // login activity in the task are closed instead of a new screen being stacked on them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.activity.startActivity(intent);
    }
}
