/*
 * Looks up a student by number and shows the result card with a join button. If the intent carries
 * CLASS_NUMBER, the screen starts in mode 2, hides the search bar and loads that number at once.
 * Otherwise mode 1 hides the result frame until a search is made. The view fields are
 * package-visible, and the listener and callback objects built here each receive this activity. A
 * child result of 100 is passed up.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.api.WaitCooperator;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.ToastHelper;

import java.util.regex.Pattern;

/**
 * 老师通过乐学号关联孩子界面
 */
public class UserVisitingCardPageActivity extends BaseToolbarActivity {

    LinearLayout searchLayout;
    EditText searchEdit;
    FrameLayout resultFrame;
    TextView classNameView;
    TextView classNumView;
    TextView idView;
    ImageView headImage;
    Button joinButton;
    ImageButton cancelButton;
    private TextView titleView;

    private String classNumberArg;
    private String classNumberKey = "CLASS_NUMBER";
    int mode = 0;  // 1: search by number, 2: number passed in by intent
    int selectedStudent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.setupLayout(savedInstanceState, R.layout.activity_visiting_card_page);

        classNumberArg = getIntent().getStringExtra(classNumberKey);

        // Must run before the mode branch, because both branches use titleView, searchLayout or
        // resultFrame, and these are null until getContentView binds them.
        getContentView();

        if (classNumberArg != null && classNumberArg.length() > 0) {
            mode = 2;
            titleView.setText("通过二维码关联孩子");

            searchLayout.setVisibility(View.GONE);

            loadStudentInfo(classNumberArg);
        }
        else {
            mode = 1;
            titleView.setText("通过乐学号关联孩子");

            resultFrame.setVisibility(View.GONE);
        }
    }

    private void getContentView() {
        classNameView = (TextView) findViewById(R.id.visitingCardClassNameTv);

        classNumView = (TextView) findViewById(R.id.visitingCardClassNumTv);

        idView = (TextView) findViewById(R.id.visitingCardIdTv);

        joinButton = (Button) findViewById(R.id.joinClassBtn);

        searchLayout = (LinearLayout) findViewById(R.id.visitingCardSearchLinear);

        searchEdit = (EditText) findViewById(R.id.visitingCardSearchEditText);

        Button searchOkButton = (Button) findViewById(R.id.visitingCardSearchOkBtn);

        resultFrame = (FrameLayout) findViewById(R.id.visitingCardFrameLayout);

        titleView = (TextView) findViewById(R.id.textNavigationTitle);

        headImage = (ImageView) findViewById(R.id.visitingCardHeadImage);

        cancelButton = (ImageButton) findViewById(R.id.visitingCardSearchCancleImageBtn);
        cancelButton.setOnClickListener(new VisitingCardClearClickListener(this));

        searchEdit.addTextChangedListener(new VisitingCardTextWatcher(this));

        searchOkButton.setOnClickListener(new VisitingCardSubmitClickListener(this));

        joinButton.setOnClickListener(new VisitingCardCallClickListener(this));



    }

    public  boolean isNumeric(String str) {
        // With matches(), "[0-9]*" accepts only strings made entirely of ASCII digits, and it also
        // accepts the empty string. Example: "0123" passes, "12a" fails.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 检查输入，返回检查结果
     * @return 检查结果
     */
    final boolean checkSearchInput() {
        if (TextUtils.isEmpty(searchEdit.getText())) {
            AnimationHelper.shake(searchEdit);
        }
        else if(searchEdit.getText().toString().trim().length() >= 10){
            ToastHelper.showShortToast("学生乐学号无效！");

        }
        else if(!isNumeric(searchEdit.getText().toString().trim())){
            ToastHelper.showShortToast("学生乐学号无效！");
        }
        else {
            return true;
        }
        return false;
    }

    void loadStudentInfo(String keyword) {
        // Mode 2 calls this directly from onCreate with the intent's number. Each call builds a
        // fresh WaitCooperator and callback for that lookup.
        DataService.User.getUserStudentInfo(keyword, new VisitingCardApiCallback(this, new WaitCooperator(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 100 is acted on: it is passed up and this screen closes.
        switch (resultCode) {

            case 100:
                setResult(100);
                finish();
                break;

            default:
                break;
        }
    }
}
