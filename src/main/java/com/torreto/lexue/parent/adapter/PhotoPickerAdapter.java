/*
 * Supplies the app-specific hooks of BasePhotoAdapter for a photo grid. Photos load through Glide
 * with center cropping. The hooks also provide a loading drawable, a camera tile view and photo
 * tile views from the circle view package, and a grid spacing read from a dimension resource.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.circle.view.PhotoPickerCameraItemView;
import com.torreto.lexue.parent.circle.view.PhotoPickerPhotoItemView;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.utils.photopicker.adapter.BasePhotoAdapter;
import com.torreto.utils.photopicker.adapter.PhotoLayoutImpl;
import com.torreto.utils.photopicker.model.PhotoModel;

import java.util.List;

public class PhotoPickerAdapter extends BasePhotoAdapter {
    /**
     * Resolved once, when the class first initializes, through the LeXue application instance, so
     * that instance must exist by then. The value is in pixels.
     */
    private static final int gridSpacing = LeXue.getInstance().getResources().getDimensionPixelSize(
            R.dimen.photo_picker_grid_spacing);

    public PhotoPickerAdapter(Context context, List<PhotoModel> photos) {
        super(context, photos);
    }

    @Override
    protected void onLoadPhoto(Context context, ImageView view, String path, int height) {
        // centerCrop scales the image to fill the view and crops the overflow.
        Glide.with(context).load(path).centerCrop().placeholder(height).into(view);
    }

    @Override
    protected int getLoadingResource() {
        return R.drawable.photo_picker_loading;
    }

    @Override
    protected View getCameraCreateView(Context context) {
        return new PhotoPickerCameraItemView(context);
    }

    @Override
    protected PhotoLayoutImpl getPhotoCreateView(Context context) {
        return new PhotoPickerPhotoItemView(context);
    }

    @Override
    protected int getSpacingSize() {
        return gridSpacing;
    }
}
