/*
 * Shows one student's wrong questions for a reading mission, filtered by ability type, one
 * question per pager page. The mission and student ids come from saved state or the Intent; a
 * missionId that is not positive sends the user to the load activity and ends this screen. The
 * type picks the title, getContentView wires the pager, page indicator, edge arrows and error
 * button around an empty QuestionPagerAdapter, and loadWrongQuestions requests the data with a
 * WrongMissionCallback bound to this activity. updateNavigation derives the counter text and arrow
 * visibility from the adapter size and the current page. The listeners that receive this activity
 * can reach its package-private fields.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.QuestionPagerAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.archon.PagerIndicator;
import com.torreto.lexue.parent.model.QuestionModel;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.ui.ProtoViewPager;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 课外阅读错题信息
 */
public class ChineseReadMissionWrongActivity extends BaseToolbarActivity {

    /**
     * Read from saved state first, then from the Intent; it must be positive or the screen closes.
     */
    public static final String EXTRA_MISSION_ID = "MISSION_ID";
    public static final String EXTRA_STUDENT_ID = "STUDENT_ID";
    /**
     * Values 1 to 4 choose the title; any other value, including the default -1, leaves the title
     * unset.
     */
    public static final String EXTRA_TYPE = "TYPE";
    public static final String EXTRA_NAME = "EXTRA_NAME";

    /**
     * Both strings are resolved once, from the application context, when the class is initialised.
     */
    private static final String POINT_FORMAT = LeXue.getAppContext().getString(R.string.homework_manual_question_point_format);
    private static final String LESS_MESSAGE = LeXue.getAppContext().getString(R.string.homework_manual_question_less);

    private static final int MAX_ITEMS = 10;


    // 翻页器
    private PagerIndicator pageHelper;

    /**
     * The arrows are shown only when a previous page (left) or a next page (right) exists;
     * updateNavigation sets this.
     */
    private ImageView leftEdgeView;

    private ImageView rightEdgeView;

    ProtoViewPager pager;

    QuestionPagerAdapter adapter;
    private TextView numberView;
    ImageButton errorButton;
    private TextView titleView;
    TextView hintView;

    //标记错题布局
    LinearLayout errorLayout;

    /**
     * Must be above 0 after restoreArguments, or onCreate finishes.
     */
    int missionId;
    private int type;
    private String typeTitle = "";
    /**
     * Defaults to 0 when the Intent lacks it; it is saved and restored together with missionId.
     */
    private int studentId;
    List<QuestionModel> questions;
    boolean loaded;

    @Override
    protected void onCreate(Bundle state) {
        super.setupLayout(state, R.layout.activity_chinese_read_mission_wrong);
        // This check runs before anything else, so no request is ever sent with a missing mission
        // id; the early return skips all view setup.
        if (!restoreArguments(state)) {
            DeviceUtils.startLoadActivity(this);
            this.finish();
            return;
        }

        Intent intent = getIntent();
        // type is not put into the saved state; it is always read from the Intent.
        type = intent.getIntExtra(EXTRA_TYPE, -1);

        // Maps type to a title resource: 1 extraction, 2 inference, 3 integration, 4 appreciation.
        if (1 == type) {
            typeTitle = this.getResources().getString(R.string.extract_message);
        } else if (2 == type) {
            typeTitle = this.getResources().getString(R.string.inference_of_immediate);
        } else if (3 == type) {
            typeTitle = this.getResources().getString(R.string.annotation_integration);
        } else if (4 == type) {
            typeTitle = this.getResources().getString(R.string.appreciation_evaluation);
        }

        // Must run after typeTitle is set, because getContentView builds the title from it.
        getContentView();
        loadWrongQuestions();
    }

