package com.torreto.utils.photopicker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torreto.utils.photopicker.adapter.BasePhotoAdapter;
import com.torreto.utils.photopicker.adapter.BasePhotoPreviewAdapter;
import com.torreto.utils.photopicker.model.PhotoFolderModel;
import com.torreto.utils.photopicker.model.PhotoModel;
import com.torreto.utils.photopicker.util.PhotoUtils;
import com.torreto.utils.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: Photo preview activity, Implement this class to display photo
 * Functional Description: None
 * 图标预览界面，实现此类显示图片
 */
public abstract class PhotoPreviewActivity extends FragmentActivity {

    /**
     * Enter parameters: mode
     * Parameter description: represents the preview model, constant is BasePhotoAdapter.MODE_MULTI representative multi-mode, BasePhotoAdapter.MODE_SINGLE singles pattern, default is single model.
     * If it is a single model, click the button to return the current picture. If it is a multi model, use the check box to select pictures and click the button to return them.
     * 传入参数：mode
     * 参数说明：表示预览模式，常量值为 BasePhotoAdapter.MODE_MULTI代表多选模式,BasePhotoAdapter.MODE_SINGLE代表单选模式，默认为单选模式。
     * 若为单选模式，点击按钮会返回当前图片信息。若为多选模式，选择按钮，可以选择图片，点击完成会返回图片信息。
     */
    public static final String EXTRA_MODE = "EXTRA_MODE";
    /**
     * Enter parameters: maxNumber
     * Parameter description: represents the maximum number of selection, used in multi mode.
     * 传入参数：maxNumber
     * 参数说明：表示最大选择数量，为多选模式参数。
     */
    public static final String EXTRA_MAX_MUNBER = "EXTRA_MAX_MUNBER";
    /**
     * Enter parameters: folder
     * Parameter description: represents the folder to be selected
     * 传入参数：folder
     * 参数说明：表示选择图片所属的文件夹
     */
    public static final String EXTRA_FOLDER = "EXTRA_FOLDER";
    /**
     * Enter parameters: current
     * Parameter description: indicates the currently displayed photo, must ensure a value, otherwise displayed at the first picture
     * 传入参数：current
     * 参数说明：表示当前显示的图片，必须保证有值，否则展示在第一张图片
     */
    public static final String EXTRA_CURRENT = "EXTRA_CURRENT";
    /**
     * Enter parameters: select
     * Parameter explanation: Select an existing photo
     * 传入参数：select
     * 参数说明：已经已存在选择的图片
     */
    public static final String EXTRA_SELECT = "EXTRA_SELECT";
    /**
     * To return the parameters: result
     * Parameter explanation: The list of selected photos, data type of ArrayList <String>
     * 返回参数：result
     * 参数说明：已选择的图片列表，数据类型为ArrayList<String>
     */
    public static final String EXTRA_RESULT = "EXTRA_RESULT";

    /**
     * Shown code does not use this constant, so its meaning comes only from its name.
     */
    public static final int REQUEST_CODE = 1001;

    ViewPager mPagerPhoto;
    private Button mButtonDone;
    CheckBox mCheckSelect;
    List<PhotoModel> mPhotos;
    ArrayList<String> mSelect;
    BasePhotoPreviewAdapter mAdapter;
    int mMaxNumber;
    String mFolder;
    private int mMode;
    private String mCurrent;

