/*
 * Click handler that only dismisses the bookshelf activity's sync dialog, saving no book choice.
 */
package com.torreto.lexue.parent.activity.homework;

import android.view.View;

class BookshelfDismissClickListener implements View.OnClickListener {

    final HomeWorkBookshelvesActivity activity;

    BookshelfDismissClickListener(HomeWorkBookshelvesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.syncDialog.dismiss();
    }
}
