/*
 * Shows one practice question in a web view and lets the user swap it for a harder, easier or
 * same-level question on the same point. The intent supplies the point id, difficulty level,
 * existing questions, starting URL and the question's group and item positions. The listener
 * classes change level and call loadSmartQuestion. TryQuestionCallback then stores the returned
 * question and loads its URL. Leaving by the back key or back button returns code 666 with the new
 * question, but only if a question was fetched. The check mark returns code 66 with the positions
 * only.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseWebActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.model.QuestionModel;

public class HomeworkQuestionTryActivity extends BaseWebActivity {

    private String name;
    private String url;
    private TextView pointTitle;
    String existQuestion;
    /**
     * Null until TryQuestionCallback receives a question. Whether it is null decides if leaving
     * reports a replacement question.
     */
    QuestionModel question;
    public int position;
    public int groupPosition;

    int pointId;
    /**
     * The harder listener raises level only while it is below 3, and the easier listener lowers it
     * only while it is above 1. If the intent has no level, it stays at -1.
     */
    int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupWebLayout(savedInstanceState, R.layout.activity_homework_try_question, true, false, true);

        name = getIntent().getStringExtra("NAME");
        existQuestion = getIntent().getStringExtra("EXIST_QUESTION");
        url = getIntent().getStringExtra("URL_QUESTION");
        pointId = getIntent().getIntExtra("POINT_ID", -1);//该知识点id
        groupPosition = getIntent().getIntExtra("GROUP_POSITION", -1);
        position = getIntent().getIntExtra("POSITION", -1);
        level = getIntent().getIntExtra("LEVEL", -1);//该单题的难度
        System.out.println("-----单题难度------------" + level);
        initViews();
    }

    private void initViews() {
        pointTitle = (TextView) findViewById(R.id.textHomeworkManualQuestionPoint);
        if (name != null) {
            pointTitle.setText(name);
        }
        LinearLayout tishengLinear = (LinearLayout) findViewById(R.id.znztTishengLinear);//提升难度
        LinearLayout xiajiangLinear = (LinearLayout) findViewById(R.id.znztXiajiangLinear);//下降难度
        LinearLayout sameLinear = (LinearLayout) findViewById(R.id.znztSameLinear);//换同等难度题
        ImageButton backImage = (ImageButton) findViewById(R.id.buttonNavigationReturn);
        ImageView checkHomeworkImage = (ImageView) findViewById(R.id.checkHomeworkImage);// 勾号
        checkHomeworkImage.setOnClickListener(new TryQuestionConfirmListener(this));//点击勾号后，关闭当前页面
        backImage.setOnClickListener(new TryQuestionCloseListener(this));
        tishengLinear.setOnClickListener(new TryQuestionHarderListener(this));
        xiajiangLinear.setOnClickListener(new TryQuestionEasierListener(this));
        sameLinear.setOnClickListener(new TryQuestionRefreshListener(this));

        getWebHelper().setHideProgressWhenDone(true);
        getWebHelper().enableImageViewer(true);

        // A null or empty URL loads nothing, so the page stays blank until a swap fetches a
        // question.
        if (url != null && url.length() > 0) {
            loadUrl(url);
            System.out.println("---mUrl-------" + url);
        } else {
            System.out.println("---mUrl----null---");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the back key the same result as the on-screen back button. Returning true consumes
        // the key, and other keys return false without calling super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (question != null) {
                Intent data = new Intent();
                data.putExtra("QUESTION_MODLE", question);//返回当前最新的单题附带
                data.putExtra("GROUP_POSITION", groupPosition);
                data.putExtra("POSITION", position);
                setResult(666, data);
            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * old_level is the level before the change. For example, going harder from 2 sends level 3
     * with old_level 2, and a same-level swap sends equal values.
     */
    void loadSmartQuestion(int pointId, String existQuestion, int level, int old_level) {
        DataService.Homework.getSmartMathQuestion(pointId, existQuestion, level, old_level, new TryQuestionCallback(this));
    }

}
