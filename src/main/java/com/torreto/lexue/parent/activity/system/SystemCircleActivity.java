/*
 * Screen with one checkbox for the logged-in teacher's circle-top option. The box starts from the
 * value stored in PreferenceStore, and the top image is shown or hidden to match it.
 */
package com.torreto.lexue.parent.activity.system;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.PreferenceStore;

public class SystemCircleActivity extends BaseToolbarActivity {
    private CheckBox enabledCheckBox;
    private ImageView topImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_system_circle);

        getContentView();
    }

    private void getContentView() {
        enabledCheckBox = (CheckBox) findViewById( R.id.checkSystemCircleEnabled );
        topImage = (ImageView) findViewById( R.id.imageSystemCircleTop );
        // The listener is attached before setChecked, so restoring a stored true can run
        // CircleCheckedListener as if the user had toggled it. A stored false changes nothing, so
        // no callback runs, which is why updateTopVisibility is called below.
        enabledCheckBox.setOnCheckedChangeListener( new CircleCheckedListener( this ) );
        enabledCheckBox.setChecked( PreferenceStore.isCircleTopEnabled( TeacherSession.getTeacher().getId() ) );
        updateTopVisibility();
    }

    final void updateTopVisibility() {
        // GONE is used rather than INVISIBLE so the image gives up its layout space while the
        // option is off.
        topImage.setVisibility( enabledCheckBox.isChecked() ? View.VISIBLE : View.GONE );
    }
}
