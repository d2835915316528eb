/*
 * Fragment that renders one QuestionModel's URL in its own WebView. setQuestion must be called
 * before onActivityCreated, which loads the URL once onCreateView has built the web controller. A
 * question set after that point only appears after an explicit loadUrl call. With no question the
 * web view stays empty.
 */
package com.torreto.lexue.parent.activity.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.archon.WebViewController;
import com.torreto.lexue.parent.model.QuestionModel;

public class ManualQuestionFragment extends Fragment {

    /**
     * Resolved once, through the application context, when the class is loaded. All instances
     * share it, and no fragment context is needed.
     */
    private static final int backgroundColor = LeXue.getAppContext().getResources().getColor(R.color.homework_manual_question_background);

    private RelativeLayout rootLayout;
    private WebViewController webHelper;
    private QuestionModel question;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so webHelper already exists here.
        loadUrl();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(
                R.layout.fragment_homrwork_manual_question, container, false);
        webHelper = new WebViewController(getActivity(), (WebView) rootLayout.findViewById(R.id.webView));
        webHelper.setHideProgressWhenDone(true);
        webHelper.enableImageViewer(true);
        webHelper.configureSettings(true, false, false);
        webHelper.setWebBackgroundColor(backgroundColor);
        return rootLayout;
    }

    public void loadUrl() {
        // A null question loads nothing.
        if (question != null) {
            webHelper.loadUrl(question.getUrl());
        }
    }

    public void setQuestion(QuestionModel question) {
        this.question = question;
    }

    public QuestionModel getQuestion() {
        return this.question;
    }

}
