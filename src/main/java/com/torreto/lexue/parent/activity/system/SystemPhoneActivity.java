/*
 * Binds a new phone number to the account in two steps. sendCaptcha first requests a captcha for
 * the typed number. bindPhone then sends the number and the captcha to DataService.User.bindPhone.
 * The captcha button's state is shared with CaptchaRequestCallback and CaptchaCountdownTask
 * through the package-visible countdown and captchaButton fields. One Handler posts the countdown
 * task every DELAY_MILLIS. When binding succeeds, showSuccessPopup opens a popup whose dismissal
 * ends the session and returns to login.
 */
package com.torreto.lexue.parent.activity.system;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.ui.popup.BasePopup;
import com.torreto.lexue.parent.ui.popup.PopupMessage;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.InputValidator;
import com.torreto.lexue.parent.util.ToastHelper;

public class SystemPhoneActivity extends BaseToolbarActivity {
    static final String captchaRequestText = LeXue.getAppContext().getString( R.string.user_register_captcha_request );
    private static final String
            captchaWaitingText = LeXue.getAppContext().getString( R.string.user_register_captcha_waiting ),
            phoneErrorText = LeXue.getAppContext().getString( R.string.user_register_phone_error ),
            phoneSuccessText = LeXue.getAppContext().getString( R.string.popup_message_body_phone_success );
    /**
     * Each tick is one second, so the 60 set by CaptchaRequestCallback gives about one minute
     * before the button can be used again.
     */
    private static final int DELAY_MILLIS = 1000;

    EditText phoneInput;
    private EditText captchaInput;
    Button captchaButton;
    private Button submitButton;
    ImageButton numberImageButton;

    PopupMessage successPopup;
    private Handler handler;
    /**
     * The same Runnable instance is reused for every post, so one removeCallbacks in onDestroy
     * cancels whatever tick is pending.
     */
    private Runnable countdownTask;
    /**
     * Holds the seconds left before a new captcha can be requested. CaptchaRequestCallback sets it
     * and CaptchaTask decreases it.
     */
    int countdown;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.setupLayout( savedInstanceState, R.layout.activity_system_phone );

        initViews();
        initHandler();
    }

    private void initViews() {
        setTouchTargets( true, new View[0] );
        phoneInput = (EditText) findViewById( R.id.textSystemPhoneNumber );
        captchaInput = (EditText) findViewById( R.id.textSystemPhoneCaptcha );
        captchaButton = (Button) findViewById( R.id.buttonSystemPhoneCaptchaRequest );
        submitButton = (Button) findViewById( R.id.buttonSystemPhoneSubmit );
        numberImageButton = (ImageButton) findViewById( R.id.systemPhoneNumberImageBtn );
        numberImageButton.setOnClickListener( new PhoneClearClickListener( this ) );
        phoneInput.addTextChangedListener( new PhoneTextWatcher(this) );

        captchaButton.setOnClickListener( new PhoneSubmitClickListener( this ) );
        submitButton.setOnClickListener( new PhoneNextClickListener( this ) );
    }

    private void initHandler() {
        // new Handler() binds to the looper of the calling thread. Because it is created in
        // onCreate, the ticks run on the UI thread, where the button may be changed.
        handler = new Handler();
        countdownTask = new CaptchaCountdownTask( this );
    }

    final void sendCaptcha() {
        DataService.User.sendCaptcha( phoneInput.getText().toString(), new CaptchaRequestCallback( this ) );
    }

    final void bindPhone() {
        // PhoneNextClickListener calls this only after validateCaptcha passes. By then both fields
        // are non-empty and the number has passed InputValidator.isPhoneNumber.
        DataService.User.bindPhone( phoneInput.getText().toString(), captchaInput.getText().toString(), new BindPhoneCallback( this ) );
    }

    final void showSuccessPopup() {
        // Any earlier success popup is closed first, so a repeated success does not leave an older
        // popup open under the new one.
        BasePopup.closeQuietly( successPopup );

        successPopup = new PopupMessage( this, phoneSuccessText );
        // A tap outside the popup neither counts as a click nor closes it.
        successPopup.setBackgroundClickEnabled( false );
        successPopup.setDismissOnBackgroundClick( false );
        successPopup.setConfirmListener( new PopupCloseClickListener( this ) );
        // The logout and the jump to login sit in the dismiss listener, so they run when the popup
        // is dismissed, not in the confirm click itself.
        successPopup.setOnDismissListener( new LogoutPopupDismissListener( this ) );

        successPopup.showAtDecorView();
    }

    final boolean validatePhone() {
        boolean passed = false;

        // An empty field only shakes. A non-empty number that fails isPhoneNumber also shows the
        // phone error toast.
        if ( TextUtils.isEmpty( phoneInput.getText() ) ) {
            AnimationHelper.shake( phoneInput );
        } else if ( !InputValidator.isPhoneNumber( phoneInput.getText().toString() ) ) {
            AnimationHelper.shake( phoneInput );
            ToastHelper.showShortToast( phoneErrorText );
        } else {
            passed = true;
        }

        return passed;
    }

    final boolean validateCaptcha() {
        boolean passed = false;

        // The phone number is checked first. If it fails, the captcha field is not looked at, so
        // one attempt shakes at most one field.
        if ( validatePhone() ) {
            if ( TextUtils.isEmpty( captchaInput.getText() ) ) {
                AnimationHelper.shake( captchaInput );
            } else {
                passed = true;
            }
        }

        return passed;
    }

    final void updateCountdownText() {
        // captchaWaitingText needs one placeholder for the remaining seconds; a countdown of 59 is
        // written into it as 59.
        captchaButton.setText( String.format( captchaWaitingText, countdown ) );
    }

    final void scheduleCountdown() {
        handler.postDelayed( countdownTask, DELAY_MILLIS );
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before the activity is torn down, so CaptchaCountdownTask does
        // not update the button of a destroyed screen.
        handler.removeCallbacks( countdownTask );
        super.onDestroy();
    }


}
