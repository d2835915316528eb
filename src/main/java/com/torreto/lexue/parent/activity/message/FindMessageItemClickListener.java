/*
 * Turns a tap on a list row into a read request. The row's model is fetched from the controller's
 * adapter by position and, when present, is passed with its id to readMessage, which later opens
 * the detail screen.
 */
package com.torreto.lexue.parent.activity.message;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.model.InformationModel;

class FindMessageItemClickListener implements AdapterView.OnItemClickListener {
    final FindMessageAvtivity activity;

    FindMessageItemClickListener(FindMessageAvtivity findMessageAvtivity) {
        super();
        activity = findMessageAvtivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final InformationModel finalInfo = (InformationModel) activity.listHelper.getAdapter().fetchItem(position);
        if (finalInfo != null) {
            activity.readMessage(finalInfo.getId(), finalInfo);
        }
    }
}