    /**
     * An AsyncTask instance can execute only once, so init() must run only once per activity.
     * Loading runs off the main thread, and the results are applied in onPostExecute on the main
     * thread.
     */
    private AsyncTask<Void, Void, Void> mPhotoTask = new AsyncTask<Void, Void, Void>() {
        protected void onPreExecute() {
            onPrepareLoading();
        };

        @Override
        protected Void doInBackground(Void... params) {
            // A null result becomes an empty list, so later code can rely on mPhotos being
            // non-null once loading ends.
            PhotoFolderModel data = PhotoUtils.getAlbumPhotos(getApplicationContext(), mFolder);
            if (data != null) {
                mPhotos = data.getPhotoList();
            } else {
                mPhotos = new ArrayList<PhotoModel>();
            }
            return null;
        }

        protected void onPostExecute(Void data) {
            getPhotosSuccess();
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses call this from their own onCreate instead of super.onCreate(Bundle). Only this
     * variant sets the layout and runs init(), which needs views from that layout. Calling both
     * would run the platform onCreate twice.
     */
    protected void onCreate(Bundle savedInstanceState, int layoutResId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        init();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // The overload that takes a parent view exists only from API 11. Older devices fall back
        // to the three-argument one.
        return Build.VERSION.SDK_INT >= 11 ? super.onCreateView(parent, name, context, attrs) : super.onCreateView(name, context, attrs);
    }

    /**
     * Order matters. The views are fetched first because initIntentParams attaches listeners to
     * them, and the task starts last because doInBackground reads mFolder.
     */
    protected void init() {
        mPagerPhoto = getPagerView();
        mButtonDone = getDoneView();
        mButtonDone.setText("\u786e\u5b9a");
        initIntentParams();
        mPhotoTask.execute();
    }

    /**
     * Initialize the parameters passed in the Intent
     */
    private void initIntentParams() {
        // Default result, so leaving before a choice reports cancellation.
        setResult(Activity.RESULT_CANCELED);
        // Mode defaults to single, and the limit defaults to DEFAULT_MAXINUM (9).
        mMode = getIntent().getIntExtra(EXTRA_MODE, BasePhotoAdapter.MODE_SINGLE);
        mMaxNumber = getIntent().getIntExtra(EXTRA_MAX_MUNBER, BasePhotoAdapter.DEFAULT_MAXINUM);
        mFolder = getIntent().getStringExtra(EXTRA_FOLDER);
        mCurrent = getIntent().getStringExtra(EXTRA_CURRENT);
        if (mMode == BasePhotoAdapter.MODE_MULTI) {
            mSelect = getIntent().getStringArrayListExtra(EXTRA_SELECT);
            // No existing selection was passed in
            if (mSelect == null) {
                mSelect = new ArrayList<String>();
            }
            mCheckSelect = getCheckView();
            mCheckSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (getTotal() == 0) {
                        if (isChecked) {
                            buttonView.setChecked(false);
                        }
                        return;
                    }
                    String photo = mAdapter.getItem(mPagerPhoto.getCurrentItem()).getPath();
                    if (isChecked) {
                        if (!mSelect.contains(photo)) {
                            // At the limit the box is unchecked again. That re-enters this
                            // listener with isChecked false, and nothing is removed because the
                            // photo is not in mSelect. Example: with a limit of 9 and 9 chosen,
                            // checking a tenth photo is refused and onSelectExceed receives 9.
                            if (mSelect.size() >= mMaxNumber) {
                                mCheckSelect.setChecked(false);
                                onSelectExceed(mMaxNumber);
                            } else {
                                mSelect.add(photo);
                            }
                        }
                    } else {
                        if (mSelect.contains(photo)) {
                            mSelect.remove(photo);
                        }
                    }
                    updateDone();
                }
            });
            mButtonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData(true);
                }
            });
            // Sets the initial label from any selection passed in EXTRA_SELECT.
            updateDone();
        } else {
            // The single model returns data for the current picture when the OK button is clicked
            mButtonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In single mode the result is built only at click time: a one-element list
                    // holding the path of the page on screen.
                    mSelect = new ArrayList<String>();
                    mSelect.add(mAdapter.getItem(mPagerPhoto.getCurrentItem()).getPath());
                    returnData(true);
                }
            });
        }
    }

    /**
     * Zero until the photos are loaded.
     */
    protected int getTotal() {
        return mPhotos != null ? mPhotos.size() : 0;
    }

    protected int getPosition() {
        return mPagerPhoto != null ? mPagerPhoto.getCurrentItem() : 0;
    }

    /**
     * Update selection button status
     */
    final void updateDone() {
        // With nothing selected, the button is disabled and shows only the base label. Otherwise
        // the count is appended; for example, 3 chosen with a limit of 9 gives "(3/9)" after the
        // label.
        if (mSelect == null || mSelect.size() <= 0) {
            mButtonDone.setEnabled(false);
            mButtonDone.setText("\u786e\u5b9a");
        } else {
            mButtonDone.setEnabled(true);
            mButtonDone.setText(String.format(Locale.getDefault(), "\u786e\u5b9a(%1$d/%2$d)", mSelect.size(), mMaxNumber));
        }
    }

    /**
     * Update the currently displayed picture
     */
    final void updatePhoto() {
        if (mMode == BasePhotoAdapter.MODE_MULTI && getTotal() > 0) {
            String photo = mAdapter.getItem(mPagerPhoto.getCurrentItem()).getPath();
            // setChecked fires the check listener. Its contains checks make this sync leave
            // mSelect unchanged, and it never reaches the limit branch.
            if (mSelect.contains(photo)) {
                getCheckView().setChecked(true);
            } else {
                getCheckView().setChecked(false);
            }
        }
        onPhotoChanged(getPosition(), getTotal());
    }

    /**
     * Return data
     *
     * @param done true returns the data with RESULT_OK, false returns it with RESULT_CANCELED
     */
    final void returnData(boolean done) {
        // mSelect is sent back even on cancel. In single mode it stays null until the done button
        // is pressed.
        Intent result = new Intent();
        result.putStringArrayListExtra(EXTRA_RESULT, mSelect);
        setResult(done ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        // Uses super.finish() because finish() is overridden to route through here; calling
        // finish() would recurse.
        super.finish();
    }

    @Override
    public void finish() {
        // Any other way of closing, such as the back key, reports RESULT_CANCELED.
        returnData(false);
    }

    /**
     * Read the successful data source
     */
    final void getPhotosSuccess() {
        // Runs on the main thread after loading. The page listener is added before the adapter is
        // set, so later page changes update the check box and counter.
        mAdapter = createAdapter(mPhotos);
        mPagerPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updatePhoto();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mPagerPhoto.setAdapter(mAdapter);

        // Starts at the page whose path equals EXTRA_CURRENT. With no match, or no extra at all,
        // it stays at 0.
        int position = 0;
        for (int i = 0; i < mPhotos.size(); i++) {
            if (mPhotos.get(i).getPath().equals(mCurrent)) {
                position = i;
                break;
            }
        }
        mPagerPhoto.setCurrentItem(position);
        updateDone();
        // Called directly so that the check box and onPhotoChanged reflect the start page, even if
        // no page-selected callback fires.
        updatePhoto();
        onFinishLoading();
    }

    /**
     * Create adapter displayed
     *
     * @param datas Data source set
     * @return Returns a new adapter to support the adapter for PhotoPreviewFragment fragment display class
     */
    protected abstract BasePhotoPreviewAdapter createAdapter(List<PhotoModel> datas);

    /**
     * Start loading, you can display loading during this phase
     */
    protected abstract void onPrepareLoading();

    /**
     * End loading, you can cancel the loading display in this stage
     */
    protected abstract void onFinishLoading();

    /**
     * Page switching, you can display the current number of Pictures and total Pictures during this phase
     *
     * @param position The current display图片的索引，从0基数开始
     * @param total 图片总数
     */
    protected abstract void onPhotoChanged(int position, int total);
    
    /**
     * Called when the selection would exceed the maximum number
     *
     * @param exceed Maximum number of selection
     */
    protected abstract void onSelectExceed(int exceed);

    /**
     * Loading pictures, developers should use their own picture loading library to load pictures, easy to display
     *
     * @param view  PhotoViewAttacher provided by the PhotoPreviewFragment fragment
     * @param path Picture path
     */
    protected abstract void loadPhoto(PhotoViewAttacher view, String path);

    /**
     * Get ViewPager view reference
     *
     * @return Return fragment layout files in the ViewPager view
     */
    protected abstract ViewPager getPagerView();

    /**
     * Get selection check box view reference
     *
     * @return Check box for selecting the current picture
     */
    protected abstract CheckBox getCheckView();

    /**
     * Get the done button view reference
     *
     * @return Complete button View
     */
    protected abstract Button getDoneView();
}
