package com.torreto.utils.photopicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torreto.utils.photopicker.model.PhotoModel;
import com.torreto.utils.photopicker.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Photo selection adapter
 * Functional Description: Inherit this class to implement photo selection list adapter, when creating an adapter, please use the Gridview control, set the number of columns to the parameters set in the adapter
 *                          Photo selection adapter
 */
public abstract class BasePhotoAdapter extends BaseAdapter {
    /**
     * Default maximum number of choices
     */
    public static final int DEFAULT_MAXINUM = 9;
    private static final int DEFAULT_COLUMNS = 3;

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_PHOTO = 1;
    /**
     * Position of the camera item
     */
    public static final int POSITION_CAMERA = 0;
    /**
     * Single mode
     */
    public static final int MODE_SINGLE = 0;
    /**
     * Multi-mode
     */
    public static final int MODE_MULTI = 1;

    private List<PhotoModel> mSelected;
    private List<PhotoModel> mDatas;
    private Context mContext;
    private boolean mIsShowCamera = false;
    boolean mPreviewEnable = DEFAULT_PREVIEW_ENABLE;
    /**
     * Default Preview Disable
     */
    public static final boolean DEFAULT_PREVIEW_ENABLE = false;
    private int mSelectMode = MODE_SINGLE;
    private int mItemSize;
    private int mMaxNumber = DEFAULT_MAXINUM;
    private OnPhotoClickListener mOnPhotoClickListener;
    private OnPhotoExceedListener mOnPhotoExceedListener;
    private OnPhotoPreviewListener mOnPhotoPreviewListener;

