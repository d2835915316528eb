/*
 * Shows a shared link in a web view with a toolbar title and a link menu. The link model and mode
 * come from the saved state when the activity is recreated, otherwise from the launching intent;
 * without a model the activity hands off to the load activity and closes. The navigation button
 * toggles the link menu and is hidden each time a URL starts loading, while progress and title
 * updates go to separate listeners.
 */
package com.torreto.lexue.parent.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseWebActivity;
import com.torreto.lexue.parent.archon.CircleLinkMenu;
import com.torreto.lexue.parent.model.LinkModel;
import com.torreto.lexue.parent.util.DeviceUtils;

public class CircleLinkActivity extends BaseWebActivity {
    public static final String EXTRA_MODEL_KEY = "EXTRA_MODEL";
    public static final String EXTRA_MODE_KEY = "EXTRA_MODE";
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;
    private static final int TIMEOUT_MS = 2000;
    private static final int MAX_ITEMS = 100;

    LinkModel linkModel;
    int mode;
    ImageButton navigationButton;
    CircleLinkMenu linkController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupWebLayout(savedInstanceState, R.layout.activity_circle_link, true, false, true);
        // Views are set up before loadUrl because the overridden loadUrl touches navigationButton.
        if (readArguments(savedInstanceState)) {
            initViews();
            loadUrl(linkModel.getUrl());
        } else {
            // Without a model there is nothing to load, so control passes to the load activity.
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }

    private void initViews() {
        setToolbarTitle(linkModel.getTitle());
        navigationButton = (ImageButton) findViewById(R.id.buttonNavigationButton);
        navigationButton.setOnClickListener(new CircleLinkBackListener(this));
        linkController = new CircleLinkMenu(this);
        linkController.setLink(linkModel);
        getWebHelper().setHideProgressWhenDone(true);
        getWebHelper().enableImageViewer(true);
        getWebHelper().setProgressListener(new LinkVisibilityListener(this));
        getWebHelper().setTitleListener(new LinkTitleListener(this));
    }

    @Override
    public void loadUrl(String url) {
        navigationButton.setVisibility(View.GONE);
        super.loadUrl(url);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the model and mode lets readArguments rebuild the same page after recreation.
        outState.putParcelable(EXTRA_MODEL_KEY, linkModel);
        outState.putInt(EXTRA_MODE_KEY, mode);
        super.onSaveInstanceState(outState);
    }

    private boolean readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            linkModel = savedInstanceState.getParcelable(EXTRA_MODEL_KEY);
            mode = savedInstanceState.getInt(EXTRA_MODE_KEY);
        } else {
            linkModel = getIntent().getParcelableExtra(EXTRA_MODEL_KEY);
            mode = getIntent().getIntExtra(EXTRA_MODE_KEY, MODE_DEFAULT);
        }
        // Only the model is required; mode falls back to MODE_DEFAULT in the intent and to 0 in a
        // saved bundle.
        return linkModel != null;
    }

}
