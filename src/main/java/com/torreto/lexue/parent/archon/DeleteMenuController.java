/*
 * Shows and hides a delete menu overlay with fade animations, and forwards taps on its button to a
 * DeleteListener. The animating flag is shared with DeleteMenuShowEndListener and
 * DeleteMenuHideEndListener, which clear it when a fade ends. Until then, toggle, show and hide
 * ignore calls. A tap on the overlay itself hides the menu.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.util.AnimationHelper;

public class DeleteMenuController {
    private Activity activity;
    private RelativeLayout menuLayout;
    private RelativeLayout deleteButtonLayout;
    private TextView deleteButtonText;
    /**
     * True between the start of a fade and its end callback; while it is set, every entry point
     * returns early.
     */
    boolean animating;
    DeleteListener deleteListener;

    public DeleteMenuController(Activity activity) {
        this.activity = activity;
        this.animating = false;
        initViews();
    }

    /**
     * The activity's layout must contain these ids, because the views are used without null
     * checks.
     */
    private void initViews() {
        menuLayout = (RelativeLayout) activity.findViewById(R.id.layoutNavigationDeleteMenu);
        menuLayout.setOnClickListener(new DeleteMenuToggleListener(this));

        deleteButtonLayout = (RelativeLayout) menuLayout
                .findViewById(R.id.layoutNavigationDeleteMenuButton);
        deleteButtonLayout.setOnClickListener(new DeleteButtonListener(this));
        deleteButtonText = (TextView) menuLayout.findViewById(R.id.textNavigationDeleteMenuButton);
    }

    public void toggle() {
        if (animating) {
            return;
        }

        // The view's current visibility decides whether this call fades the menu out or in.
        if (menuLayout.getVisibility() == View.VISIBLE) {
            hide();
        }
        else {
            show();
        }
    }

    final void hide() {
        if (animating) {
            return;
        }

        animating = true;
        AnimationHelper.fadeOut(menuLayout, new DeleteMenuHideEndListener(this));
    }

    private void show() {
        if (animating) {
            return;
        }

        animating = true;
        AnimationHelper.fadeIn(menuLayout, new DeleteMenuShowEndListener(this));
    }

    public void setButtonText(String text) {
        deleteButtonText.setText(text);
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface DeleteListener {
        public void onDelete();
    }

}
