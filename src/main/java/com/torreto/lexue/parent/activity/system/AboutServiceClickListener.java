/*
 * Click handler for the service row on the about screen. Each click asks DeviceUtils to dial the
 * service number that SystemAboutActivity loads once into a static string.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

import com.torreto.lexue.parent.util.DeviceUtils;

class AboutServiceClickListener implements View.OnClickListener {
    final SystemAboutActivity activity;

    AboutServiceClickListener( final SystemAboutActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        DeviceUtils.dialPhone( activity, SystemAboutActivity.servicePhone );
    }
}
