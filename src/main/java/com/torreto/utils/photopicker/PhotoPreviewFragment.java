package com.torreto.utils.photopicker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torreto.utils.photoview.PhotoViewAttacher;

/**
 * Description: Photographic picking preview fragment
 * Functional Description: Mainly used to support the display of the activity
 * 照片选取预览Fragment
 */
public class PhotoPreviewFragment extends Fragment {
        /**
         * BasePhotoPreviewAdapter获取实例的方法
         *
         * @param layoutId  layout (ImageView) layout 文件
         * @param viewId  根据layout文件获取展示的ImageView 的ID
         * @param path    将被展示图片的路径
         */
        public static PhotoPreviewFragment newInstance(int layoutId, int viewId, String path) {
            // BasePhotoPreviewAdapter uses this factory to create one fragment per page. The values
            // travel as arguments, so a fragment the system recreates gets them back.
            PhotoPreviewFragment fragment = new PhotoPreviewFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_LAYOUT_ID, layoutId);
            args.putInt(ARG_IMAGE_ID, viewId);
            args.putString(ARG_PATH, path);
            fragment.setArguments(args);
            fragment.mPath = path;
            return fragment;
        }

        private static final String ARG_LAYOUT_ID = "ARG_LAYOUT_ID";
        private static final String ARG_IMAGE_ID = "ARG_IMAGE_ID";
        private static final String ARG_PATH = "ARG_PATH";

        private int mLayoutId;
        private int mImageId;
        private String mPath;
        private ImageView mImageView;
        private PhotoViewAttacher mAttacher;

        public PhotoPreviewFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mLayoutId = getArguments().getInt(ARG_LAYOUT_ID);
            mImageId = getArguments().getInt(ARG_IMAGE_ID);
            mPath = getArguments().getString(ARG_PATH);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the returned view itself.
            View view = inflater.inflate(mLayoutId, container, false);
            mImageView = (ImageView) view.findViewById(mImageId);
            // The attacher is created here, before onActivityCreated passes it to the activity.
            mAttacher = new PhotoViewAttacher(mImageView);
            return view;
        }

        /**
         * The host must be a PhotoPreviewActivity, or the cast throws ClassCastException. Loading
         * the picture is left to its loadPhoto.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            ((PhotoPreviewActivity) getActivity()).loadPhoto(mAttacher, mPath);
        }

        public String getPath() {
            return mPath;
        }
    }
