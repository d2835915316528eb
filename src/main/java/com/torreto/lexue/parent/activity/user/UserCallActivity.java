/*
 * Lets a parent choose how they are addressed in relation to a student, and sends that choice to
 * the binding call. onCreate reads the student id and call type from the launching intent,
 * defaulting to -1 and 0, then wires the views. The seven checkboxes share one listener, and the
 * commit button and a text watcher on the address field each receive this activity. bindStudent
 * passes id, type and name to DataService.User.userBindStudent with a callback on this activity.
 * checkInput tells whether the address field holds text. A result code of 100 from a launched
 * activity is passed up and closes this screen.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.ToastHelper;

public class UserCallActivity extends BaseToolbarActivity {

    public final static String EXTRA_STUDENT_ID = "STUDENT_ID";
    public final static String EXTRA_TYPE = "TYPE";

    /**
     * Stays -1 when the intent has no student id; bindStudent takes its own id argument and does
     * not read this field.
     */
    int                        studentId = -1;
    int callType = 0;

    LinearLayout    parentMessageLayout;

    EditText        parentMessageEdit;

    CheckBox        messageCheckBox1;

    CheckBox        messageCheckBox2;

    CheckBox        messageCheckBox3;

    CheckBox        messageCheckBox4;

    CheckBox        messageCheckBox5;

    CheckBox        messageCheckBox6;

    CheckBox        messageCheckBox7;

    /**
     * One instance serves all seven checkboxes; as a field initializer it exists before onCreate,
     * so getContentView can register it.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CallRelationCheckedListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be in place before getContentView, because findViewById returns null
        // for views that are not yet inflated.
        super.setupLayout(savedInstanceState, R.layout.activity_call);
        studentId = getIntent().getIntExtra(EXTRA_STUDENT_ID, -1);
        callType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        getContentView();
    }

    private void getContentView() {
        parentMessageLayout = (LinearLayout) findViewById(R.id.parentMessageLinearLayout);
        Button commitButton = (Button) findViewById(R.id.teacherCommit);
        parentMessageEdit = (EditText) findViewById(R.id.parentMessageEt);
        messageCheckBox1 = (CheckBox) findViewById(R.id.teacherMessageCb1);
        messageCheckBox2 = (CheckBox) findViewById(R.id.teacherMessageCb2);
        messageCheckBox3 = (CheckBox) findViewById(R.id.teacherMessageCb3);
        messageCheckBox4 = (CheckBox) findViewById(R.id.teacherMessageCb4);
        messageCheckBox5 = (CheckBox) findViewById(R.id.teacherMessageCb5);
        messageCheckBox6 = (CheckBox) findViewById(R.id.teacherMessageCb6);
        messageCheckBox7 = (CheckBox) findViewById(R.id.teacherMessageCb7);
        messageCheckBox1.setOnCheckedChangeListener(checkedChangeListener);
        messageCheckBox2.setOnCheckedChangeListener(checkedChangeListener);
        messageCheckBox3.setOnCheckedChangeListener(checkedChangeListener);
        messageCheckBox4.setOnCheckedChangeListener(checkedChangeListener);
        messageCheckBox5.setOnCheckedChangeListener(checkedChangeListener);
        messageCheckBox6.setOnCheckedChangeListener(checkedChangeListener);
        messageCheckBox7.setOnCheckedChangeListener(checkedChangeListener);

        commitButton.setOnClickListener(new CallClickListener(this));
        parentMessageEdit.addTextChangedListener(new CallInputResetWatcher(this));

    }

    void bindStudent(int studentId, int callType, String callName) {
        DataService.User.userBindStudent(studentId, callType, callName, new CallApiCallback(this));
    }

    /**
     * Returns true only for non-empty text. On empty input it shakes the field, shows a short
     * toast and returns false.
     */
    final boolean checkInput() {
        boolean flag = false;
        if (TextUtils.isEmpty(parentMessageEdit.getText())) {
            AnimationHelper.shake(parentMessageEdit);
            ToastHelper.showShortToast("您还没有选择称呼");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, whatever the request. A child ending with 100 makes this
        // activity return 100 to its own caller and finish; other codes are ignored.
        switch (resultCode) {
            case 100:
                setResult(100);
                finish();
                break;
        }
    }
}
