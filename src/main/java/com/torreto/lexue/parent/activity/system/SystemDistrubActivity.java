/*
 * Not-disturb settings for the logged-in teacher. The screen has an enable checkbox and start and
 * end times that are read from PreferenceStore and shown through TextUtil.formatMinutesSeconds. It
 * also has a block of time rows that is visible only while the box is checked. Each time row has
 * its own click listener. One TimePickerPopup is built last and kept in dateDialog. startText,
 * endText and dateDialog are package-visible so the listener classes in this package can reach
 * them.
 */
package com.torreto.lexue.parent.activity.system;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.ui.popup.TimePickerPopup;
import com.torreto.lexue.parent.util.PreferenceStore;
import com.torreto.lexue.parent.util.TextUtil;

public class SystemDistrubActivity extends BaseToolbarActivity {
    private CheckBox enabledCheckBox;
    private RelativeLayout startLayout;
    TextView startText;
    private RelativeLayout endLayout;
    TextView endText;
    private LinearLayout dateLayout;
    TimePickerPopup dateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_system_distrub);

        getContentView();
    }

    private void getContentView(){
        enabledCheckBox = (CheckBox) findViewById( R.id.checkSystemDistrubEnabled );
        startLayout = (RelativeLayout) findViewById( R.id.layoutSystemDistrubStart );
        startText = (TextView) findViewById( R.id.textSystemDistrubStart );
        endLayout = (RelativeLayout) findViewById( R.id.layoutSystemDistrubEnd );
        endText = (TextView) findViewById( R.id.textSystemDistrubEnd );
        dateLayout = (LinearLayout) findViewById( R.id.layoutSystemDistrubDate );
        // The listener is attached before the stored value is applied, so a stored true fires
        // DistrubCheckedListener during setup.
        enabledCheckBox.setOnCheckedChangeListener( new DistrubCheckedListener( this ) );
        enabledCheckBox.setChecked( PreferenceStore.isNotDisturbEnabled( TeacherSession.getTeacher().getId() ) );
        startLayout.setOnClickListener( new DistrubStartTimeClickListener( this ) );
        startText.setText( TextUtil.formatMinutesSeconds( PreferenceStore.getNotDisturbStart( TeacherSession.getTeacher().getId() ) ) );
        endLayout.setOnClickListener( new DistrubEndTimeClickListener( this ) );
        endText.setText( TextUtil.formatMinutesSeconds( PreferenceStore.getNotDisturbEnd( TeacherSession.getTeacher().getId() ) ) );
        // This call is needed because setChecked fires no change callback when the stored value
        // equals the box's initial unchecked state, and the date block would otherwise keep its
        // layout default.
        updateDateVisibility();
        // The popup is created once for each activity instance, and only its cancel listener is
        // set here.
        dateDialog = new TimePickerPopup( this );
        dateDialog.setCancelListener( new DistrubCancelClickListener( this ) );
    }

    final void updateDateVisibility() {
        dateLayout.setVisibility( enabledCheckBox.isChecked() ? View.VISIBLE : View.GONE );
    }
}
