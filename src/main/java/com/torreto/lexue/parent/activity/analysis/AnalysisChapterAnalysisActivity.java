/*
 * Shows a student's chapter analysis as a web page. Four ids are read and built into one query
 * URL, which the web view inherited from BaseWebActivity then loads. On first start the ids come
 * from the launching intent; after recreation they come from the state written by
 * onSaveInstanceState. A missing or zero student id sends the user to the load screen instead.
 */
package com.torreto.lexue.parent.activity.analysis;

import android.os.Bundle;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseWebActivity;
import com.torreto.lexue.parent.util.DeviceUtils;

import java.util.Locale;

/**
 * 章节分析
 */
public class AnalysisChapterAnalysisActivity extends BaseWebActivity {

    /**
     * These four strings serve both as intent extra keys and as saved-state keys, so launchers
     * must pass values under these exact constants.
     */
    public static final String STUDENT_ID_EXTRA = "EXTRA_STUDNET_ID";
    public static final String CLASS_ID_EXTRA = "EXTRA_CLASS_ID";
    public static final String BOOK_ID_EXTRA = "EXTRA_BOOK_ID";
    public static final String BOOK_INDEX_EXTRA = "EXTRA_BOOK_INDEX";
    private int studentId;
    private int classId;
    private int bookId;
    private int bookIndex;

    /**
     * Placeholders are positional: with student 12, class 3, book index 2 and book 45 the query
     * reads stuId=12&classId=3&bookIndex=2&bookId=45.
     */
    private static final String CHAPTERS_URL = "https://m.edu-app.example/analysis/analysis!GetStudentChapters?stuId=%1$d&classId=%2$d&bookIndex=%3$d&bookId=%4$d";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: it runs the platform onCreate, inflates the layout and creates the web
        // helper that showProgress and loadUrl use.
        super.setupWebLayout(savedInstanceState, R.layout.activity_analysis_chapter_analysis, true, false, true);

        if (restoreArguments(savedInstanceState)) {
            showProgress();

            loadUrl(String.format(Locale.getDefault(),
                    CHAPTERS_URL, studentId, classId, bookIndex, bookId));
        } else {
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }

    private void showProgress() {
        getWebHelper().setHideProgressWhenDone(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(STUDENT_ID_EXTRA, studentId);
        outState.putInt(CLASS_ID_EXTRA, classId);
        outState.putInt(BOOK_ID_EXTRA, bookId);
        outState.putInt(BOOK_INDEX_EXTRA, bookIndex);
        super.onSaveInstanceState(outState);
    }

    private boolean restoreArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            studentId = savedInstanceState.getInt(STUDENT_ID_EXTRA);
            classId = savedInstanceState.getInt(CLASS_ID_EXTRA);
            bookId=savedInstanceState.getInt(BOOK_ID_EXTRA);
            bookIndex=savedInstanceState.getInt(BOOK_INDEX_EXTRA);
        } else {
            studentId = getIntent().getIntExtra(STUDENT_ID_EXTRA, 0);
            classId = getIntent().getIntExtra(CLASS_ID_EXTRA, 0);
            bookId=getIntent().getIntExtra(BOOK_ID_EXTRA, 0);
            bookIndex=getIntent().getIntExtra(BOOK_INDEX_EXTRA, 0);
        }
        // Only the student id is checked; a zero class id, book id or book index still lets the
        // page load.
        return studentId != 0;
    }
}
