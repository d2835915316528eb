/*
 * Ties an API call's lifecycle to a modal waiting dialog: the dialog is shown in onPrepare and
 * dismissed whether the call ends in API success, API error or an exception. Readiness depends on
 * the device having a network connection, and error exceptions are swapped for new ones carrying
 * localised network or parse messages.
 */
package com.torreto.lexue.parent.api;

import android.app.Activity;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.ui.dialog.WaitingDialog;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiResult;

public class WaitCooperator extends ApiExtraCooperator {

    /**
     * Both messages are read once, when the class loads, so the application instance must already
     * exist before this class is first touched.
     */
    private static final String ERROR_NETWORK = LeXue.getAppContext().getString( R.string.api_error_network );
    private static final String ERROR_PARSE = LeXue.getAppContext().getString( R.string.api_error_parse );

    private WaitingDialog mDialog;

    public WaitCooperator( Activity activity ) {
        mDialog = new WaitingDialog( activity );
    }

    @Override
    public void onPrepare() {
        mDialog.show();
    }

    @Override
    protected void onApiError( ApiResult r ) {
        mDialog.dismissDialog();
    }

    @Override
    protected void onApiSuccess( ApiResult r ) {
        mDialog.dismissDialog();
    }

    @Override
    protected void onError( Exception e ) {
        mDialog.dismissDialog();
    }

    @Override
    protected boolean isConfirmReady() {
        return DeviceUtils.isNetworkConnected();
    }

    /**
     * The passed exception is dropped; only its category survives, as the message of the returned
     * exception.
     */
    @Override
    protected Exception handleErrorException( int errorCode, Exception e ) {
        // error code 1 stands for a network failure, anything else for a parse failure
        if( errorCode == 1 ) {
            return new Exception( ERROR_NETWORK );
        } else {
            return new Exception( ERROR_PARSE );
        }
    }
}
