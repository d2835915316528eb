/*
 * Shows a homework-type screen whose image button is handled by OpenChoiceBookClickListener. When
 * a child screen returns 777, this screen finishes with the same result.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;

public class ChoiceHomeWorkTypeActivity extends BaseToolbarActivity {
    public static final String EXTRA_LOOK_HOMEWORK = "LOOK_HOMEWORK";
    private String lookHomework;//判断是否是查看作业
    private ImageButton backButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class sets the content view here, so it must run before findViewById in
        // getContentView.
        super.setupLayout(savedInstanceState,R.layout.activity_choice_home_work_type);
        lookHomework = getIntent().getStringExtra(EXTRA_LOOK_HOMEWORK);
        getContentView();
        
    }
    
    private void getContentView(){
        
        backButton = (ImageButton) findViewById(R.id.imageBtn);
        backButton.setOnClickListener(new OpenChoiceBookClickListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 777 is ignored, and the screen stays open.
        switch (resultCode){
            case 777:
                setResult(777);
                finish();
                break;
        }
    }
}
