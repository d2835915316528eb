/*
 * Manages a grid of images that the user fills from the camera or an album, and uploads them one
 * at a time. Taps go through ImageItemClickListener to the camera/album menu or the remove menu; a
 * camera capture path waits in pendingPhotoPath until onCameraResult, and picked paths or models
 * are added with addImagePaths or addImageModels. An empty model appended by addPlaceholder is the
 * slot for adding, and notifyCallbacks appends one again while there is room. startUpload,
 * PhotoUploadTask and PhotoUploadResultCallback share uploadIndex, uploadTotal and uploadedIds.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.adapter.ImageUploadAdapter;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.model.ImageUploadModel;
import com.torreto.lexue.parent.ui.popup.BasePopup;
import com.torreto.lexue.parent.ui.popup.MenuPopup;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片选择面板控制类
 */
public class ImagePickerPanel {
	private static final int DEFAULT_COLUMNS = 5;
	public static final int REQUEST_ALBUM = 2001;
	public static final int REQUEST_CAMERA = 2002;
	private static final int MAX_SIZE = 2000;
	/**
	 * Both static values are read from the application when the class is first initialized, so
	 * LeXue must be set up by then.
	 */
	private static final String imageErrorMessage = LeXue.getAppContext()
			.getString(R.string.circle_post_create_error_image);
	Activity activity;
	Fragment fragment;
	BatchGridHelper imageGrid;
	PanelCallback panelCallback;
	UploadCallback uploadCallback;

	MenuPopup cameraMenu, removeMenu;

	private String pendingPhotoPath;
	private boolean compressImages = true;

	/**
	 * Upper bound on mounted images; getRemainingCount and the placeholder rule both measure
	 * against it.
	 */
	private int maxCount = 9;

	private static final int imageSpacing = LeXue
			.getInstance()
			.getResources()
			.getDimensionPixelSize(
					R.dimen.circle_post_create_panel_image_spacing);

	public ImagePickerPanel(Activity activity, int gridViewId) {
		this.activity = activity;
		imageGrid = new BatchGridHelper(this.activity, gridViewId);
		initPanels();
	}

	public ImagePickerPanel(Activity activity, View gridView) {
		this.activity = activity;
		imageGrid = new BatchGridHelper(this.activity, gridView);
		initPanels();
	}

	public ImagePickerPanel(Fragment fragment, View container) {
		this.fragment = fragment;
		this.activity = fragment.getActivity();
		imageGrid = new BatchGridHelper(this.activity, container);
		initPanels();
	}

	private void initPanels() {
		initImageGrid();
		initCameraMenu();
		initRemoveMenu();
	}

	private void initImageGrid() {
		ImageUploadAdapter adapter = new ImageUploadAdapter(activity,
				imageGrid.getGridView());
		// The adapter has to be set before addPlaceholder runs, so a new panel starts with one
		// empty model.
		imageGrid.setAdapter(adapter);
		imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
		addPlaceholder();
	}

	private void initCameraMenu() {
		cameraMenu = new MenuPopup(activity);
		cameraMenu.addButtonByRes(R.string.popup_menu_button_notice_create_image_camera, new CameraOptionClickListener(this),
				1);
		cameraMenu.addButtonByRes(R.string.popup_menu_button_notice_create_image_album, new AlbumOptionClickListener(this),
				1);
		cameraMenu.addButtonByRes(R.string.popup_menu_button_cancel, new CancelOptionClickListener(this), 0);
	}

	private void initRemoveMenu() {
		removeMenu = new MenuPopup(activity);
		removeMenu.addButtonByRes(R.string.popup_menu_button_notice_create_image_remove,
				new RemoveOptionClickListener(this), 1);
		removeMenu.addButtonByRes(R.string.popup_menu_button_cancel, new RemoveCancelClickListener(this), 0);
	}

	public interface PanelCallback {
		void onImageClicked(View image);

		void onImageCountChanged(int maxCount, int currentCount);

		void onUploadError(String message);
	}

	public interface UploadCallback {
		void onUploadProgress(int currentIndex, int totalCount);

		void onUploadComplete(String ids);

		void onUploadFailed(String message);
	}

	public void setMaxCount(int max) {
		this.maxCount = max;
	}

	private void addPlaceholder() {
		ImageUploadModel model = new ImageUploadModel();
		imageGrid.addItem(model);
	}

	final void notifyDataChanged() {
		imageGrid.getAdapter().removeSelected();
	}

	final void showCameraMenu() {
		BasePopup.closeQuietly(cameraMenu);
		cameraMenu.showAtDecorView();
	}

	final void showRemoveMenu() {
		BasePopup.closeQuietly(removeMenu);
		removeMenu.showAtDecorView();
	}

	public boolean dismissPopups() {
		// Returns true when at least one menu was open and has now been dismissed, and false when
		// neither was showing or neither exists.
		boolean popupClosed = false;
		if (cameraMenu != null && cameraMenu.isShowing()) {
			cameraMenu.dismiss();
			popupClosed = true;
		}

		if (removeMenu != null && removeMenu.isShowing()) {
			removeMenu.dismiss();
			popupClosed = true;
		}
		return popupClosed;
	}

