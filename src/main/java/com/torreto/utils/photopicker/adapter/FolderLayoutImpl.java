package com.torreto.utils.photopicker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Description: List Selection Item View interface Function Description: None
 * 列表选取Item View的接口
 */
public interface FolderLayoutImpl {

    /**
     * When you need to mark the current view of the selected
     *
     * @return selection mark view
     */
    ImageView getSelectView();

    /**
     * Set the currently selected view
     *
     * @param selectView Selected view
     */
    void setSelectView(ImageView selectView);

    /**
     * Return to ImageView layout used to display pictures
     *
     * @return photo view layout
     */
    ImageView getPhotoView();

    /**
     * Set ImageView for this view
     *
     * @param photoView Photo view
     */
    void setPhotoView(ImageView photoView);

    /**
     * Return to the name of the folder
     *
     * @return folder name view
     */
    TextView getNameView();

    /**
     * Set the folder name view
     *
     * @param nameView Folder name view
     */
    void setNameView(TextView nameView);

    /**
     * Return to the number of photos to display
     *
     * @return Total Number of Photos
     */
    TextView getNumberView();

    /**
     * Set the view of the total number of views
     *
     * @param numberView Total photo views
     */
    void setNumberView(TextView numberView);

}
