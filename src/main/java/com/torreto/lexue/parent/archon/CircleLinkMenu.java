/*
 * Drives a menu layout that already sits in the activity. The menu and its four items are looked
 * up once at construction, and each gets a listener that receives this menu. toggleMenu fades the
 * menu in or out. The animating flag blocks any toggle, show or hide while a fade runs. Nothing in
 * this class clears the flag after construction, so it depends on the callbacks handed to
 * AnimationHelper, which also receive this menu.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.model.LinkModel;
import com.torreto.lexue.parent.util.AnimationHelper;

public class CircleLinkMenu {
    public CircleLinkMenu(Activity activity) {
        this.activity = activity;
        this.animating = false;
        // initViews looks views up through activity, so activity must be assigned first. The
        // activity's content must already be set, or menuLayout is null and the next lookup
        // throws.
        this.initViews();
    }

    Activity activity;
    LinkModel link;
    boolean animating;

    public void setLink(LinkModel link) {
        this.link = link;
    }

    private RelativeLayout menuLayout;
    private RelativeLayout shareItem;
    private RelativeLayout favoriteItem;
    private RelativeLayout pasteItem;
    private RelativeLayout browserItem;

    private void initViews() {
        menuLayout = (RelativeLayout) activity.findViewById(R.id.layoutCircleLinkMenu);
        shareItem = (RelativeLayout) menuLayout.findViewById(R.id.layoutCircleLinkMenuShare);
        favoriteItem = (RelativeLayout) menuLayout.findViewById(R.id.layoutCircleLinkMenuFavorite);
        pasteItem = (RelativeLayout) menuLayout.findViewById(R.id.layoutCircleLinkMenuPaste);
        browserItem = (RelativeLayout) menuLayout.findViewById(R.id.layoutCircleLinkMenuBrowser);

        // Taps on the menu background itself, outside the items, go to DialogDismissListener.
        menuLayout.setOnClickListener(new DialogDismissListener(this));
        shareItem.setOnClickListener(new CreatePostClickListener(this));
        favoriteItem.setOnClickListener(new CancelClickListener2(this));
        pasteItem.setOnClickListener(new CopyLinkClickListener(this));
        browserItem.setOnClickListener(new ShareLinkClickListener(this));
    }

    public void onMenuHidden() {
    }

    /**
     * A VISIBLE menu is hidden, and an INVISIBLE or GONE one is shown. The whole call is ignored
     * while a fade is still running.
     */
    public void toggleMenu() {
        if (!this.animating) {
            if (menuLayout.getVisibility() == View.VISIBLE) {
                this.hideMenu();
            } else {
                this.showMenu();
            }
        }
    }

    final void hideMenu() {
        if (!this.animating) {
            // The flag is set before the fade starts, so a second call during the fade returns at
            // once.
            this.animating = true;
            AnimationHelper.fadeOut(menuLayout, new ResetFlagCallback(this));
        }
    }

    private void showMenu() {
        if (!this.animating) {
            this.animating = true;
            AnimationHelper.fadeIn(menuLayout, new ResetFlagCallbackAlt(this));
        }
    }

    /**
     * Read once, when the class loads, from the application context, so a later change of app
     * language is not picked up.
     */
    static final String copyText = LeXue.getAppContext().getString(R.string.circle_post_item_copy);
}
