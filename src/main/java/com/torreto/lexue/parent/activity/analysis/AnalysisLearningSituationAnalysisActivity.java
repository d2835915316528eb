/*
 * Shows a fixed five-entry analysis menu for one student and class and hands taps to
 * LearningSituationItemClickListener. The two ids come from the intent or from saved state. When
 * the student id is zero the activity falls back to the load screen.
 */
package com.torreto.lexue.parent.activity.analysis;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.MenuAdapter;
import com.torreto.lexue.parent.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学情分析菜单
 */
public class AnalysisLearningSituationAnalysisActivity extends BaseToolbarActivity {

    /**
     * The student key string here differs from that of the same-named constant in the chapter and
     * knowledge-point activities, so ids for this screen must be passed with this class's
     * constants.
     */
    public static final String STUDENT_ID_EXTRA = "EXTRA_STUDENT_ID";
    public static final String CLASS_ID_EXTRA = "EXTRA_CLASS_ID";
    /**
     * Package-private, so other classes in this package can read them directly.
     */
    int studentId;
    int classId;
    private MenuAdapter adapter;
    private List<String> items;
    private ListView listView;

    /**
     * Created with this activity during construction and attached to the list in initAdapter.
     */
    AdapterView.OnItemClickListener itemClickListener = new LearningSituationItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_analysis_learning_situation_analysis);

        if (restoreArguments(savedInstanceState)) {
            bindViews();
            initItems();
            initAdapter();
        } else {
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }

    /**
     * Runs after bindViews and initItems because it needs both the ListView and the item list.
     */
    private void initAdapter() {
        adapter = new MenuAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * The click listener receives row positions, so this insertion order fixes the position of
     * each entry; position 0 is the first string added.
     */
    private void initItems() {
        items = new ArrayList<>();
        items.add("章节分析");
        items.add("知识点分析");
        items.add("易错习题");
        items.add("学生个体分析");
        items.add("家长关注度");
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.listLearningSituationAnalysis);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(STUDENT_ID_EXTRA, studentId);
        outState.putInt(CLASS_ID_EXTRA, classId);
        super.onSaveInstanceState(outState);
    }

    private boolean restoreArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            studentId = savedInstanceState.getInt(STUDENT_ID_EXTRA);
            classId = savedInstanceState.getInt(CLASS_ID_EXTRA);
        } else {
            studentId = getIntent().getIntExtra(STUDENT_ID_EXTRA, 0);
            classId = getIntent().getIntExtra(CLASS_ID_EXTRA, 0);
        }
        return studentId != 0;
    }
}
