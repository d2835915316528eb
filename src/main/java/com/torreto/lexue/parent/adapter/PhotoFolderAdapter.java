/*
 * Photo-picker folder list that plugs into BaseFolderAdapter: it supplies the folder row view, the
 * loading image and how a folder's cover is drawn.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.circle.view.PhotoPickerFolderItemView;
import com.torreto.utils.photopicker.adapter.BaseFolderAdapter;
import com.torreto.utils.photopicker.adapter.FolderLayoutImpl;
import com.torreto.utils.photopicker.model.PhotoFolderModel;

import java.util.List;

public class PhotoFolderAdapter extends BaseFolderAdapter {

    public PhotoFolderAdapter(Context context, List<PhotoFolderModel> items) {
        super(context, items);
    }

    @Override
    protected void onLoadPhoto(Context context, ImageView view, String cover, int loadingResource) {
        // Loads the cover path with Glide, cropped to fill the view, and shows the loading
        // resource until the image arrives.
        com.bumptech.glide.Glide.with(context)
                .load(cover)
                .centerCrop()
                .placeholder(loadingResource)
                .into(view);
    }

    @Override
    protected FolderLayoutImpl getCreateView(Context context) {
        // Each row is a PhotoPickerFolderItemView.
        return new PhotoPickerFolderItemView(context);
    }

    @Override
    protected int getLoadingResource() {
        // Placeholder drawable used while a cover loads.
        return R.drawable.photo_picker_loading;
    }

}
