/*
 * Password change screen with old, new and confirm fields. Each field is capped at 16 characters
 * by a length filter and paired with a checkbox that has its own change listener. validateInput
 * checks the fields in a fixed order and stops at the first failure. submitPassword then hashes
 * the old and new passwords with TextUtil.sha1 and sends both hashes to
 * DataService.User.changePassword. The input fields are package-visible so the listener classes
 * can reach them.
 */
package com.torreto.lexue.parent.activity.system;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.ToastHelper;

import java.util.Locale;

public class SystemPasswordActivity extends BaseToolbarActivity {
    /**
     * These messages are built once when the class loads. The 6 and 16 are fixed into the text, so
     * they must stay equal to the limits validateInput checks.
     */
    private static final String
            confirmError = LeXue.getAppContext().getString( R.string.system_password_confirm_error ),
            minLengthError = String.format( Locale.getDefault(), LeXue.getAppContext().getString( R.string.user_register_password_min_error ), 6 );
    /**
     * Unlike the other two messages, this one is package-visible, so other classes in this package
     * can show the same maximum-length text.
     */
    static final String
            maxLengthError = String.format( Locale.getDefault(), LeXue.getAppContext().getString( R.string.user_register_password_max_error ), 16 );

    EditText oldInput;
    private CheckBox oldVisibility;
    EditText newInput;
    private CheckBox newVisibility;
    EditText confirmInput;
    private CheckBox confirmVisibility;
    private Button submitButton;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.setupLayout( savedInstanceState, R.layout.activity_system_password );

        initViews();
    }

    private void initViews() {
        oldInput = (EditText) findViewById( R.id.textSystemPasswordOld );
        // The 16 given to each filter is the same maximum used in validateInput and in
        // maxLengthError, so all of these have to change together.
        oldInput.setFilters( new TextUtil.LengthLimitFilter( 16, new PasswordOldResultListener( this ) ).getFilters() );
        oldVisibility = (CheckBox) findViewById( R.id.checkSystemPasswordOldVisibility );
        oldVisibility.setOnCheckedChangeListener( new PasswordOldCheckedListener( this ) );

        newInput = (EditText) findViewById( R.id.textSystemPasswordNew );
        newInput.setFilters( new TextUtil.LengthLimitFilter( 16, new PasswordNewResultListener( this ) ).getFilters() );
        newVisibility = (CheckBox) findViewById( R.id.checkSystemPasswordNewVisibility );
        newVisibility.setOnCheckedChangeListener( new PasswordNewCheckedListener( this ) );

        confirmInput = (EditText) findViewById( R.id.textSystemPasswordConfirm );
        confirmInput.setFilters( new TextUtil.LengthLimitFilter( 16, new PasswordConfirmResultListener( this ) ).getFilters() );
        confirmVisibility = (CheckBox) findViewById( R.id.checkSystemPasswordConfirmVisibility );
        confirmVisibility.setOnCheckedChangeListener( new PasswordConfirmCheckedListener( this ) );
        submitButton = (Button) findViewById( R.id.buttonSystemPasswordSubmit );
        submitButton.setOnClickListener( new PasswordSubmitClickListener( this ) );

        setTouchTargets( true, oldInput, newInput, confirmInput, oldVisibility, newVisibility, confirmVisibility );
    }

    final void submitPassword() {
        final String
                oldString = TextUtil.sha1( oldInput.getText().toString() ),
                newString = TextUtil.sha1( newInput.getText().toString() );

        DataService.User.changePassword( oldString, newString, new PasswordApiCallback( this ) );
    }

    final boolean validateInput() {
        boolean passed = false;

        // The old password gets only an emptiness check. The length rules apply to the new
        // password alone.
        if ( oldInput.getText().length() == 0 ) {
            AnimationHelper.shake( oldInput );
        } else if ( newInput.getText().length() < 6 ) {
            AnimationHelper.shake( newInput );
            ToastHelper.showToastWithGravity( minLengthError, Gravity.CENTER );
        } else if ( newInput.getText().length() > 16 ) {
            AnimationHelper.shake( newInput );
            ToastHelper.showToastWithGravity( maxLengthError, Gravity.CENTER );
        } else if ( !newInput.getText().toString().equals( confirmInput.getText().toString() ) ) {
            AnimationHelper.shake( confirmInput );
            ToastHelper.showToastWithGravity( confirmError, Gravity.CENTER );
        } else {
            passed = true;
        }

        return passed;
    }
}
