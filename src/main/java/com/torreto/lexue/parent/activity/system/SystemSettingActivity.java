/*
 * Settings hub. Most rows open or start a sub-feature through their own listener. The phone row
 * shows the teacher's number masked, and the update row starts an update check. Logout goes
 * through one confirmation PopupMessage built in initViews. Its dismiss handler calls logout only
 * when the popup's result is 1, and logout sends DataService.User.logout with a new WaitCooperator
 * for this activity. updateText and logoutPopup are package-visible for those listeners.
 */
package com.torreto.lexue.parent.activity.system;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.api.WaitCooperator;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.AppUpdater;
import com.torreto.lexue.parent.ui.popup.PopupMessage;

public class SystemSettingActivity extends BaseToolbarActivity {
    private static final String
            logoutMessage = LeXue.getAppContext().getString( R.string.popup_message_body_logout );
    static final String updateNoneText = LeXue.getAppContext().getString( R.string.system_setting_item_update_none );

    private RelativeLayout disturbLayout;
    private RelativeLayout circleTopLayout;
    private RelativeLayout passwordLayout;
    private TextView phoneText;
    private RelativeLayout phoneLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout updateLayout;
    TextView updateText;
    private RelativeLayout aboutLayout;
    private Button logoutButton;

    PopupMessage logoutPopup;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.setupLayout( savedInstanceState, R.layout.activity_system_setting );

        initViews();
    }

    private void initViews() {
        disturbLayout = (RelativeLayout) findViewById( R.id.layoutSystemSettingDisturb );
        circleTopLayout = (RelativeLayout) findViewById( R.id.layoutSystemSettingCircleTop );
        passwordLayout = (RelativeLayout) findViewById( R.id.layoutSystemSettingPassword );
        phoneText = (TextView) findViewById( R.id.textSystemSettingPhone );
        phoneLayout = (RelativeLayout) findViewById( R.id.layoutSystemSettingPhone );
        feedbackLayout = (RelativeLayout) findViewById( R.id.layoutSystemSettingFeedback );
        updateLayout = (RelativeLayout) findViewById( R.id.layoutSystemSettingUpdate );
        updateText = (TextView) findViewById( R.id.textSystemSettingUpdate );
        aboutLayout = (RelativeLayout) findViewById( R.id.layoutSystemSettingAbout );
        logoutButton = (Button) findViewById( R.id.buttonSystemSettingLogout );
        disturbLayout.setOnClickListener( new OpenDisturbClickListener( this ) );
        circleTopLayout.setOnClickListener( new CircleClickListener( this ) );
        passwordLayout.setOnClickListener( new PasswordClickListener( this ) );
        // Masking happens only for exactly 11 characters; any other value leaves the layout's
        // default text. For example, "12345678901" splits into "123", "45678" and "901" and shows
        // as "123******901". The mask is always six stars, however long the middle part is.
        if ( (TeacherSession.getTeacher().getPhone() != null) && (TeacherSession.getTeacher().getPhone().length() == 11) ) {
            phoneText.setText( TeacherSession.getTeacher().getPhone().replaceAll( "(\\d{3})(\\d+)(\\d{3})$", "$1******$3" ) );
        }
        phoneLayout.setOnClickListener( new PhoneClickListener( this ) );
        feedbackLayout.setOnClickListener( new FeedbackClickListener( this ) );
        updateLayout.setOnClickListener( new SettingsActionClickListener( this ) );
        aboutLayout.setOnClickListener( new AboutClickListener( this ) );
        logoutButton.setOnClickListener( new DialogShowClickListener( this ) );

        // This popup is built once and kept for the activity's whole life, so
        // LogoutPopupDismissHandler reads the result from this same instance each time it closes.
        logoutPopup = new PopupMessage( this, logoutMessage );
        logoutPopup.setConfirmListener( new DialogHideClickListener( this ) );
        logoutPopup.setCancelListener( new LogoutPopupClickListener( this ) );
        logoutPopup.setOnDismissListener( new LogoutPopupDismissHandler( this ) );
    }

    final void checkUpdate() {
        // The answer comes back through UpdateCheckListener, which changes the row text only when
        // there is no update.
        AppUpdater.checkUpdate( this, new UpdateCheckListener( this ) );
    }

    final void logout() {
        DataService.User.logout( new LogoutApiCallback( this, new WaitCooperator( this ) ) );
    }


}
