/*
 * Controls a collapsible widget area in an activity layout, which may include a cover view and a
 * bottom view. expand and collapse slide the widget with an animation, and while it runs the
 * animating flag blocks further changes until PanelAnimationCallback clears it. hide and show
 * switch the widget's visibility at once. onSwipe turns vertical drags into collapse or expand,
 * and setSwipeLocked forces the panel open and ignores swipes. saveState records whether the panel
 * is expanded, and getSavedState returns that record.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.util.AnimationHelper;

public class MainWidgetPanel {
    private Activity activity;
    /**
     * This is five dp in pixels. A vertical move must be larger than this to count as a swipe.
     */
    private final float swipeThreshold = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.five_dp);
    private RelativeLayout mainWidget;
    private View coverView;
    View bottomView;
    boolean animating;
    private boolean expanded;
    private boolean savedState;
    private boolean swipeLocked;

    public MainWidgetPanel(Activity activity) {
        this.activity = activity;
        bindViews();
    }

    private void bindViews() {
        mainWidget = (RelativeLayout) activity.findViewById(R.id.layoutMainWidget);
        coverView = activity.findViewById(R.id.viewMainWidgetCover);
        bottomView = activity.findViewById(R.id.viewMainWidgetBottom);
        if (coverView != null) {
            coverView.setOnClickListener(new PanelCoverClickListener(this));
        }
        // The panel starts expanded with no animation running, and savedState matches that.
        animating = false;
        expanded = true;
        savedState = true;
    }

    /**
     * hide acts at once, so it is skipped while an animation runs, but the cover is hidden either
     * way.
     */
    public void hide() {
        if (expanded && !animating) {
            applyState(false);
        }
        setCoverVisible(false);
    }

    public void show() {
        if (!expanded && !animating) {
            applyState(true);
        }
    }

    /**
     * The cover is visible only while the panel is collapsed, and tapping it calls expand through
     * PanelCoverClickListener.
     */
    public void expand() {
        if (!expanded && !animating) {
            animate(true);
            setCoverVisible(false);
        }
    }

    public void collapse() {
        if (expanded && !animating) {
            animate(false);
            setCoverVisible(true);
        }
    }

    private void animate(boolean expand) {
        animating = true;
        // expanded changes when the animation starts, so isExpanded reports the target state while
        // the widget slides. bottomView changes only when the callback runs.
        expanded = expand;
        AnimationHelper.slideInOut(mainWidget, expand, new PanelAnimationCallback(this, expand));
    }

    private void applyState(boolean expand) {
        mainWidget.setVisibility(expand ? View.VISIBLE : View.GONE);
        bottomView.setVisibility(expand ? View.VISIBLE : View.GONE);
        expanded = expand;
    }

    private void setCoverVisible(boolean visible) {
        if (coverView != null) {
            coverView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void saveState() {
        savedState = expanded;
    }

    public boolean getSavedState() {
        return savedState;
    }

    public void setSwipeLocked(boolean locked) {
        swipeLocked = locked;
        if (swipeLocked) {
            expand();
        }
    }

    /**
     * The arguments are the previous and current raw coordinates. A move is ignored when swipes
     * are locked or when it is at least as horizontal as it is vertical. Example: if five dp is 15
     * px, moving up from y 500 to 480 gives a distance of 20, which collapses the panel and
     * returns true; moving from 500 to 510 gives -10, which is within the threshold and returns
     * false.
     */
    public boolean onSwipe(float lastX, float x, float lastY, float y) {
        float distance = lastY - y;
        if (swipeLocked || Math.abs(distance) <= Math.abs(lastX - x)) {
            return false;
        }
        if (distance > swipeThreshold) {
            collapse();
            return true;
        }
        if (distance < -swipeThreshold) {
            expand();
            return true;
        }
        return false;
    }
}
