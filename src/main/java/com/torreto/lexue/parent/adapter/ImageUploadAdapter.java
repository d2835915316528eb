/*
 * Shows images picked for upload in a grid and keeps each ImageUploadModel's valid flag in step
 * with what its cell could show.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.ImageUploadItemView;
import com.torreto.lexue.parent.model.ImageUploadModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;

public class ImageUploadAdapter extends ModelArrayAdapter {

    public ImageUploadAdapter(Context context, GridView listView) {
        super(context, new ArrayList<ModelImpl>(), listView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageUploadItemView itemView = obtainImageUploadView(convertView);
        ImageUploadModel item = (ImageUploadModel) getItem(position);

        // An unmounted image, or one without a uri, is marked invalid and shown as a placeholder
        // without being loaded.
        if (!item.IsMounted() || item.getUri() == null) {
            item.setIsValid(false);	//未挂载或没有uri时标为无效
            itemView.showPlaceholder();
        } else {
            // The listener is set before setImage, so the load result is written to this row's
            // model.
            itemView.setOnImageLoadedListener(new ImageUploadLoadListener(this, item));
            if (!item.IsValid()) {
                // An image that failed before is shown as failed while it loads again.
                itemView.showFailed();
            }
            itemView.setImage(item.getUri());
        }
        return itemView;
    }

    private ImageUploadItemView obtainImageUploadView(View convertView) {
        return (convertView != null) ? (ImageUploadItemView) convertView
                : new ImageUploadItemView(getContext());
    }

}