	public void addImageUri(Uri uri) {
		final boolean success = tryAddImage(uri);
		if (success) {
			notifyCallbacks(true);
		}
	}

	public void onCameraResult() {
		// A null or empty path skips adding, and the path is cleared either way, so a second call
		// without a new capture does nothing.
		if (pendingPhotoPath != null && pendingPhotoPath.length() > 0) {
			boolean success = tryAddImage(Uri.parse(pendingPhotoPath));
			if (success) {
				notifyCallbacks(true);
			}
		}
		pendingPhotoPath = null;
	}

	void notifyCallbacks(boolean add) {
		addPlaceholderIfNeeded(add);
		// Reports maxCount with only the number of mounted items, so empty slots never count: 3
		// photos and one slot report (9, 3).
		if (panelCallback != null) {
			panelCallback.onImageCountChanged(maxCount, countMounted());
		}
	}

	private ImageUploadModel createModel(Uri uri) {
		ImageUploadModel photo = new ImageUploadModel();
		return bindUri(photo, uri);
	}

	private ImageUploadModel bindUri(ImageUploadModel editor, Uri uri) {
		editor.setUri(uri);
		return editor;
	}

	private boolean tryAddImage(Uri uri) {
		try {
			// The Uri is written into the adapter's current item, not into a new model, so this
			// fills the current slot rather than appending.
			ImageUploadModel current = (ImageUploadModel) imageGrid
					.getAdapter().getCurrentItem();
			bindUri(current, uri);
			imageGrid.refresh();
			return true;
		} catch (OutOfMemoryError ignored) {
			if (panelCallback != null) {
				panelCallback.onUploadError(imageErrorMessage);
			}
		} catch (Exception e) {
			if (panelCallback != null) {
				panelCallback.onUploadError(imageErrorMessage);
			}
		}
		return false;
	}

	void setPendingPhotoPath(String path) {
		pendingPhotoPath = path;
	}

	public String getPendingPhotoPath() {
		return pendingPhotoPath;
	}

	public void addImageModels(List<ImageUploadModel> models) {
		// A null list returns quietly; an empty list still removes the slot and then lets
		// notifyCallbacks add it back.
		if (models == null) {
			return;
		}
		// A trailing unmounted item is removed before appending, so new images follow the existing
		// ones and a fresh slot can be appended after them.
		if (imageGrid.getCount() >= 1) {
			ImageUploadModel placeholder = (ImageUploadModel) imageGrid
					.getItem(imageGrid.getCount() - 1);
			if (!placeholder.IsMounted()) {
				imageGrid.getAdapter().remove(placeholder);
			}
		}
		final int length = models.size();
		for (int i = 0; i < length; i++) {
			imageGrid.addItem(models.get(i));
		}
		imageGrid.refresh();
		notifyCallbacks(true);
	}

	public void addImagePaths(ArrayList<String> paths) {
		if (paths == null || paths.size() <= 0) {
			return;
		}
		if (imageGrid.getCount() >= 1) {
			ImageUploadModel placeholder = (ImageUploadModel) imageGrid
					.getItem(imageGrid.getCount() - 1);
			if (!placeholder.IsMounted()) {
				imageGrid.getAdapter().remove(placeholder);
			}
		}
		// With 2 photos, a slot and 3 new paths, the slot is removed, the loop leaves 5 items, and
		// since 5 < 9 a new slot makes 6.
		final int length = paths.size();
		for (int i = 0; i < length; i++) {
			ImageUploadModel photo = createModel(Uri.parse(paths.get(i)));
			imageGrid.addItem(photo);
		}
		imageGrid.refresh();
		notifyCallbacks(true);
	}

	public ArrayList<String> getImagePaths() {
		ArrayList<String> paths = new ArrayList<String>();
		final int count = imageGrid.getCount();
		// An OutOfMemoryError ends the loop, and the paths gathered so far are returned.
		try {
			for (int i = 0; i < count; i++) {
				ImageUploadModel model = (ImageUploadModel) imageGrid.getItem(i);
				if (model.IsMounted() && model.getUri() != null) {
					paths.add(model.getUri().toString());
				}
			}
		} catch (OutOfMemoryError ignored) {
		}
		return paths;
	}

	public String getEncodedImage(int index) {
		ImageUploadModel model = (ImageUploadModel) imageGrid.getItem(index);
		// Unmounted items give null; mounted ones are loaded with MAX_SIZE and the compressImages
		// flag, then Base64 encoded. This runs in PhotoUploadTask's background step.
		String encodedImage = model.IsMounted() ? ImageUtils
				.encodeBase64(ImageUtils.loadBitmap(model.getUri(), MAX_SIZE,
						compressImages)) : null;
		return encodedImage;
	}

