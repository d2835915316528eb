/*
 * Fits the shared photo preview base to this app: it supplies the layout, pager, done button and
 * select check box, and it shows a page counter in the title. Each photo loads through Glide in
 * two steps. A first request waits in PreviewImageTarget for the view's size, then reissues the
 * request at that size into PreviewAttacherTarget; both refresh the zoom attacher once a drawable
 * lands. Tapping the select row flips the check box that getCheckView stored.
 */
package com.torreto.lexue.parent.activity.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.adapter.PhotoPreviewAdapter;
import com.torreto.lexue.parent.ui.dialog.BaseDialog;
import com.torreto.lexue.parent.ui.dialog.WaitingDialog;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.photopicker.PhotoPreviewActivity;
import com.torreto.utils.photopicker.adapter.BasePhotoPreviewAdapter;
import com.torreto.utils.photopicker.model.PhotoModel;
import com.torreto.utils.photoview.PhotoViewAttacher;

import java.util.List;
import java.util.Locale;

public class AlbumPreviewActivity extends PhotoPreviewActivity {

    /**
     * Package-visible so AlbumPreviewSelectListener can toggle it; it stays null until
     * getCheckView runs.
     */
    CheckBox selectCheckBox;
    private WaitingDialog loadingDialog;
    private TextView titleView;
    private ImageButton returnButton;
    private LinearLayout selectLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_photo_preview);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Back closes the preview at once; every other key goes to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.textNavigationTitle);
        returnButton = (ImageButton) findViewById(R.id.buttonNavigationReturn);
        returnButton.setOnClickListener(new AlbumPreviewBackListener(this));

        selectLayout = (LinearLayout) findViewById(R.id.layoutPhotoPreviewSelect);
        selectLayout.setOnClickListener(new AlbumPreviewSelectListener(this));
    }


    @Override
    protected void onSelectExceed(int number) {
        ToastHelper.showShortToast(getString(R.string.photo_picker_exceed));
    }

    @Override
    protected void onPrepareLoading() {
        // A dialog left over from a previous load is closed before the new one shows.
        BaseDialog.dismissSafely(loadingDialog);
        loadingDialog = new WaitingDialog(this);
        loadingDialog.show();
    }

    @Override
    protected void onFinishLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    protected void loadPhoto(PhotoViewAttacher attacher, String path) {
        // Glide.with(this) ties the request to this activity's lifecycle; DiskCacheStrategy.ALL
        // keeps both the source and the resized images on disk.
        DrawableRequestBuilder<String> request = com.bumptech.glide.Glide.with(this)
                .load(path)
                .fitCenter()
                .crossFade()
                .error(R.drawable.no)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        // The same builder object goes into the target, which reuses it in onSizeReady with the
        // measured width and height, so the override set on the next line is replaced there.
        PreviewImageTarget target = new PreviewImageTarget(this, attacher.getImageView(), request, attacher);
        request.override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(target);
    }

    @Override
    protected BasePhotoPreviewAdapter createAdapter(List<PhotoModel> data) {
        return new PhotoPreviewAdapter(getSupportFragmentManager(), data);
    }

    @Override
    protected Button getDoneView() {
        return (Button) findViewById(R.id.buttonPhotoPreviewDone);
    }

    @Override
    protected ViewPager getPagerView() {
        return (ViewPager) findViewById(R.id.pagerPhotoPreview);
    }

    @Override
    protected CheckBox getCheckView() {
        // The box is stored in the field before it is returned, which is what lets the select row
        // toggle it.
        selectCheckBox = (CheckBox) findViewById(R.id.checkPhotoPreviewSelect);
        return selectCheckBox;
    }

    @Override
    protected void onPhotoChanged(int position, int total) {
        // Position is zero-based, so the second of five photos reads "2 / 5"; the default locale
        // formats the digits.
        titleView.setText(String.format(Locale.getDefault(), "%1$d / %2$d", position + 1, total));
    }
}
