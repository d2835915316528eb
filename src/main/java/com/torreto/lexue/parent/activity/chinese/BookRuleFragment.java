/*
 * Passes a rule string to the WebView handled by the base web fragment. The string travels in the
 * arguments, is read in onCreate, and is given to loadUrl once the layout is inflated.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseWebFragment;

/**
 * Shows the rule text given to the constructor in a WebView. The text travels in the arguments so
 * the fragment can be re-created from them.
 */
public class BookRuleFragment extends BaseWebFragment{
    private WebView webView2;
    private String rule;
    /**
     * Needed for re-creation by the framework, which restores the arguments stored by the other
     * constructor.
     */
    public BookRuleFragment(){
    }
    public BookRuleFragment(String rule){
        Bundle args = new Bundle();
        args.putString("RULE", rule);
        setArguments(args);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rule = getArguments().getString("RULE");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Despite its name, this variable holds the LinearLayout root, and the actual WebView is
        // found inside it.
        LinearLayout webView = (LinearLayout) inflater.inflate(R.layout.fragment_book_rule, container, false);

        webView2= (WebView) webView.findViewById(R.id.webView);
        // The WebView is registered with the base class before loadUrl is called with the rule
        // string.
        setWebView(webView2);
        loadUrl(rule);
        return webView;
    }
}
