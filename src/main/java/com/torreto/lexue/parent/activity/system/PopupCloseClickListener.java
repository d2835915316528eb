/*
 * Confirm-button handler of the success popup shown after a phone number is bound. It only
 * dismisses that popup.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {
    final SystemPhoneActivity activity;

    PopupCloseClickListener( SystemPhoneActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.successPopup.dismissPopup();
    }
}
