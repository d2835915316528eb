/*
 * Shows a homework question's web page together with a list of teacher annotations whose voice
 * clips can be played. onCreate needs a non-empty URL from the saved state or the intent; without
 * one it starts the load activity and closes. When both the homework id and the question id are
 * positive, it requests annotations through AnnotationCallback. AnnotationItemListener drives
 * playback using the public annotations list and playingView. A teacher name in the intent opens a
 * one-button dialog saying that teacher deleted the explanation. AudioPlayer is paused, resumed
 * and released along with the activity lifecycle.
 */
package com.torreto.lexue.parent.activity.homework;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseWebActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.audio.AnnotationAdapter;
import com.torreto.lexue.parent.audio.AudioPlayer;
import com.torreto.lexue.parent.model.Annotation;
import com.torreto.lexue.parent.tools.CustomDialog;
import com.torreto.lexue.parent.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeworkQuestionViewActivity extends BaseWebActivity {

    public static final String URL_EXTRA_KEY = "EXTRA_URL";
    public static final String ID_EXTRA_KEY = "EXTRA_ID";

    public static final String HOMEWORK_ID_EXTRA_KEY = "HOMEWORK_ID";
    public static final String TEACHER_NAME_EXTRA_KEY = "TEACHER_NAME";

    private String url;
    private int questionId = -1;
    private int homeworkId = -1;
    LinearLayout voiceLayout;
    private ListView listView;
    public static final String VOICE_DIR = Environment.getExternalStorageDirectory() + "/com.torreto.lexue.voice";
    /**
     * Starts as an empty list, so the adapter and AnnotationItemListener see a non-null list
     * before any annotations load.
     */
    public List<Annotation> annotations = new ArrayList<Annotation>();
    public AnnotationAdapter annotationAdapter;
    private String name;
    /**
     * The row indicator that is currently animating, or null when none is. AnnotationItemListener
     * swaps it when another row is tapped.
     */
    public View playingView;
    private String teacherName;
    CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupWebLayout(savedInstanceState, R.layout.activity_homework_question_view, true, false, true);
        // The private overload sets url from the saved state or the intent and reports whether it
        // is non-empty. Everything below depends on that result.
        final boolean loaded = loadUrl(savedInstanceState);
        if (loaded) {
            questionId = getIntent().getIntExtra(ID_EXTRA_KEY, -1);
            homeworkId = getIntent().getIntExtra(HOMEWORK_ID_EXTRA_KEY, -1);
            teacherName = getIntent().getStringExtra(TEACHER_NAME_EXTRA_KEY);
            System.out.println("-----------mQuestionId:" + questionId + "----------mHomeworkId:" + homeworkId);
            initViews();
            // This call uses the base class's loadUrl(String), not the private Bundle overload
            // above.
            loadUrl(url);
            // Both ids default to -1 and must be positive. For example, homework 12 with no
            // question id skips the annotation request.
            if (questionId > 0 && homeworkId > 0) {
                loadAnnotations(homeworkId, questionId);
            }
            if (teacherName != null && teacherName.length() > 0) {
                isValidUrl(teacherName);
            }
        } else {
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }

    private final void initViews() {
        getWebHelper().setHideProgressWhenDone(true);
        getWebHelper().enableImageViewer(true);
        voiceLayout = (LinearLayout) findViewById(R.id.showVoiceLayout);
        listView = (ListView) findViewById(R.id.listview);
        annotationAdapter = new AnnotationAdapter(this, annotations);
        listView.setAdapter(annotationAdapter);
        annotationAdapter.setItemListener(new AnnotationItemListener(this));

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving url lets a recreated activity find it in savedInstanceState, which
        // loadUrl(Bundle) checks before the intent.
        outState.putString(URL_EXTRA_KEY, url);
        super.onSaveInstanceState(outState);
    }

    private boolean loadUrl(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(URL_EXTRA_KEY);
        } else {
            url = getIntent().getStringExtra(URL_EXTRA_KEY);
        }
        return !TextUtils.isEmpty(url);
    }

    private void loadAnnotations(int homeworkId, int questionId) {
        DataService.Homework.getAnnotation(homeworkId, questionId, new AnnotationCallback(this));
    }

    /**
     * Builds a one-button notice. The cancel button and edit field are hidden, and taps outside do
     * not dismiss it. Closing is left to the OK listener and the dismiss listener.
     */
    public void isValidUrl(String teacherName) {
        dialog = new CustomDialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView titileTv = (TextView) dialog.findViewById(R.id.titileTv);//标题
        Button cancelBt = (Button) dialog.findViewById(R.id.dialogCancel);
        Button dialogOk = (Button) dialog.findViewById(R.id.dialogOk);
        dialogOk.setText(getString(R.string.makeSure));
        cancelBt.setVisibility(View.GONE);
        EditText dialogMessageEdit = (EditText) dialog.findViewById(R.id.dialogMessageEdit);
        dialogMessageEdit.setVisibility(View.GONE);
        if (teacherName != null) {
            titileTv.setText("该讲解已被您孩子的老师" + teacherName + "删除");
        }
        dialogOk.setOnClickListener(new DismissClickListener(this));
        dialog.setOnDismissListener(new DialogDismissListener(this));


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared AudioPlayer when the screen is destroyed, after pause and resume
        // have tracked it through the activity lifecycle.
        AudioPlayer.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioPlayer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.pause();
    }
}
