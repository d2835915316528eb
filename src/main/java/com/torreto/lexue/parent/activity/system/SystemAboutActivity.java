/*
 * About screen. It shows a build line formatted with AppEnvironment.VERSION_CODE and makes the
 * service row dial the support number through AboutServiceClickListener.
 */
package com.torreto.lexue.parent.activity.system;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.application.AppEnvironment;
import com.torreto.lexue.parent.application.LeXue;

import java.util.Locale;

public class SystemAboutActivity extends BaseToolbarActivity {
    private LinearLayout serviceLayout;
    private TextView buildText;

    /**
     * This is a static final field, so it is resolved once, when the class initialises, from the
     * application context. It will not follow a later change of language while the process lives.
     */
    static final String servicePhone = LeXue.getAppContext().getString(R.string.user_login_service_phone);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_system_about);

        initViews();
    }

    private void initViews() {
        serviceLayout = (LinearLayout) findViewById(R.id.layoutSystemAboutService);
        serviceLayout.setOnClickListener(new AboutServiceClickListener( this ));
        buildText = (TextView) findViewById(R.id.textSystemAboutBuild);
        // The build string resource needs one format placeholder for the version code. The default
        // locale decides how the digits are written.
        buildText.setText(String.format(Locale.getDefault(), getString(R.string.system_about_build), AppEnvironment.VERSION_CODE));

    }


}
