/*
 * Sends the tapped history book back to the caller. The book's id and index at that position go
 * into the "bookId" and "index" extras with result code 1001, which are the keys and code
 * AnalysisWrongQuestionActivity.onActivityResult reads, and then the list activity finishes.
 */
package com.torreto.lexue.parent.activity.analysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HistoryBookItemClickListener implements AdapterView.OnItemClickListener {

    final AnalysisHistoryBookList listActivity;

    HistoryBookItemClickListener(AnalysisHistoryBookList listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The position indexes the activity's books list directly, so that list must be in the
        // same order as the adapter rows.
        int bookId = listActivity.books.get(position).getId();
        int index = listActivity.books.get(position).getIndex();
        Intent intent = new Intent();
        intent.putExtra("bookId", bookId);
        intent.putExtra("index", index);
        listActivity.setResult(1001, intent);
        listActivity.finish();
    }
}
