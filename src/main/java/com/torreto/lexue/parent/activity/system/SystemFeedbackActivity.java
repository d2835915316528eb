/*
 * Feedback form. validateInput checks the typed text. submitFeedback sends it through
 * DataService.System.feedback with a FeedbackApiCallback. showFeedbackPopup shows a confirmation
 * message whose close and dismiss listeners come from this package. These methods are
 * package-visible, so the listeners set in initViews can call them. The service row has its own
 * listener, and servicePhone is one static string loaded from resources.
 */
package com.torreto.lexue.parent.activity.system;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.ui.popup.PopupMessage;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.ToastHelper;

public class SystemFeedbackActivity extends BaseToolbarActivity {

    private EditText inputText;
    private Button submitButton;
    private LinearLayout serviceLayout;

    static final String servicePhone = LeXue.getAppContext().getString( R.string.user_login_service_phone );

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.setupLayout( savedInstanceState, R.layout.activity_system_feedback );

        initViews();
    }

    private void initViews() {
        setTouchTargets( true, new View[0] );

        inputText = (EditText) findViewById( R.id.textSystemFeedbackInput );
        submitButton = (Button) findViewById( R.id.buttonSystemFeedbackSubmit );
        serviceLayout = (LinearLayout) findViewById( R.id.layoutSystemFeedbackService );

        submitButton.setOnClickListener( new FeedbackSubmitClickListener( this ) );
        serviceLayout.setOnClickListener( new FeedbackContactClickListener( this ) );
    }

    final void submitFeedback() {
        // The raw field text is sent, not the trimmed copy that validateInput checks. Spaces
        // around the message therefore reach the server.
        DataService.System.feedback( inputText.getText().toString(), new FeedbackApiCallback( this ) );
    }

    final boolean validateInput() {
        boolean passed = false;
        // The order matters. An empty field only shakes. Whitespace alone, such as three spaces,
        // has length 3 and passes this first test, but trims to 0 and shows the blank-input toast
        // instead.
        if ( inputText.getText().length() == 0 ) {
            AnimationHelper.shake( inputText );
        } else if ( inputText.getText().toString().trim().length() == 0 ) {
            ToastHelper.showShortToast(getString(R.string.system_feedback_input_blank) );
        } else {
            passed = true;
        }

        return passed;
    }

    final void showFeedbackPopup() {
        // A new popup is built on each call. The confirm listener is given this exact instance so
        // it can act on the popup it belongs to.
        PopupMessage messagePopup = new PopupMessage( this, getString( R.string.popup_message_body_feedback ) );
        messagePopup.setOnDismissListener( new FeedbackDismissListener( this ) );
        messagePopup.setConfirmListener( new FeedbackPopupCloseClickListener( this, messagePopup ) );
        messagePopup.showAtDecorView();
    }
}
