/*
 * Lists information messages as FindMessageItemView rows with the sender's avatar and name, the
 * date, the title and a read state.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.FindMessageItemView;
import com.torreto.lexue.parent.model.InformationModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;

public class InformationListAdapter extends ModelArrayAdapter {

    /**
     * Kept to pass to setReadStatus on every bind.
     */
    private Context context;

    public InformationListAdapter(Context context, ListView listView) {
        super(context, new ArrayList<ModelImpl>(), listView);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindMessageItemView itemView = obtainInformationView(convertView);
        InformationModel item = (InformationModel) getItem(position);

        // Each field is cleared when absent, so a message with no sender clears both avatar and
        // name.
        if(item.getSender()!=null){
            // The avatar is passed as is, even when it is null.
            itemView.setHeadImg(item.getSender().getAvatar());
            // A missing name is set to null rather than skipped, so a recycled row never shows
            // another sender's name.
            if (item.getSender().getRealName()!=null){
                itemView.setRealName(item.getSender().getRealName());
            } else {
                itemView.setRealName(null);
            }
        } else {
            itemView.setHeadImg(null);
            itemView.setRealName(null);
        }
        // Date and title are also set on every bind, to null when absent, for the same recycling
        // reason.
        if(item.getDate()!=null){
            itemView.setDate(item.getDate());
        } else {
            itemView.setDate(null);
        }
        if(item.getTitle()!=null){
            itemView.setTitle(item.getTitle());
        } else {
            itemView.setTitle(null);
        }
        // The read state is set on every bind, so a recycled row shows this item's state.
        itemView.setReadStatus(item.isRead(),context);
        return itemView;
    }

    private FindMessageItemView obtainInformationView(View convertView) {
        return (convertView != null) ? (FindMessageItemView) convertView
                : new FindMessageItemView(getContext());
    }

}