    public BasePhotoAdapter(Context context, List<PhotoModel> datas) {
        mDatas = datas;
        mContext = context;
        mSelected = new ArrayList<PhotoModel>();
        // Runs from the constructor, so getSpacingSize and getColumns are called before subclass
        // fields are set. Overrides must not depend on those fields.
        initItemSize();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The camera cell is built fresh each time and never reuses convertView. It has no item,
        // so it returns before getItem is used.
        if (getItemViewType(position) == TYPE_CAMERA) {
            View camera = getCameraCreateView(mContext);
            camera.setLayoutParams(new AbsListView.LayoutParams(mItemSize, mItemSize));
            return camera;
        }
        final PhotoLayoutImpl photoView = getPhotoView(convertView);
        final PhotoModel data = getItem(position);
        // The placeholder stops a recycled cell from showing the previous photo while loading.
        photoView.getPhotoView().setImageResource(getLoadingResource());
        // With preview on, the select mark toggles selection and the whole cell opens the preview.
        // With it off, the mark's listener is cleared and made unclickable, so a recycled cell
        // cannot fire an old listener.
        if (mPreviewEnable) {
            photoView.getSelectView().setClickable(true);
            photoView.getSelectView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPhotoClick(photoView, data);
                }
            });
        } else {
            photoView.getSelectView().setOnClickListener(null);
            photoView.getSelectView().setClickable(false);
        }
        if (mSelectMode == MODE_MULTI) {
            photoView.getLayoutView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPreviewEnable) {
                        onPreviewClick(data);
                    } else {
                        onPhotoClick(photoView, data);
                    }
                }
            });
            // Restores the mark and mask on recycled cells, which may still show another photo's
            // state.
            if (mSelected != null && mSelected.contains(data)) {
                photoView.getSelectView().setSelected(true);
                photoView.getMaskView().setVisibility(View.VISIBLE);
            } else {
                photoView.getSelectView().setSelected(false);
                photoView.getMaskView().setVisibility(View.GONE);
            }
        } else {
            // Single mode shows no select mark.
            photoView.getSelectView().setVisibility(View.GONE);
        }

        onLoadPhoto(mContext, photoView.getPhotoView(), data.getPath(), getLoadingResource());
        return (View) photoView;
    }

    final void onPreviewClick(PhotoModel data) {
        if (mOnPhotoPreviewListener != null) {
            mOnPhotoPreviewListener.onPhotoPreview(data);
        }
    }

    /**
     * Removing is always allowed, but adding is refused at the limit. Example: with a limit of 9
     * and 9 selected, a tenth click calls the exceed listener and returns without changing the
     * view or calling the click listener.
     */
    final void onPhotoClick(PhotoLayoutImpl photoView, PhotoModel data) {
        if (mSelected.contains(data)) {
            photoView.getMaskView().setVisibility(View.GONE);
            photoView.getSelectView().setSelected(false);
            mSelected.remove(data);
        } else if (mSelected.size() >= mMaxNumber) {
            if (mOnPhotoExceedListener != null) {
                mOnPhotoExceedListener.onPhotoExceed(mMaxNumber);
            }
            return;
        } else {
            photoView.getMaskView().setVisibility(View.VISIBLE);
            photoView.getSelectView().setSelected(true);
            mSelected.add(data);
        }
        if (mOnPhotoClickListener != null) {
            mOnPhotoClickListener.onPhotoClick(data);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, so the list never hands the camera view back as convertView for a photo
        // cell.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The camera occupies only position 0, and only when it is shown.
        return mIsShowCamera && position == POSITION_CAMERA ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public int getCount() {
        // The camera cell, when shown, comes on top of the photos.
        return mIsShowCamera ? mDatas.size() + 1 : mDatas.size();
    }

    @Override
    public PhotoModel getItem(int position) {
        // With the camera shown, positions are shifted by one: position 1 maps to mDatas index 0,
        // and the camera position yields null.
        if (mIsShowCamera) {
            return position == POSITION_CAMERA ? null : mDatas.get(position - 1);
        }
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Shifted like getItem; the camera cell has no photo and takes its position as id.
        PhotoModel photo = getItem(position);
        return photo != null ? photo.getId() : position;
    }

    /**
     * Set the datas
     *
     * @param datas To switch the datas of the folder selected
     */
    public void setDatas(List<PhotoModel> datas) {
        // Does not refresh the grid; call notifyDataSetChanged afterwards.
        mDatas = datas;
    }

    /**
     * Set if the camera button If shown, The default is not displayed
     *
     * @param showCamera Set to true is displayed
     */
    public void setIsShowCamera(boolean showCamera) {
        mIsShowCamera = showCamera;
    }

    /**
     * Whether to display the camera button
     *
     * @return Return to true is displayed
     */
    public boolean isShowCamera() {
        return mIsShowCamera;
    }

    /**
     * Set the maximum selection
     *
     * @param number Maximum selection number
     */
    public void setMaxNumber(int number) {
        mMaxNumber = number;
    }

    /**
     * Return the selected photos
     *
     * @return List of the selected photos
     */
    public List<PhotoModel> getSelected() {
        // Returns the live list itself, not a copy.
        return mSelected;
    }

    /**
     * Return to a selected list of path lists
     *
     * @return Select a returned list of paths
     */
    public ArrayList<String> getSelectedPaths() {
        // Builds a new list on each call, in selection order, so changing it does not affect
        // mSelected.
        ArrayList<String> seletedPhotos = new ArrayList<String>();
        if (mSelected != null) {
            for (PhotoModel data : mSelected) {
                seletedPhotos.add(data.getPath());
            }
            return seletedPhotos;
        }
        return seletedPhotos;
    }

    /**
     * Find the photos in topPhotos whose paths are in selected and put them into mSelected
     *
     * @param topPhotos Photos to search
     * @param selected  Paths of the selected photos
     */
    public void sync(List<PhotoModel> topPhotos, ArrayList<String> selected) {
        // Replaces the whole selection, following the order of selected. Each path takes only the
        // first matching photo. Duplicate paths add nothing, and paths not found in topPhotos are
        // dropped. A null selected leaves the selection empty.
        mSelected = new ArrayList<PhotoModel>();
        if (selected != null && mDatas != null) {
            for (String selectPhoto : selected) {
                for (PhotoModel data : topPhotos) {
                    if (selectPhoto.equals(data.getPath()) && !mSelected.contains(data)) {
                        mSelected.add(data);
                        break;
                    }
                }
            }
        }
        // Redraws cells so marks and masks match the new selection.
        notifyDataSetChanged();
    }

    /**
     * Set the selection model, the default is a single model, multi-model selection view display logic is not the same, such as the need for multi-model
     *
     * @param mode Selection mode
     */
    public void setSelectMode(int mode) {
        mSelectMode = mode;
    }

    /**
     * Set the preview model is turned on, the default is off, the preview can only be opened in the multi-model
     *
     * @param enable true is opened
     */
    public void setPreviewEnable(boolean enable) {
        mPreviewEnable = enable;
    }

    /**
     * Set the number of columns,
     *
     * @return Return number of columns
     */
    protected int getColumns() {
        return DEFAULT_COLUMNS;
    }

    private void initItemSize() {
        // Example: width 1080 px, with spacing of 6 dp at density 2 giving 12 px, yields (1080 -
        // 12) / 3 = 356 px per cell. Integer division drops any remainder.
        mItemSize = (Utils.getWidthInPx(mContext) - Utils.dip2px(mContext, getSpacingSize())) / getColumns();
    }

    /**
     * Create a View for camera photo, Need to implement
     *
     * @param context 上下文
     * @return Returns Photo View
     */
    protected abstract View getCameraCreateView(Context context);

    /**
     * Create a photo view, need to implement
     *
     * @param context 上下文
     * @return Return Photo View
     */
    protected abstract PhotoLayoutImpl getPhotoCreateView(Context context);

    /**
     * Load the photos, the developer should use their own picture loading library to load the pictures, easiest to show
     *
     * @param context 上下文
     * @param view    呈现图片的View
     * @param path    需要加载图片的路径
     * @param loading 加载中的资源图片ID
     */
    protected abstract void onLoadPhoto(Context context, ImageView view, String path, int loading);

    /**
     * Get the loading id of the picture
     *
     * @return loading The ID of the picture displayed
     */
    protected abstract int getLoadingResource();

    /**
     * Get the spacing size in dp
     *
     * @return Return the spacing size
     */
    protected abstract int getSpacingSize();

    private PhotoLayoutImpl getPhotoView(View convertView) {
        // Recycled views are cast to PhotoLayoutImpl, so getPhotoCreateView must return a View
        // that implements it.
        return convertView != null ? (PhotoLayoutImpl) convertView : getPhotoCreateView(mContext);
    }

    /**
     * Set the listener called when a photo is clicked
     */
    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        mOnPhotoClickListener = listener;
    }

    /**
     * Set the listener called when the selection exceeds the maximum
     */
    public void setOnPhotoExceedListener(OnPhotoExceedListener listener) {
        mOnPhotoExceedListener = listener;
    }

    /**
     * Set the photo preview listener
     */
    public void setOnPhotoPreviewListener(OnPhotoPreviewListener listener) {
        mOnPhotoPreviewListener = listener;
    }

    /**
     * Listener called when a photo is selected or unselected
     */
    public interface OnPhotoClickListener {
        /**
         * Select the callback
         *
         * @param data Clicked data source
         */
        void onPhotoClick(PhotoModel data);
    }

    /**
     * Listener for exceeding the maximum number of selection
     */
    public interface OnPhotoExceedListener {
        /**
         * When the maximum number of selection, this number call back
         *
         * @param exceed Maximum choices
         */
        void onPhotoExceed(int exceed);
    }

    /**
     * Photo preview listener
     */
    public interface OnPhotoPreviewListener {
        /**
         * Preview callback parameter with OnPhotoClick
         *
         * @param data Preview the data source
         */
        void onPhotoPreview(PhotoModel data);
    }
}
