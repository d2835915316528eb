/*
 * Ends the session once the phone-bound success popup is dismissed. It logs out TeacherSession,
 * dismisses the popup and cancels notifications. It then wipes stored credentials and each cached
 * preference group listed here. Last, it opens the login screen with the new number. All clearing
 * happens before startActivity, so the state is already reset when the login activity is launched.
 */
package com.torreto.lexue.parent.activity.system;

import android.content.Intent;
import android.widget.PopupWindow;

import com.torreto.lexue.parent.activity.user.UserLoginActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.util.NotificationHelper;
import com.torreto.lexue.parent.util.PreferenceStore;

class LogoutPopupDismissListener implements PopupWindow.OnDismissListener {
    final SystemPhoneActivity activity;

    LogoutPopupDismissListener( SystemPhoneActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        TeacherSession.logout();
        activity.successPopup.dismissPopup();

        NotificationHelper.cancelAll();
        PreferenceStore.clearCredentials();
        // Both are static fields, so without this reset they would keep the old account's student
        // and class into the next login in the same process.
        TeacherSession.currentStudentId = 0;
        TeacherSession.currentClassId = -1;

        PrefsStore.clearLoginInfo( activity.getApplicationContext() );
        PrefsStore.clearRedId( activity.getApplicationContext() );

        PrefsStore.clearMessageStatus( activity.getApplicationContext() );

        PrefsStore.clearMicrometeringStatus( activity.getApplicationContext() );
        PrefsStore.clearMicrometeringString( activity.getApplicationContext() );

        PrefsStore.clearNoticeStatus( activity.getApplicationContext() );
        PrefsStore.clearNoticeString( activity.getApplicationContext() );

        PrefsStore.clearHomeStatus( activity.getApplicationContext() );
        PrefsStore.clearHomeString( activity.getApplicationContext() );
        PrefsStore.clearVoteStatus( activity.getApplicationContext() );
        PrefsStore.clearFindStatus( activity.getApplicationContext() );

        PrefsStore.clearMeFirstStatus( activity.getApplicationContext() );

        PrefsStore.clearSystemMessage( activity.getApplicationContext() );

        SystemPhoneActivity.clearPlatformCache();

        // Return to login with the newly bound phone number filled in
        Intent intent = new Intent( activity, UserLoginActivity.class );
        // The number is trimmed so stray spaces around the bound number are not passed on as the
        // login name.
        intent.putExtra( "USER_NAME", activity.phoneInput.getText().toString().trim() );
        // With FLAG_ACTIVITY_CLEAR_TOP, if a UserLoginActivity is already in the task, every
        // activity above it is finished instead of a new copy being stacked on top.
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        activity.startActivity( intent );
    }
}
