/*
 * Collects a teacher's name (at most 10 characters through the input filter) and gender, confirms
 * them in a dialog and sends them through requestJoinParent. checkForm guards submission by
 * reading nameEdit and selectedGender. selectedGender starts at 0 and is never changed in this
 * class, so the form passes only after something else in the package raises it. showConfirmDialog
 * builds a CustomDialog whose two buttons get their own listeners. The back key and the child
 * results 999 and 100 all close the screen with the same code passed up.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.tools.CustomDialog;
import com.torreto.lexue.parent.tools.StringValidator;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.ToastHelper;

/**
 * 老师注册信息
 */
public class UserTeacherRegisterActivity extends BaseToolbarActivity {

    EditText nameEdit;
    private TextView messageView;
    private TextView tipView;
    RadioButton girlRadio;
    RadioButton boyRadio;
    CustomDialog messageDialog;
    private TextView hintView;
    private boolean nameChecked = false, genderChecked = false;
    private RadioGroup genderGroup;
    private boolean submitting = false;
    int selectedGender = 0;
    String genderText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens; the mode is set before the layout
        // goes in.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.setupLayout(savedInstanceState, R.layout.activity_teacher_message);
        getContentView();
    }

    private void getContentView() {
        super.setReturnTarget(UserLoginActivity.class);

        Button commitButton = (Button) findViewById(R.id.teacherCommit);

        nameEdit = (EditText) findViewById(R.id.teacherNameEt);
        // Caps the name at 10 characters.
        TextUtil.LengthLimitFilter nameFilter = new TextUtil.LengthLimitFilter(10, new TeacherRegisterNameLimitListener(this));
        nameEdit.setFilters(nameFilter.getFilters());

        boyRadio = (RadioButton) findViewById(R.id.radioButtonBoy);

        girlRadio = (RadioButton) findViewById(R.id.radioButtonGirl);

        genderGroup = (RadioGroup) findViewById(R.id.radioButtonRadioGroup);

        ImageButton backButton =  (ImageButton) findViewById(R.id.buttonNavigationReturn);

        backButton.setOnClickListener(new TeacherRegisterCancelClickListener(this));

        genderGroup.setOnCheckedChangeListener(new TeacherRegisterGenderListener(this));

        commitButton.setOnClickListener(new TeacherRegisterSubmitClickListener(this));
    }

    /**
     * 向服务器请求加入指定家长
     */
    void requestJoinParent(String name, int gender) {
        DataService.User.getUserJoinParent(name, gender, new TeacherRegisterApiCallback(this));
    }

    final boolean checkForm() {
        if (TextUtils.isEmpty(nameEdit.getText())) {
            AnimationHelper.shake(nameEdit);
        }
        else if(StringValidator.checkChineseLength(nameEdit.getText().toString().trim()) == 0){
            ToastHelper.showToastWithGravity("您输入的格式不是中文", Gravity.CENTER);
        }
        else if(StringValidator.checkChineseLength(nameEdit.getText().toString().trim()) == 2){
            ToastHelper.showToastWithGravity("您输入中文长度过小", Gravity.CENTER);
        }
        else if (selectedGender <= 0) {
            AnimationHelper.shake(genderGroup);
        }
        else {
            return true;
        }
        return false;
    }

    /* Activity复写方法 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 999 and 100 are both passed straight up and this screen closes; any other code leaves it
        // open.
        switch (resultCode) {

            case 999:
                setResult(999);
                finish();
                break;

            case 100:
                setResult(100);
                finish();
                break;

            default:
                break;
        }
    }


    /**
     * 显示选择界面
     */
    public void showConfirmDialog(String gender) {
        // R.layout.dialog must contain the title, both buttons and the message edit that are
        // looked up below, or those lookups return null and the following calls fail.
        messageDialog = new CustomDialog(this, R.style.MyDialog);
        messageDialog.setContentView(R.layout.dialog);
        // Touches outside the dialog do not dismiss it.
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.show();

        TextView titleView = (TextView) messageDialog.findViewById(R.id.titileTv);

        Button cancelButton = (Button) messageDialog.findViewById(R.id.dialogCancel);

        Button okButton = (Button) messageDialog.findViewById(R.id.dialogOk);

        okButton.setText(getString(R.string.confirm_submission));
        cancelButton.setText(getString(R.string.back_change));

        EditText editText = (EditText) messageDialog.findViewById(R.id.dialogMessageEdit);
        // The shared dialog layout has a text box that this confirmation hides.
        editText.setVisibility(View.GONE);

        // A null argument keeps the layout's own title text.
        if (gender != null) {
            titleView.setText(gender);
        }

        cancelButton.setOnClickListener(new TeacherRegisterDismissClickListener(this));
        okButton.setOnClickListener(new TeacherRegisterVerifyClickListener(this));

    }



    // 监听到返回按钮点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {


            // Back always closes with 999, unlike UserSelectMethodActivity, which sets 999 only
            // when it has the register extra.
            this.setResult(999);
            finish();
            return true;


        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
