package com.torreto.utils.photopicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torreto.utils.photopicker.model.PhotoFolderModel;
import com.torreto.utils.photopicker.model.PhotoModel;

import java.util.List;
import java.util.Locale;

/**
 * Description: List Adapter
 * Functional Description: None
 * 列表适配器
 */
public abstract class BaseFolderAdapter extends BaseAdapter {

    /**
     * Format of the photo count
     */
    public static final String FORMAT_UNIT = "%1$d\u5f20";
    private Context mContext;
    private List<PhotoFolderModel> mDatas;

    public BaseFolderAdapter(Context context, List<PhotoFolderModel> data) {
        mDatas = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public PhotoFolderModel getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is cast to FolderLayoutImpl. Views from getCreateView must also be Views,
        // since they are cast back on return.
        FolderLayoutImpl view = getConvertView(convertView);
        PhotoFolderModel data = getItem(position);
        view.getSelectView().setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);
        // The placeholder is set first so a recycled row does not keep the previous folder's cover
        // while loading.
        view.getPhotoView().setImageResource(getLoadingResource());
        view.getNameView().setText(data.getName());
        // For example, a folder of 12 photos shows 12 followed by the unit suffix in FORMAT_UNIT.
        view.getNumberView().setText(String.format(Locale.getDefault(), FORMAT_UNIT, data.getPhotoList().size()));
        // The cover is the first photo. An empty folder passes an empty path, so onLoadPhoto must
        // accept one.
        onLoadPhoto(mContext, view.getPhotoView(), data.getPhotoList().size() > 0 ? ((PhotoModel) data.getPhotoList().get(0)).getPath() : "", getLoadingResource());
        return (View) view;
    }

    private FolderLayoutImpl getConvertView(View convertView) {
        return convertView != null ? (FolderLayoutImpl) convertView : getCreateView(mContext);
    }

    /**
     * Create a single-folder folder View, implement the FolderLayoutImpl interface
     *
     * @param context 上下文
     * @return Returns the implement FolderLayoutImpl interface View
     */
    protected abstract FolderLayoutImpl getCreateView(Context context);

    /**
     * Load pictures, convenient display, developers should use their own image loading library to load pictures, easy to display
     *
     * @param context 上下文
     * @param view    接口定义的ImageView
     * @param path    图片路径
     * @param loading 加载中的资源图片ID。例：R.drawable.loading
     */
    protected abstract void onLoadPhoto(Context context, ImageView view, String path, int loading);

    /**
     * Get the loadingResource
     *
     * @return Return to loading resources, the same with the loading parameters,
     * you can directly call the onLoadPhoto method method
     */
    protected abstract int getLoadingResource();

}
