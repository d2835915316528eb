/*
 * Opens the user card screen when an album avatar is tapped, reading the user and class id from
 * the album activity reached through the owning empty-list callback.
 */
package com.torreto.lexue.parent.activity.circle;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

class AlbumItemUserCardListener implements View.OnClickListener {

    final AlbumLoadMoreListener parentListener;

    AlbumItemUserCardListener(AlbumLoadMoreListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View v) {
        // The cast picks the Parcelable overload of putExtra for the user.
        parentListener.activity.startActivity(new Intent(parentListener.activity, CircleUserCardActivity.class)
                .putExtra(CircleUserCardActivity.EXTRA_USER_KEY, (Parcelable) parentListener.activity.user)
                .putExtra(CircleUserCardActivity.EXTRA_CLASS_ID_KEY, parentListener.activity.classId));
    }

}
