package com.torreto.utils.photopicker.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torreto.utils.photopicker.PhotoPreviewFragment;
import com.torreto.utils.photopicker.model.PhotoModel;

import java.util.List;

/**
 * Description: Photographic picking and previewing adapter
 * Function Description: Display the adapter of a photo in the PhotoPreviewActivity activity, you need to instantiate an adapter and pass it to the PhotoPreviewActivity
 * 照片选取预览适配器
 */
public abstract class BasePhotoPreviewAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds the list passed in, not a copy.
     */
    public List<PhotoModel> mPhotos;

    public BasePhotoPreviewAdapter(FragmentManager fm, List<PhotoModel> photos) {
        super(fm);
        mPhotos = photos;
    }

    @Override
    public PhotoPreviewFragment getItem(int position) {
        // Creates a new fragment on every call. FragmentStatePagerAdapter asks only for pages it
        // needs and saves the state of the ones it destroys.
        return PhotoPreviewFragment.newInstance(getLayoutId(), getImageViewId(), mPhotos.get(position).getPath());
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mPhotos == null ? 0 : mPhotos.size();
    }

    protected abstract int getLayoutId();

    protected abstract int getImageViewId();

}
