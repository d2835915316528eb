package com.torreto.utils.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.utils.photopicker.adapter.BaseFolderAdapter;
import com.torreto.utils.photopicker.adapter.BasePhotoAdapter;
import com.torreto.utils.photopicker.model.PhotoFolderModel;
import com.torreto.utils.photopicker.model.PhotoModel;
import com.torreto.utils.photopicker.util.PhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: Photo picker activity, Implement this class to pick photos from the device
 * Functional Description: Shows the device's photos in a grid, one folder at a time; the folder
 * list opens from the name view. In single mode a tap returns that photo, in multi mode photos are
 * marked and the done button returns them; a preview of the folder can mark them too. A camera
 * cell can take a new photo.
 * Enter parameters: EXTRA_MODE (BasePhotoAdapter.MODE_SINGLE or MODE_MULTI, default single),
 * EXTRA_MAX_MUNBER (default BasePhotoAdapter.DEFAULT_MAXINUM), EXTRA_SHOW_CAMERA and
 * EXTRA_PREVIEW_ENABLE (default false). Returns EXTRA_RESULT, the ArrayList of chosen paths.
 * 照片选取界面，实现此类选取设备上的照片
 */
public abstract class PhotoPickerActivity extends FragmentActivity {

    private static final String EXTRA_MODE = "EXTRA_MODE";
    private static final String EXTRA_MAX_MUNBER = "EXTRA_MAX_MUNBER";
    private static final String EXTRA_SHOW_CAMERA = "EXTRA_SHOW_CAMERA";
    private static final String EXTRA_PREVIEW_ENABLE = "EXTRA_PREVIEW_ENABLE";
    private static final String EXTRA_RESULT = "EXTRA_RESULT";

    private static final int REQUEST_CAMERA = 1002;
    private static final String STATE_CAMERA_PATH = "STATE_CAMERA_PATH";

    private int mMode;
    private int mMaxNumber;
    private boolean mShowCamera;
    private boolean mPreviewEnable;
    private List<PhotoFolderModel> mFolders;
    private PhotoFolderModel mCurrentFolder;
    private String mCameraPath;
    private View mFolderLayout;
    private GridView mGridPhoto;
    private TextView mTextName;
    private TextView mTextNumber;
    private Button mButtonDone;

    /**
     * Runs once per activity; the folders are read off the main thread and shown in
     * onPostExecute.
     */
    private AsyncTask<Void, Void, Void> mPhotoTask = new AsyncTask<Void, Void, Void>() {
        protected void onPreExecute() {
            onPrepareLoading();
        };

        @Override
        protected Void doInBackground(Void... params) {
            mFolders = PhotoUtils.getAlbumFolders(getApplicationContext());
            return null;
        }

        protected void onPostExecute(Void data) {
            getPhotosSuccess();
            onFinishLoading();
        };
    };

    /**
     * Subclasses call this from their own onCreate instead of super.onCreate(Bundle); it sets the
     * layout and starts loading the photos.
     */
    protected void onCreate(Bundle savedInstanceState, int layoutResId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        if (savedInstanceState != null) {
            mCameraPath = savedInstanceState.getString(STATE_CAMERA_PATH);
        }
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this activity; the path of the photo it writes must not be lost.
        outState.putString(STATE_CAMERA_PATH, mCameraPath);
    }

