/*
 * Shows a student's result for a reading mission: four ability rings (extraction, inference,
 * interpretation, appreciation) and a list of stages. onCreate measures the screen, reads the
 * mission id from the Intent and the student from TeacherSession, styles the views, requests the
 * result through a ReadMissionStudentCallback bound to this activity, and clears the home status
 * in PrefsStore. showResult fills the header, turns the four ability ratios into percents and star
 * counts, and starts a ProgressAnimationRunnable on a new thread with the star counts. It then
 * hands the stage list to the inner StageAdapter. The four ability layouts share one click
 * listener.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.GetReadMissionStudentResult;
import com.torreto.lexue.parent.model.Stages;
import com.torreto.lexue.parent.module.RoundedCornersTransformation;
import com.torreto.lexue.parent.tools.ChineseNumberConverter;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.tools.RoundProgressBar;
import com.torreto.lexue.parent.tools.ScrollViewListView;
import com.torreto.lexue.parent.tools.TimeFormatter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 生成详细答题情况Activity
 */
public class ChineseStudentReadDetailActivity extends BaseToolbarActivity {

    /**
     * Intent key for the mission id; a missing value becomes -1.
     */
    public static final String EXTRA_MISSION_ID = "MISSION_ID";
    public static final String EXTRA_STUDENT_ID = "STUDENT_ID";

    /**
     * Resolved once, from the application context, when the class is initialised.
     */
    public static final String NO_QUESTION_MESSAGE = LeXue.getAppContext().getResources().getString(R.string.analysis_wrong_question_noquestion);
    /**
     * Filled by getContentView and used by initViews to choose the ring stroke width.
     */
    private int screenWidth;
    /**
     * Stays 0 if the reflective height lookup in getContentView throws.
     */
    private int screenHeight;// 存储设备分辨率
    private ImageView avatarView;

    private TextView nameView;

    private TextView scheduleView;

    /**
     * The four rings are also collected into progressBars in this order: extraction, inference,
     * annotation, appreciation.
     */
    RoundProgressBar extractProgress;

    RoundProgressBar inferenceProgress;

    RoundProgressBar annotationProgress;

    RoundProgressBar appreciationProgress;

    private ScrollViewListView listView;


    private StageAdapter stageAdapter;

    private List<RoundProgressBar> progressBars;

    private List<Stages> stages;


    int missionId;
    int studentId;

    int pendingA = 0;
    int pendingB = 0;
    int pendingC = 0;
    int pendingD = 0;

    /**
     * Whole percents that showResult rounds from the result ratios.
     */
    int informationPercent = 0;
    int inferencePercent = 0;
    int interpretationPercent = 0;
    int evaluationPercent = 0;

    boolean extractVisible = true;
    boolean inferenceVisible = true;
    boolean interpretationVisible = true;
    boolean evaluationVisible = true;

    boolean firstLoad = true;

    /**
     * One listener instance, built with this activity when the field is initialised, serves all
     * four ability layouts.
     */
    View.OnClickListener clickListener = new ChineseStudentReadDetailClickListener(this);

    @Override
    protected void onCreate(Bundle state) {
        super.setupLayout(state, R.layout.activity_chinese_student_read_detail);

        // Must run before initViews, because the ring width depends on screenWidth; otherwise
        // screenWidth would still be 0 and every ring would get width 15.
        getContentView();
        Intent intent = getIntent();
        missionId = intent.getIntExtra(EXTRA_MISSION_ID, -1);

        // The student comes from the session, not from EXTRA_STUDENT_ID.
        studentId = TeacherSession.currentStudentId;
        System.out.println(missionId + ":mMissionId-----------------mStudentId:" + studentId);
        // 初始化控件
        initViews();
        loadResult();
        PrefsStore.clearHomeStatus(this.getApplicationContext());
    }

