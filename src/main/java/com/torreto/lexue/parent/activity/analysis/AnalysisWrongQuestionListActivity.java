/*
 * Pages a student's wrong questions for one knowledge point into a list driven by ListController.
 * onCreate checks both ids, sets up the controller with a QuestionAdapter, enables pull, shows the
 * refresh indicator and sends the first request. QuestionListResultCallback feeds each page back
 * to the controller. QuestionListRefreshListener calls loadQuestions again when the controller
 * reports a load complete, and QuestionItemClickListener opens a tapped question.
 */
package com.torreto.lexue.parent.activity.analysis;

import android.os.Bundle;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.QuestionAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.archon.ListController;
import com.torreto.lexue.parent.util.DeviceUtils;

public class AnalysisWrongQuestionListActivity extends BaseToolbarActivity {

    public static final String STUDENT_ID_KEY = "EXTRA_STUDENT_ID";
    public static final String POINT_ID_KEY = "EXTRA_POINT_ID";

    /**
     * Package-visible because the callback and listeners in this package read and drive it.
     */
    ListController listController;

    // 数据过滤条件
    private int studentId;
    private int pointId;// 知识点ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_analysis_wrong_question_list);
        if (readArguments(savedInstanceState)) {
            getContentView();
            loadQuestions();
        } else {
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }

    private void getContentView() {
        listController = new ListController(this, R.id.listAnslysisWrongQuestion);
        QuestionAdapter questionListAdapter = new QuestionAdapter(this,listController.getRefreshView() );
        listController.setAdapter(questionListAdapter);
        listController.setPullEnabled(true);
        // Shows the refresh indicator before the first request, and the result callback ends it.
        listController.setRefreshing(true);
        listController.setLoadCompleteCallback(new QuestionListRefreshListener(this));
        listController.setItemClickListener(new QuestionItemClickListener(this));
    }

    /**
     * The offset is the number of items already loaded and the page size is 10; for example, with
     * 20 items shown the request asks for items from offset 20. The method is package-visible so
     * QuestionListRefreshListener can call it.
     */
    final void loadQuestions() {
        DataService.Wrong.getMathQuestions(studentId, pointId,
                listController.getItemCount(),
                10,
                new QuestionListResultCallback(this));
    }

    // 保存数据
    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        outState.putInt(STUDENT_ID_KEY, studentId);
        outState.putInt(POINT_ID_KEY, pointId);
        super.onSaveInstanceState(outState);
    }

    // 读取传入的参数
    private boolean readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            studentId = savedInstanceState.getInt(STUDENT_ID_KEY);
            pointId = savedInstanceState.getInt(POINT_ID_KEY);
        } else {
            studentId = getIntent().getIntExtra(STUDENT_ID_KEY, 0);
            pointId = getIntent().getIntExtra(POINT_ID_KEY, 0);
        }
        // Both ids must be nonzero; otherwise onCreate starts the load activity and finishes.
        return studentId != 0 && pointId != 0;
    }

}
