/*
 * Composes a new class circle post from text, mounted images or a link, then submits it behind a
 * progress dialog. Arguments are read before the layout so the prefilled topic and link are ready
 * for applyPrefill once the editor exists. The resultPending flag, set by onActivityResult and by
 * a prefilled link, stops the next onResume from opening the link dialog or the keyboard.
 * Submission branches in submitPost and ends in createPost, reached directly or from the link and
 * image upload callbacks.
 */
package com.torreto.lexue.parent.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.CirclePostCreateArchon;
import com.torreto.lexue.parent.model.LinkModel;
import com.torreto.lexue.parent.ui.dialog.BaseDialog;
import com.torreto.lexue.parent.ui.dialog.ProgressDialog;
import com.torreto.lexue.parent.util.ToastHelper;

import java.util.ArrayList;

public class CirclePostCreateActivity extends BaseToolbarActivity {
    public static final int REQUEST_IMAGES = 2001;
    public static final int REQUEST_TOPIC = 2003;
    public static final int REQUEST_LINK = 2006;

    public static final int SOURCE_NONE = 0;
    public static final int SOURCE_SINGLE = 1;

    public static final String EXTRA_TOPIC_KEY = "EXTRA_TOPIC";
    public static final String EXTRA_LINK_KEY = "EXTRA_LINK";
    public static final String EXTRA_SOURCE_KEY = "EXTRA_SOURCE";

    /**
     * Resolved from the application context when the class loads, so that context must already
     * exist.
     */
    private static final String EXIT_CONFIRM_MESSAGE
            = LeXue.getAppContext().getString(R.string.popup_message_body_editor_exit);
    private String topic;
    private LinkModel link;
    private int source;
    /**
     * True from an activity result or a prefilled link until the following onResume clears it.
     */
    private boolean resultPending;

    CirclePostCreateArchon postEditor;
    ProgressDialog progressDialog;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readArguments(savedInstanceState);
        super.setupLayout(savedInstanceState, R.layout.activity_circle_post_create);
        getContentView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResult runs before onResume, so setting the flag here makes the coming
        // onResume skip its keyboard and link-dialog step.
        resultPending = true;
        // Any exception thrown while reading a result, such as from a null data intent, is caught
        // and ignored.
        try {
            // Image results replace the editor's list with the EXTRA_RESULT strings; topic and
            // link requests restore the keyboard if it was up, whatever the result code.
            if (requestCode == REQUEST_IMAGES && resultCode == RESULT_OK) {
                ArrayList<String> imageList = data.getStringArrayListExtra("EXTRA_RESULT");
                postEditor.setImageList(imageList);
            } else if (requestCode == 2002 && resultCode == RESULT_OK) {
                postEditor.onCameraResult();
            } else if (requestCode == REQUEST_TOPIC) {
                if (postEditor.wasKeyboardShown()) {
                    postEditor.showKeyboard();
                }
                if (resultCode == Activity.RESULT_OK) {
                    postEditor.insertText(data.getStringExtra(EXTRA_TOPIC_KEY));
                }
            } else if (requestCode == REQUEST_LINK) {
                if (postEditor.wasKeyboardShown()) {
                    postEditor.showKeyboard();
                }
                if (resultCode == Activity.RESULT_OK) {
                    postEditor.setLink((LinkModel) data.getParcelableExtra(EXTRA_LINK_KEY));
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no result is pending, the keyboard opens only if showLinkDialog reports that it did
        // not show its dialog.
        if (!resultPending && postEditor != null && !postEditor.showLinkDialog(REQUEST_LINK)) {
            postEditor.showKeyboard();
        }
        resultPending = false;
    }

    private void getContentView() {
        getNavigationBar().setPopupMessage(EXIT_CONFIRM_MESSAGE);
        getNavigationBar().setFinishInterceptor(new PostCreateCheckListener(this));
        getNavigationBar().setFinishGuarded(true);
        setTouchTargets(true);
        postEditor = new CirclePostCreateArchon(this);
        postEditor.setOnErrorListener(new PostCreateProgressListener(this));
        submitButton = (Button) findViewById(R.id.buttonNavigationSubmit);
        submitButton.setOnClickListener(new PostSubmitClickListener(this));
        applyPrefill();
    }

    private void applyPrefill() {
        if (topic != null && topic.length() > 0) {
            postEditor.insertText(topic);
        }
        if (link != null) {
            postEditor.setLink(link);
            // A prefilled link also marks a result as pending so the first onResume does not open
            // the link dialog or the keyboard over it.
            resultPending = true;
        }
    }

    private void showProgress(int length) {
        BaseDialog.dismissSafely(progressDialog);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCompleteListener(new PostCreateConfirmListener(this));
        progressDialog.setAutoDismiss(true);
        progressDialog.setMaxProgress(length);
        progressDialog.show();
    }

    final void submitPost() {
        // The progress maximum counts requests: a saved link (id above 0) needs one post request,
        // and an unsaved link needs link creation and then the post, so 2.
        if (postEditor.hasLink()) {
            if (postEditor.getLink().getId() > 0) {
                showProgress(1);
                createPost(3, null, postEditor.getLink().getId(), 0);
            } else {
                showProgress(2);
                createLink(postEditor.getLink().getTitle(), postEditor.getLink().getUrl());
            }
        } else {
            // Image posts size the dialog at mounted images plus one, e.g. 3 images give 4; with
            // no images the post is created at once with mode 0 and count 0.
            final int count = postEditor.getImageSelector().countMounted();
            showProgress(count + 1);
            if (count == 0) {
                createPost(0, null, 0, count);
            } else {
                postEditor.getImageSelector().setUploadCallback(new PostImageUploadListener(this, count));
                postEditor.getImageSelector().startUpload();
            }
        }
    }

    void createPost(int mode, String content, int id, int count) {
        // Reads the editor text at call time and attaches the source read at launch; the result
        // goes to PostCreateCallback.
        DataService.Circle.createPost(
                TeacherSession.currentClassId, postEditor.getInputText(),
                mode, content, id, count, source, new PostCreateCallback(this));
    }

    private void createLink(String title, String link) {
        DataService.Circle.createLink(title, link, new LinkCreateCallback(this));
    }

    final boolean checkClassSelected() {
        // A class id of 0 or below means no class is selected; the user is told and the caller
        // gets false.
        if (TeacherSession.currentClassId <= 0) {
            ToastHelper.showShortToast(getString(R.string.exception_class_none));
            return false;
        }
        return true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (postEditor != null) {
            postEditor.restoreState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (postEditor != null) {
            outState.putAll(postEditor.saveState());
        }
        outState.putInt(EXTRA_SOURCE_KEY, source);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        postEditor.refreshImages();
        super.onDestroy();
    }

    @Override
    protected void onBeforeFinish() {
        postEditor.hideKeyboard();
    }

    private void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // On recreation only source is read back; topic and link stay null, so applyPrefill
            // adds nothing and the editor's own saved state supplies the content.
            source = savedInstanceState.getInt(EXTRA_SOURCE_KEY);
        } else {
            topic = getIntent().getStringExtra(EXTRA_TOPIC_KEY);
            link = getIntent().getParcelableExtra(EXTRA_LINK_KEY);
            source = getIntent().getIntExtra(EXTRA_SOURCE_KEY, SOURCE_NONE);
        }
    }

}
