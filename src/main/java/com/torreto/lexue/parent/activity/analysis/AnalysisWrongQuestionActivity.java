/*
 * Shows a student's wrong-answer knowledge points for one math book as an expandable list of
 * chapters, subchapters and points. onCreate reads the student and class ids, picks a book id and
 * index from saved state or from TeacherSession, and calls loadMathPoints.
 * WrongQuestionPointsCallback then appends groups to the shared parents list and refreshes the
 * adapter. Tapping a row opens AnalysisWrongQuestionListActivity with a point id. The history
 * button opens AnalysisHistoryBookList, and its 1001 result carries a new book that is loaded in
 * place of the current one.
 */
package com.torreto.lexue.parent.activity.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.ChoiceChapterAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.ClassModel;
import com.torreto.lexue.parent.model.ParentEntity;
import com.torreto.lexue.parent.model.StudentNewModel;
import com.torreto.lexue.parent.util.DeviceUtils;

import java.util.ArrayList;

public class AnalysisWrongQuestionActivity extends BaseToolbarActivity implements
        ExpandableListView.OnGroupExpandListener, ChoiceChapterAdapter.OnChildActionListener {

    /**
     * Key used both as the intent extra and the saved-state key for the student id; readArguments
     * rejects a missing or 0 value.
     */
    public static final String STUDENT_ID_KEY = "EXTRA_STUDENT_ID";
    /**
     * A class id of 0 or less means the student's own math book is used instead of a class book.
     */
    public static final String CLASS_ID_KEY = "EXTRA_CLASS_ID";
    // Saved-state keys for the book currently shown.
    private static final String BOOK_ID_KEY = "STATE_BOOK_ID";
    private static final String BOOK_INDEX_KEY = "STATE_BOOK_INDEX";

    private Context context;
    private ExpandableListView expandList;
    private TextView bookName;
    /**
     * The adapter and parents share one list object, so anything added to parents shows after
     * notifyDataSetChanged.
     */
    ChoiceChapterAdapter adapter;
    /**
     * WrongQuestionPointsCallback appends to this list, and the click listeners read it by group
     * and child position, so it must match what the adapter displays.
     */
    ArrayList<ParentEntity> parents;
    int studentId;
    private int classId;
    TextView noQuestionHint;
    // 书本代号
    private int bookId;
    /**
     * Sent with bookId to the points request; it comes from the student's or class's math book, a
     * history pick, or saved state.
     */
    private int bookIndex;
    private ImageView historyImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState,
                R.layout.activity_analysis_wrong_question);
        // readArguments fills studentId and classId before anything that uses them; if it fails,
        // the load activity is started and this one finishes.
        if (readArguments(savedInstanceState)) {
            context = this;
            getContentView();
            // parents must exist before initAdapter passes it to the adapter.
            initParents();
            initAdapter();
            // A missing saved key reads as 0, so only a positive saved book id skips the lookup;
            // otherwise the book is derived again from TeacherSession.
            if (savedInstanceState != null && savedInstanceState.getInt(BOOK_ID_KEY) > 0) {
                bookId = savedInstanceState.getInt(BOOK_ID_KEY);
                bookIndex = savedInstanceState.getInt(BOOK_INDEX_KEY);
                loadMathPoints(studentId, bookId, bookIndex);
            } else if (studentId > 0) {
                // With no class, the student's own math book is used; if the student is not found
                // or has no math book, no request is sent and the list stays empty.
                if (classId <= 0) {
                    if (TeacherSession.getTeacher().getStudentList() != null) {
                        for (StudentNewModel stu : TeacherSession.getTeacher()
                                .getStudentList()) {
                            if (studentId == stu.getId()) {
                                if (stu.getMath()!=null) {
                                    bookId = stu.getMath().getId();
                                    bookIndex = stu.getMath().getIndex();
                                    loadMathPoints(studentId, bookId, bookIndex);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // With a class, the matching class in the student's class list supplies the
                    // book, and it must have a positive id.
                    if (TeacherSession.getTeacher().getStudentList() != null) {
                        for (StudentNewModel stu : TeacherSession.getTeacher()
                                .getStudentList()) {
                            if (stu.getId() == studentId) {
                                if (stu.getClasses() != null) {
                                    for (ClassModel stuClass : stu.getClasses()) {
                                        if (stuClass.getId() == classId) {
                                            if ((stuClass.getMath()!=null)&&(stuClass.getMath().getId()>0)) {
                                                bookId = stuClass.getMath().getId();
                                                bookIndex = stuClass.getMath().getIndex();
                                                loadMathPoints(studentId, bookId,bookIndex);
                                            }
                                            // Stops at the first class with the matching id,
                                            // whether or not it had a usable book.
                                            break;
                                        }
                                    }

                                }
                            }
                        }

                    }
                }
            }
        } else {
            // Reached when no student id was supplied in the intent or the saved state.
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }

    private void getContentView() {
        expandList = (ExpandableListView) findViewById(R.id.expandListWorngQuestion);
        expandList.setOnGroupExpandListener(this);
        noQuestionHint = (TextView) findViewById(R.id.textAnalysisWrongQuestionNoQuestionHint);
        bookName = (TextView) findViewById(R.id.textAnalysisWrongQuestionBook);
        ImageButton imageButton = (ImageButton) findViewById(R.id.wrongQuestionHistoryImageBtn);
        // The listener is a field built when the instance is constructed, so it already exists
        // here.
        imageButton.setOnClickListener(historyClickListener);
    }

    View.OnClickListener historyClickListener = new WrongQuestionHistoryClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // HistoryBookItemClickListener sets 1001 with the "bookId" and "index" extras; the
                // question list also uses request 1000, but other result codes cause no reload.
                if (resultCode == 1001) {
                    // The callback appends rather than replaces, so without this clear the new
                    // book's chapters would follow the old ones.
                    parents.clear();
                    bookId = data.getIntExtra("bookId", -1);
                    // If the extras are missing, both values fall back to -1 and are still sent to
                    // the request.
                    bookIndex = data.getIntExtra("index", -1);
                    System.out.println("错题本回传mStudentId:" + studentId + "----bookId:"
                            + bookId + "----bookIndex:" + bookIndex);
                    loadMathPoints(studentId, bookId, bookIndex);
                }
                break;

            default:
                break;
        }

    }

    private void initParents() {
        parents = new ArrayList<ParentEntity>();
    }

    private void initAdapter() {
        adapter = new ChoiceChapterAdapter(context, parents);
        expandList.setAdapter(adapter);
        adapter.setActionListener(this);
        adapter.setChildClickListener(new WrongQuestionChildClickListener(this));

    }

    /**
     * Called for a third-level point under a subchapter; its MeClass id becomes the point id for
     * the question list.
     */
    @Override
    public void onChildAction(int groupPosition, int childPosition,
                              int namePosition) {
        parents.get(groupPosition).getChilds().get(childPosition)
                .getChildNames().get(namePosition).toString();
        Intent intent = new Intent(AnalysisWrongQuestionActivity.this,
                AnalysisWrongQuestionListActivity.class);
        intent.putExtra(AnalysisWrongQuestionListActivity.STUDENT_ID_KEY,
                studentId);
        intent.putExtra(
                AnalysisWrongQuestionListActivity.POINT_ID_KEY,
                parents.get(groupPosition).getChilds().get(childPosition)
                        .getChildNames().get(namePosition).getId());
        startActivityForResult(intent, 1000);

    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every other group so that only the chapter just expanded stays open.
        for (int i = 0; i < parents.size(); i++) {
            if (i != groupPosition) {
                expandList.collapseGroup(i);
            }
        }

    }

    /**
     * Each result is appended to parents by the callback, so a caller loading another book must
     * clear parents first, as onActivityResult does.
     */
    private void loadMathPoints(int studentId, int bookId, int bookIndex) {
        DataService.Wrong.getMathPoints(studentId, bookId, bookIndex,
                new WrongQuestionPointsCallback(this));
    }

    // 保存数据
    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        // The two ids and the book shown are saved. Without a saved book, bookId and bookIndex
        // are derived again from TeacherSession in onCreate.
        outState.putInt(STUDENT_ID_KEY, studentId);
        outState.putInt(CLASS_ID_KEY, classId);
        outState.putInt(BOOK_ID_KEY, bookId);
        outState.putInt(BOOK_INDEX_KEY, bookIndex);
        super.onSaveInstanceState(outState);
    }

    // 读取传入的参数
    private boolean readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            studentId = savedInstanceState.getInt(STUDENT_ID_KEY);
            classId = savedInstanceState.getInt(CLASS_ID_KEY);
        } else {
            studentId = getIntent().getIntExtra(STUDENT_ID_KEY, 0);
            classId = getIntent().getIntExtra(CLASS_ID_KEY, 0);
        }
        // Only the student id is required; a class id of 0 is valid and selects the student's own
        // book.
        return studentId != 0;
    }

}
