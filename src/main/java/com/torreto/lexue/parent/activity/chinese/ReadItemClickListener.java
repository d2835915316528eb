/*
 * Opens the read-detail screen for the tapped book, passing that book's mission id and request
 * code 1000.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.model.GetReads;

class ReadItemClickListener implements AdapterView.OnItemClickListener {

    final ChoiceBookActivity activity;

    ReadItemClickListener(ChoiceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(this.activity,
                ChineseStudentReadDetailActivity.class);
        // The position indexes books directly, so the adapter must show books in the same order
        // and count. The cast assumes each entry is a GetReads.
        intent.putExtra("MISSION_ID", ((GetReads) this.activity.books.get(position))
                .getMissionId());
        this.activity.startActivityForResult(intent, 1000);
    }


}