    private void init() {
        setResult(Activity.RESULT_CANCELED);
        mMode = getIntent().getIntExtra(EXTRA_MODE, BasePhotoAdapter.MODE_SINGLE);
        mMaxNumber = getIntent().getIntExtra(EXTRA_MAX_MUNBER, BasePhotoAdapter.DEFAULT_MAXINUM);
        mShowCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        mPreviewEnable = getIntent().getBooleanExtra(EXTRA_PREVIEW_ENABLE, BasePhotoAdapter.DEFAULT_PREVIEW_ENABLE);

        mGridPhoto = getPhotoGridView();
        mTextName = getNameView();
        mTextNumber = getNumberView();
        mButtonDone = getDoneView();
        mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFolderList();
            }
        });
        mButtonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(getPhotoAdapter().getSelectedPaths());
            }
        });
        // Only multi mode returns through the done button.
        mButtonDone.setVisibility(mMode == BasePhotoAdapter.MODE_MULTI ? View.VISIBLE : View.GONE);
        mButtonDone.setEnabled(false);

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            onStorageError();
            return;
        }
        mPhotoTask.execute();
    }

    /**
     * Shows the first folder (every photo) once the folders are read.
     */
    private void getPhotosSuccess() {
        mCurrentFolder = mFolders.get(0);
        BasePhotoAdapter adapter = createPhotoAdapter(mCurrentFolder.getPhotoList());
        adapter.setSelectMode(mMode);
        adapter.setMaxNumber(mMaxNumber);
        adapter.setIsShowCamera(mShowCamera);
        // Preview works only in multi mode.
        adapter.setPreviewEnable(mPreviewEnable && mMode == BasePhotoAdapter.MODE_MULTI);
        adapter.setOnPhotoClickListener(new BasePhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(PhotoModel data) {
                updateDone();
            }
        });
        adapter.setOnPhotoExceedListener(new BasePhotoAdapter.OnPhotoExceedListener() {
            @Override
            public void onPhotoExceed(int exceed) {
                onSelectExceed(exceed);
            }
        });
        adapter.setOnPhotoPreviewListener(new BasePhotoAdapter.OnPhotoPreviewListener() {
            @Override
            public void onPhotoPreview(PhotoModel data) {
                startPreview(data);
            }
        });
        mGridPhoto.setAdapter(adapter);
        // Photo cells of multi mode take their own clicks; the camera cell and single mode
        // photos come here.
        mGridPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getPhotoAdapter().isShowCamera() && position == BasePhotoAdapter.POSITION_CAMERA) {
                    startCamera();
                } else if (mMode == BasePhotoAdapter.MODE_SINGLE) {
                    ArrayList<String> paths = new ArrayList<String>();
                    paths.add(getPhotoAdapter().getItem(position).getPath());
                    returnData(paths);
                }
            }
        });
        updateFolderViews();
        updateDone();
    }

    private void updateFolderViews() {
        mTextName.setText(mCurrentFolder.getName());
        mTextNumber.setText(String.format(Locale.getDefault(), BaseFolderAdapter.FORMAT_UNIT, mCurrentFolder.getPhotoList().size()));
    }

    /**
     * With nothing marked the done button is disabled; otherwise it shows the count, for example
     * "(3/9)" after the label.
     */
    private void updateDone() {
        int count = getPhotoAdapter().getSelected().size();
        mButtonDone.setEnabled(count > 0);
        mButtonDone.setText(count > 0
                ? String.format(Locale.getDefault(), "\u786e\u5b9a(%1$d/%2$d)", count, mMaxNumber)
                : "\u786e\u5b9a");
    }

    /**
     * The folder list is built the first time it opens; a tap beside the list closes it.
     */
    private void toggleFolderList() {
        if (mFolders == null) {
            return;
        }
        if (mFolderLayout == null) {
            mFolderLayout = onInitFolderList();
            mFolderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFolderLayout.setVisibility(View.GONE);
                }
            });
            ListView listView = getFolderListView();
            listView.setAdapter(createFolderAdapter(mFolders));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectFolder(position);
                }
            });
            mFolderLayout.setVisibility(View.VISIBLE);
        } else {
            mFolderLayout.setVisibility(mFolderLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    private void selectFolder(int position) {
        for (int i = 0; i < mFolders.size(); i++) {
            mFolders.get(i).setSelected(i == position);
        }
        getFolderAdapter().notifyDataSetChanged();
        mCurrentFolder = mFolders.get(position);
        getPhotoAdapter().setDatas(mCurrentFolder.getPhotoList());
        getPhotoAdapter().notifyDataSetChanged();
        mGridPhoto.setSelection(0);
        updateFolderViews();
        mFolderLayout.setVisibility(View.GONE);
    }

    private void startPreview(PhotoModel data) {
        Intent intent = new Intent(this, getPreviewActivity());
        intent.putExtra(PhotoPreviewActivity.EXTRA_MODE, BasePhotoAdapter.MODE_MULTI);
        intent.putExtra(PhotoPreviewActivity.EXTRA_MAX_MUNBER, mMaxNumber);
        intent.putExtra(PhotoPreviewActivity.EXTRA_FOLDER, mCurrentFolder.getName());
        intent.putExtra(PhotoPreviewActivity.EXTRA_CURRENT, data.getPath());
        intent.putStringArrayListExtra(PhotoPreviewActivity.EXTRA_SELECT, getPhotoAdapter().getSelectedPaths());
        startActivityForResult(intent, PhotoPreviewActivity.REQUEST_CODE);
    }

    private void startCamera() {
        if (mMode == BasePhotoAdapter.MODE_MULTI && getPhotoAdapter().getSelected().size() >= mMaxNumber) {
            onSelectExceed(mMaxNumber);
            return;
        }
        String path = getCameraFilePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (path == null || intent.resolveActivity(getPackageManager()) == null) {
            onCameraError();
            return;
        }
        mCameraPath = path;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoPreviewActivity.REQUEST_CODE && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(PhotoPreviewActivity.EXTRA_RESULT);
            if (resultCode == Activity.RESULT_OK) {
                // Done in the preview finishes the picking.
                returnData(selected);
            } else if (mFolders != null) {
                // Marks changed in the preview are taken over; photos of every folder count.
                getPhotoAdapter().sync(mFolders.get(0).getPhotoList(), selected);
                updateDone();
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && mCameraPath != null) {
            // The new photo joins the media store, then comes back with the photos marked so far.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mCameraPath))));
            ArrayList<String> paths = getPhotoAdapter() != null ? getPhotoAdapter().getSelectedPaths() : new ArrayList<String>();
            paths.add(mCameraPath);
            returnData(paths);
        }
    }

    private void returnData(ArrayList<String> paths) {
        Intent result = new Intent();
        result.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * The device storage cannot be read, so there are no photos to show
     */
    protected abstract void onStorageError();

    /**
     * The camera could not take a photo
     */
    protected abstract void onCameraError();

    /**
     * Called when the selection would exceed the maximum number
     *
     * @param exceed Maximum number of selection
     */
    protected abstract void onSelectExceed(int exceed);

    /**
     * Start loading, you can display loading during this phase
     */
    protected abstract void onPrepareLoading();

    /**
     * End loading, you can cancel the loading display in this stage
     */
    protected abstract void onFinishLoading();

    /**
     * Makes the folder list appear for the first time
     *
     * @return the view holding the folder list, hidden and shown as the list closes and opens
     */
    protected abstract View onInitFolderList();

    /**
     * Create the folder list adapter
     *
     * @param data folders
     * @return the adapter, which getFolderAdapter returns from then on
     */
    protected abstract BaseFolderAdapter createFolderAdapter(List<PhotoFolderModel> data);

    protected abstract BaseFolderAdapter getFolderAdapter();

    /**
     * Create the photo grid adapter
     *
     * @param data photos of the first folder
     * @return the adapter, which getPhotoAdapter returns from then on
     */
    protected abstract BasePhotoAdapter createPhotoAdapter(List<PhotoModel> data);

    protected abstract BasePhotoAdapter getPhotoAdapter();

    /**
     * Path of a new file for the camera's photo
     */
    protected abstract String getCameraFilePath();

    protected abstract GridView getPhotoGridView();

    protected abstract ListView getFolderListView();

    /**
     * The view showing the current folder's name; tapping it opens the folder list
     */
    protected abstract TextView getNameView();

    /**
     * The view showing the number of photos in the current folder
     */
    protected abstract TextView getNumberView();

    protected abstract Button getDoneView();

    /**
     * The preview activity opened from the grid in multi mode
     */
    protected abstract Class<? extends PhotoPreviewActivity> getPreviewActivity();
}