	public List<ImageUploadModel> getMountedModels() {
		final int count = imageGrid.getCount();
		List<ImageUploadModel> models = new ArrayList<ImageUploadModel>();
		for (int i = 0; i < count; i++) {
			ImageUploadModel model = (ImageUploadModel) imageGrid.getItem(i);
			if (model.IsMounted()) {
				models.add(model);
			}
		}
		return models;
	}

	/**
	 * Shared upload state, written by startUpload and PhotoUploadResultCallback and read by
	 * PhotoUploadTask; a second startUpload during a run resets it.
	 */
	int uploadIndex;
	int uploadTotal;
	StringBuilder uploadedIds;

	public void startUpload() {
		// With no mounted images nothing is sent and the callback gets onUploadComplete(null) at
		// once.
		uploadTotal = countMounted();
		if (uploadTotal > 0) {
			uploadedIds = new StringBuilder();
			uploadIndex = 0;
			uploadNext();
		} else {
			if (uploadCallback != null) {
				uploadCallback.onUploadComplete(null);
			}
		}
	}

	final void uploadNext() {
		// Each call uploads the item at uploadIndex, used as a grid position;
		// PhotoUploadResultCallback increments the index and calls this again until it reaches
		// uploadTotal.
		new PhotoUploadTask(this).execute(new Void[0]);
	}

	private static final int DELAY_MS = 250;

	private static final int FLAG_NONE = 0;
	private static final int STYLE_NORMAL = 1;
	private static final String SEPARATOR = ",";
	private static final int MAX_IMAGES = 9;

	private int getColumnCount() {
		return imageGrid != null ? imageGrid.getGridView().getNumColumns()
				: DEFAULT_COLUMNS;
	}

	public int countMounted() {
		int mounted = 0;
		final int count = imageGrid.getCount();
		for (int i = 0; i < count; i++) {
			ImageUploadModel model = (ImageUploadModel) imageGrid.getItem(i);
			if (model.IsMounted()) {
				mounted++;
			}
		}
		return mounted;
	}

	public int getRemainingCount() {
		// For example, 9 allowed and 4 mounted gives 5, the limit that AlbumLaunchTask passes to
		// the album picker.
		return this.maxCount - countMounted();
	}

	public boolean allValid() {
		// Counts mounted items that fail IsValid; unmounted slots are ignored, so an empty grid is
		// valid.
		int total = 0;
		final int count = imageGrid.getCount();
		for (int i = 0; i < count; i++) {
			ImageUploadModel model = (ImageUploadModel) imageGrid.getItem(i);
			if (model.IsMounted() && !model.IsValid()) {
				total++;
			}
		}
		return total == 0;
	}

	public void clearAll() {
		final int count = imageGrid.getCount();
		// Every model is disposed before the adapter is cleared, and no placeholder is added back,
		// so the grid is left empty.
		for (int i = 0; i < count; i++) {
			ImageUploadModel model = (ImageUploadModel) imageGrid.getItem(i);
			model.dispose();
		}
		imageGrid.getAdapter().clear();
	}

	public void setGridItemSize(int horizontalPadding) {
		int screenWidth = DeviceUtils.getScreenMetrics(activity).widthPixels;
		// Splits the width left after padding and column gaps: a 1080 px screen with 40 px
		// padding, 10 px spacing and 5 columns gives (1080 - 40 - 40) / 5 = 200, which becomes the
		// grid height of one row.
		int squareSide = (screenWidth - horizontalPadding - imageSpacing
				* (getColumnCount() - 1))
				/ getColumnCount();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageGrid
				.getGridView().getLayoutParams();
		params.height = squareSide;
		imageGrid.getGridView().setLayoutParams(params);
	}

	public void updateGridHeight() {
		// Row count rounds up: 7 items in 5 columns gives (6 / 5) + 1 = 2 rows and a height of 2h
		// plus one spacing. An empty grid gives 1 row of height 0, so the grid height becomes 0.
		// The first child's height is used for every row, so the value is only useful after
		// layout.
		int rows = ((imageGrid.getCount() - 1) / getColumnCount()) + 1;
		final int height = imageGrid.getCount() > 0 ? imageGrid.getGridView()
				.getChildAt(0).getHeight() : 0;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageGrid
				.getGridView().getLayoutParams();
		params.height = (height * rows) + (imageSpacing * (rows - 1));
		imageGrid.getGridView().setLayoutParams(params);
	}

	public void setCompressEnabled(boolean enable) {
		compressImages = enable;
	}

	public void setPanelCallback(PanelCallback callback) {
		panelCallback = callback;
	}

	public void setUploadCallback(UploadCallback callback) {
		uploadCallback = callback;
	}

	private void addPlaceholderIfNeeded(boolean add) {
		// After an add, a slot is appended while the item count is below maxCount, so 9 items
		// leave none. After a removal, one is appended only when every item is mounted, meaning no
		// slot is left.
		if ((add && imageGrid.getCount() < maxCount)
				|| (!add && imageGrid.getCount() == countMounted())) {
			addPlaceholder();
		}
	}
}
