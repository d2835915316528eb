/*
 * Shows one circle post by id. The id comes from saved state or the intent, and 0 counts as
 * missing and redirects to the load activity. Otherwise the gesture helper is created and the post
 * detail is requested, with PostDetailCallback feeding the result into that helper.
 */
package com.torreto.lexue.parent.activity.circle;

import android.os.Bundle;
import android.view.MotionEvent;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.archon.UserPostController;
import com.torreto.lexue.parent.util.DeviceUtils;

public class CirclePostSingleActivity extends BaseToolbarActivity {
    public static final String EXTRA_ID_KEY = "EXTRA_ID";

    private int postId;
    UserPostController gestureHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_circle_post_single);
        if (readArguments(savedInstanceState)) {
            getContentView();
            loadPost();
        } else {
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }

    private void getContentView() {
        gestureHelper = new UserPostController(this);
    }

    private void loadPost() {
        DataService.Circle.getPostDetail(postId, new PostDetailCallback(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches go to the gesture helper first; when it returns false, the event is not
        // dispatched to the views at all.
        if (!gestureHelper.onTouch(ev)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_ID_KEY, postId);
        super.onSaveInstanceState(outState);
    }

    private boolean readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            postId = savedInstanceState.getInt(EXTRA_ID_KEY);
        } else {
            postId = getIntent().getIntExtra(EXTRA_ID_KEY, 0);
        }
        // A missing extra falls back to 0, so an absent id and an explicit 0 are treated the same.
        return postId != 0;
    }
}