    private void initViews() {

        avatarView = (ImageView) findViewById(R.id.headImage);
        listView = (ScrollViewListView) findViewById(R.id.notScoreListview);
        nameView = (TextView) findViewById(R.id.nameTv);
        scheduleView = (TextView) findViewById(R.id.scheduleTv);
        RelativeLayout informationLayout = (RelativeLayout) findViewById(R.id.informationLayout);
        RelativeLayout inferenceLayout = (RelativeLayout) findViewById(R.id.inferenceLayout);
        RelativeLayout interpretationLayout = (RelativeLayout) findViewById(R.id.interpretationLayout);
        RelativeLayout evaluationLayout = (RelativeLayout) findViewById(R.id.evaluationLayout);

        informationLayout.setOnClickListener(clickListener);
        inferenceLayout.setOnClickListener(clickListener);
        interpretationLayout.setOnClickListener(clickListener);
        evaluationLayout.setOnClickListener(clickListener);

        extractProgress = (RoundProgressBar) findViewById(R.id.rPExtractMessage);
        inferenceProgress = (RoundProgressBar) findViewById(R.id.rPInferenceOfImmediate);
        annotationProgress = (RoundProgressBar) findViewById(R.id.rPAnnotationIntegration);
        appreciationProgress = (RoundProgressBar) findViewById(R.id.rPAppreciationEvaluation);
        progressBars = new ArrayList<RoundProgressBar>();
        progressBars.add(extractProgress);
        progressBars.add(inferenceProgress);
        progressBars.add(annotationProgress);
        progressBars.add(appreciationProgress);
        // Every ring gets the same colours and text size 30. The stroke width is 20 when the width
        // is above 720 pixels, so 1080 gives 20 and exactly 720 gives 15.
        for (int index = 0; index < progressBars.size(); index++) {
            progressBars.get(index).setCricleColor(getResources().getColor(R.color.roundColor));// 设置进度条颜色
            progressBars.get(index).setCricleProgressColor(
                    getResources().getColor(R.color.main_background));// 设置进度条颜色
            if (screenWidth > 720) {
                progressBars.get(index).setRoundWidth(20);// 设置进度条颜宽度
            } else {
                progressBars.get(index).setRoundWidth(15);// 设置进度条颜宽度
            }
            progressBars.get(index).setTextColor(
                    getResources().getColor(R.color.roundProgressTextColor));
            progressBars.get(index).setTextSize(30);// 设置百分比显示在控件中的大小
        }
        // 课外阅读列表
        stages = new ArrayList<Stages>();
        stageAdapter = new StageAdapter(this, stages);
        listView.setAdapter(stageAdapter);
    }

    /**
     * 根据分数转换星级
     */
    private int toStars(int score) {
        // Integer division by ten, with a floor of 1: 85 gives 8, 100 gives 10, and both 10 and 0
        // give 1.
        int cnt = score > 10 ? score / 10 : 1;
        return cnt;
    }

    private void loadResult() {
        DataService.Chinese.getReadMissionStudentResult(missionId, studentId,
                new ReadMissionStudentCallback(this));
    }

