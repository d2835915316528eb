/*
 * Confirm handler for the link popup: it closes the dialog, then starts CircleLinkActivity for a
 * result. The URL and request code are fixed at construction, so each qualifying showLinkDialog
 * call installs a new instance carrying that call's clip.
 */
package com.torreto.lexue.parent.archon;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.circle.CircleLinkActivity;
import com.torreto.lexue.parent.model.LinkModel;

@SuppressWarnings("NullableProblems")
class LinkOpenListener implements View.OnClickListener {
    final CirclePostCreateArchon archon;
    private final String linkUrl;
    private final int linkRequestCode;

    LinkOpenListener(CirclePostCreateArchon archon, String url, int requestCode) {
        this.archon = archon;
        this.linkUrl = url;
        this.linkRequestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        archon.linkDialog.dismiss();
        // The activity receives a LinkModel built from the captured URL plus a mode extra of 1,
        // and the result comes back to the creator's activity under linkRequestCode.
        archon.activity.startActivityForResult(
            new Intent(archon.activity, CircleLinkActivity.class)
                .putExtra("EXTRA_MODEL", new LinkModel(linkUrl))
                .putExtra("EXTRA_MODE", 1),
            linkRequestCode
        );
    }
}
