/*
 * Tells BasePhotoPreviewAdapter which fragment layout and image view id to use for each preview
 * page, while the fragment manager and photo list pass straight to the base class.
 */
package com.torreto.lexue.parent.adapter;

import android.support.v4.app.FragmentManager;

import com.torreto.lexue.parent.R;
import com.torreto.utils.photopicker.adapter.BasePhotoPreviewAdapter;
import com.torreto.utils.photopicker.model.PhotoModel;

import java.util.List;

public class PhotoPreviewAdapter extends BasePhotoPreviewAdapter {
    public PhotoPreviewAdapter(FragmentManager fm, List<PhotoModel> photoPaths) {
        super(fm, photoPaths);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_viewer;
    }

    @Override
    protected int getImageViewId() {
        return R.id.imageImageViewerFragment;
    }
}