    void showResult(GetReadMissionStudentResult result) {
        // The position is converted to Chinese numerals and placed between 第 and 关; a cleared
        // mission replaces this with 已通关.
        String tempPosition = "第"
                + ChineseNumberConverter.toChinese(result.getPosition() + "") + "关";

        if (result.isClear()) {
            tempPosition = "已通关";
        }
        scheduleView.setText("当前进度：" + tempPosition);
        // With no student object, the name and avatar views keep their layout defaults.
        if (result.getStudent() != null) {
            String realName = result.getStudent().getRealName();
            if (!TextUtils.isEmpty(realName)) {
                nameView.setText(realName);
            }
            String sPortrait = result.getStudent().getAvatar();
            // The avatar is center-cropped and then rounded with a 0.5 factor; a placeholder shows
            // while it loads.
            com.bumptech.glide.Glide.with(this).load(sPortrait).centerCrop().placeholder(R.drawable.avatar_loading_circle)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                            new RoundedCornersTransformation(this, 0.5f)}).into(avatarView);
        }

        // Ratios become rounded percents; for example, 0.756 becomes 75.6, which rounds to 76.
        long informationPercentLong = Math.round(result.getInformation() * 100.0);
        long inferencePercentLong = Math.round(result.getInference() * 100.0);
        long interpretationPercentLong = Math.round(result.getInterpretation() * 100.0);
        long evaluationPercentLong = Math.round(result.getEvaluation() * 100.0);

        informationPercent = (int) informationPercentLong;
        inferencePercent = (int) inferencePercentLong;
        interpretationPercent = (int) interpretationPercentLong;
        evaluationPercent = (int) evaluationPercentLong;

        // The runnable receives these star counts, not the percents.
        int informationStars = toStars(informationPercent);
        int inferenceStars = toStars(inferencePercent);
        int interpretationStars = toStars(interpretationPercent);
        int evaluationStars = toStars(evaluationPercent);

        System.out.println(informationPercent + "");
        System.out.println(inferencePercent + "");
        System.out.println(interpretationPercent + "");
        System.out.println(evaluationPercent + "");

        // The animation runs on a plain new thread, started once per showResult call.
        Thread t = new Thread(
                new ProgressAnimationRunnable(this, informationStars, inferenceStars, interpretationStars, evaluationStars));
        t.start();

        // The field takes the result's list even when it is null; the adapter is updated only when
        // the list is non-null, so otherwise it keeps its earlier list.
        stages = result.getStages();
        if (stages != null) {
            stageAdapter.setStages(stages);
        }

    }

    /**
     * 密度分辨率的判断方法
     */
    public int getContentView() {
        // Reads the display metrics into screenWidth and screenHeight; the return value is always
        // 0. For API 13, screenHeight comes from a reflective call to getRealHeight; above 13,
        // from getRawHeight; below 13, from heightPixels. If either reflective call throws, the
        // stack trace is printed and screenHeight keeps its previous value.
        int ver = Build.VERSION.SDK_INT;
        DisplayMetrics dm = new DisplayMetrics();
        android.view.Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        System.out.println("Run1 first get resolution:" + dm.widthPixels + " * " + dm.heightPixels + ", ver " + ver);
        if (ver < 13) {
            screenHeight = dm.heightPixels;
        } else if (ver == 13) {// 3.2
            try {
                Method mt = display.getClass().getMethod("getRealHeight");
                screenHeight = (Integer) mt.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ver > 13) {// 4.0+
            try {
                Method mt = display.getClass().getMethod("getRawHeight");
                screenHeight = (Integer) mt.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("Run2 Calibration resolution:" + screenWidth + " * " + screenHeight);
        return 0;

    }

    //阶段
    class StageAdapter extends BaseAdapter {

        /**
         * Adapter for the stage list. It keeps the list reference it is given and creates each
         * row's views once, caching them in a StageViewHolder stored as the view tag.
         */
        private Context context;
        private LayoutInflater inflater;

        /**
         * Must be non-null, because getCount calls size() on it.
         */
        private List<Stages> stages;

        public StageAdapter(Context context, List<Stages> stages) {
            this.context = context;
            this.stages = stages;
            this.inflater = LayoutInflater.from(this.context);
        }

        /**
         * Replaces the list reference rather than copying it, then tells the list view to redraw.
         */
        public void setStages(List<Stages> stages) {
            this.stages = stages;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return stages.size();
        }

        @Override
        public Object getItem(int position) {
            return stages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StageViewHolder holder = null;

            // New rows are inflated and their child views cached in the tag; recycled rows reuse
            // the cached holder.
            if (convertView == null) {
                holder = new StageViewHolder();

                convertView = inflater.inflate(R.layout.activity_chinese_student_read_detail_adapter,
                        parent, false);
                holder.numberView = (TextView) convertView
                        .findViewById(R.id.numberTv);
                holder.timeView = (TextView) convertView
                        .findViewById(R.id.customsTimeTv);
                holder.passView = (TextView) convertView
                        .findViewById(R.id.customsPassTv);
                holder.lockLayout = (LinearLayout) convertView
                        .findViewById(R.id.lockLayout);
                holder.starImage = (ImageView) convertView
                        .findViewById(R.id.showStarImage);

                convertView.setTag(holder);

            } else {
                holder = (StageViewHolder) convertView.getTag();
            }

            // Row numbers start at 1, unlike position.
            holder.numberView.setText(position + 1 + "");

            // For example, stage index 2 covering pages 10 to 15 reads 第2关( P10-P15 ).
            holder.passView.setText("第" + stages.get(position).getIndex() + "关( P"
                    + stages.get(position).getPageFrom() + "-P"
                    + stages.get(position).getPageTo() + " )");
            // The duration is formatted by TimeFormatter.formatDurationShort and shown with the
            // attempt count.
            String timeStr = TimeFormatter.formatDurationShort(stages.get(position).getDuration());
            holder.timeView.setText("用时：" + timeStr + "  挑战次数："
                    + stages.get(position).getTimes());

            // A locked stage shows the lock layout and hides the star image; an unlocked stage
            // shows the stars.
            if (stages.get(position).isLocked()) {
                holder.lockLayout.setVisibility(View.VISIBLE);
                holder.starImage.setVisibility(View.GONE);
            } else {
                holder.lockLayout.setVisibility(View.GONE);
                holder.starImage.setVisibility(View.VISIBLE);
                // Ratings 0 to 3 choose a star drawable; any other value leaves whatever image the
                // recycled row last had.
                switch (stages.get(position).getRating()) {
                    case 0:
                        holder.starImage.setImageResource(R.drawable.star_0);
                        break;
                    case 1:
                        holder.starImage.setImageResource(R.drawable.star_1);
                        break;
                    case 2:
                        holder.starImage.setImageResource(R.drawable.star_2);
                        break;
                    case 3:
                        holder.starImage.setImageResource(R.drawable.star_3);
                        break;
                    default:
                        break;
                }
            }

            return convertView;
        }

        class StageViewHolder {
            TextView numberView; // 在listview中总的排位
            TextView timeView;
            TextView passView;
            LinearLayout lockLayout;
            ImageView starImage;
        }

    }

}
