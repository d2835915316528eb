/*
 * Turns a tap on one of nine bookshelf images in HomeWorkBookshelvesActivity into a zero-based
 * index. The index is written to the activity's indexPosition before startQuestionActivity is
 * called. Any code that reads indexPosition during that call therefore sees the index of the
 * tapped image.
 */
package com.torreto.lexue.parent.activity.homework;

import android.view.View;

import com.torreto.lexue.parent.R;

class BookshelvesClickListener implements View.OnClickListener {
    final HomeWorkBookshelvesActivity activity;

    BookshelvesClickListener(HomeWorkBookshelvesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Image N gives index N-1; for example, bookshelvesImage4 stores 3.
        switch (v.getId()) {
            case R.id.bookshelvesImage1:
                this.activity.indexPosition = 0;
                this.activity.startQuestionActivity();
                return;
            case R.id.bookshelvesImage2:
                this.activity.indexPosition = 1;
                this.activity.startQuestionActivity();
                return;
            case R.id.bookshelvesImage3:
                this.activity.indexPosition = 2;
                this.activity.startQuestionActivity();
                return;
            case R.id.bookshelvesImage4:
                this.activity.indexPosition = 3;
                this.activity.startQuestionActivity();
                return;
            case R.id.bookshelvesImage5:
                this.activity.indexPosition = 4;
                this.activity.startQuestionActivity();
                return;
            case R.id.bookshelvesImage6:
                this.activity.indexPosition = 5;
                this.activity.startQuestionActivity();
                return;
            case R.id.bookshelvesImage7:
                this.activity.indexPosition = 6;
                this.activity.startQuestionActivity();
                return;
            case R.id.bookshelvesImage8:
                this.activity.indexPosition = 7;
                this.activity.startQuestionActivity();
                return;
            case R.id.bookshelvesImage9:
                this.activity.indexPosition = 8;
                this.activity.startQuestionActivity();
                return;
            // Any other view id is ignored: indexPosition stays unchanged and nothing starts.
            default:
                return;
        }
    }
}
