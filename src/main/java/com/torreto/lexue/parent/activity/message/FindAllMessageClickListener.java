/*
 * Click handler for the findAllMessage row: starts FindMessageAvtivity with a plain intent, with
 * no extras and no request code, so no result comes back here.
 */
package com.torreto.lexue.parent.activity.message;

import android.content.Intent;
import android.view.View;

class FindAllMessageClickListener implements View.OnClickListener {

    final FindAllMessageActivity activity;

    FindAllMessageClickListener(FindAllMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FindMessageAvtivity.class);
        activity.startActivity(intent);
    }
}
