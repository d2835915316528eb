/*
 * Click handler that opens CirclePostCreateActivity with the owning menu's link as the EXTRA_LINK
 * extra.
 */
package com.torreto.lexue.parent.archon;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.circle.CirclePostCreateActivity;

class CreatePostClickListener implements View.OnClickListener {
    final CircleLinkMenu owner;

    CreatePostClickListener(CircleLinkMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent postIntent = new Intent(owner.activity, CirclePostCreateActivity.class)
                .putExtra("EXTRA_LINK", owner.link);
        owner.activity.startActivity(postIntent);
        // The menu is hidden after the activity start, so it is closed when the user comes back.
        owner.hideMenu();
    }
}