    private void getContentView() {
        numberView = (TextView) this.findViewById(R.id.numberTv);
        errorLayout = (LinearLayout) this.findViewById(R.id.layoutError);
        titleView = (TextView) this.findViewById(R.id.textNavigationTitle);
        hintView = (TextView) this.findViewById(R.id.textmessageHint);

        leftEdgeView = (ImageView) this.findViewById(R.id.imageHomeworkManualQuestionEdgeLeft);
        rightEdgeView = (ImageView) this.findViewById(R.id.imageHomeworkManualQuestionEdgeRight);
        errorButton = (ImageButton) this.findViewById(R.id.errorImageBtn);

        errorButton.setOnClickListener(new WrongQuestionErrorClickListener(this));

          /*
         * 标题显示
         */
        if (!TextUtils.isEmpty(typeTitle)) {
            // For example, type 2 shows the inference string followed by 类错误; an empty typeTitle
            // keeps the layout's own title.
            titleView.setText(typeTitle + "类错误");
        }

        rightEdgeView.setOnClickListener(new NextQuestionClickListener(this));
        leftEdgeView.setOnClickListener(new PrevQuestionClickListener(this));
        pageHelper = new PagerIndicator(this);
        pager = (ProtoViewPager) this.findViewById(R.id.pagerHomeworkManualQuestion);
        // The pager is cleared of any child views before the indicator and the adapter are
        // attached.
        pager.removeAllViews();
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pageHelper.setViewPager(pager);
        pageHelper.setListener(new WrongMissionRefreshListener(this));

        // The adapter starts with an empty list, so the updateNavigation call below hides both
        // arrows and leaves the counter text unchanged.
        adapter = new QuestionPagerAdapter(this, new ArrayList<ModelImpl>());
        pager.setAdapter(adapter);
        updateNavigation();
    }

    private void loadWrongQuestions() {
        DataService.Chinese.getReadMissionStudentWrong(missionId, studentId, type, new WrongMissionCallback(this));
    }

    /**
     * Derives the counter and arrows from the current page. With 5 items on page 0 it shows 1/5
     * with the left arrow hidden and the right arrow shown; on page 4 it shows 5/5 with only the
     * left arrow shown.
     */
    final void updateNavigation() {
        int page;
        boolean bLeft;
        boolean bRight;

        // With no adapter or no items, both arrows are hidden and numberView keeps its previous
        // text.
        if (adapter == null || adapter.getItemCount() <= 0) {
            bLeft = false;
            bRight = false;

        } else {
            page = pager.getCurrentItem();
            bLeft = page > 0;
            bRight = page < (adapter.getItemCount() - 1);

            numberView.setText(new StringBuilder()
                    .append(page + 1).append("/").append(adapter.getItemCount())
                    .toString());
        }

        leftEdgeView.setVisibility(bLeft ? View.VISIBLE : View.GONE);
        rightEdgeView.setVisibility(bRight ? View.VISIBLE : View.GONE);

    }

    /**
     * 是否有题目
     */
    private boolean hasQuestions() {

        boolean temp = true;

        // Shows a short toast and returns false when the adapter reports zero selected questions;
        // otherwise it returns true.
        int selectedSize = adapter.countSelected();

        if (selectedSize == 0) {
            ToastHelper.showShortToast(LESS_MESSAGE);
            return false;
        }

        return temp;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the two ids are saved; type and the loaded questions are not.
        outState.putInt(EXTRA_MISSION_ID, missionId);
        outState.putInt(EXTRA_STUDENT_ID, studentId);
        super.onSaveInstanceState(outState);
    }

    /**
     * A saved bundle takes priority over the Intent. A missing key reads as 0 on either path, and
     * 0 fails the final check.
     */
    private boolean restoreArguments(Bundle bundle) {
        Intent intent;

        if (bundle != null) {
            missionId = bundle.getInt(EXTRA_MISSION_ID);
            studentId = bundle.getInt(EXTRA_STUDENT_ID);

        } else {
            intent = this.getIntent();
            missionId = intent.getIntExtra(EXTRA_MISSION_ID, 0);
            studentId = intent.getIntExtra(EXTRA_STUDENT_ID, 0);
        }

        return (missionId > 0);
    }
}
