package com.torreto.utils.photopicker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Description: Photo Item View interface Function Description: None
 * 照片选取Item View的接口
 */
public interface PhotoLayoutImpl {

    /**
     * Return the layout of the whole item, which takes the clicks
     *
     * @return item layout
     */
    ViewGroup getLayoutView();

    /**
     * Set the layout of the whole item
     *
     * @param layoutView Item layout
     */
    void setLayoutView(ViewGroup layoutView);

    /**
     * Return the mask shown over a selected photo
     *
     * @return mask view
     */
    View getMaskView();

    /**
     * Set the mask view
     *
     * @param maskView Mask view
     */
    void setMaskView(View maskView);

    /**
     * Return to ImageView used to display the photo
     *
     * @return photo view
     */
    ImageView getPhotoView();

    /**
     * Set ImageView for this view
     *
     * @param photoView Photo view
     */
    void setPhotoView(ImageView photoView);

    /**
     * Return the selection mark, selected while the photo is chosen
     *
     * @return selection mark view
     */
    ImageView getSelectView();

    /**
     * Set the selection mark view
     *
     * @param selectView Selection mark view
     */
    void setSelectView(ImageView selectView);
}
