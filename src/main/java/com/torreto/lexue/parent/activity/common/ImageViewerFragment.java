/*
 * Full-screen viewer for one image URL with pinch zoom. The URL travels in the arguments from
 * newInstance and is read in onCreate. onCreateView wires zoom, tap-to-close and long-click
 * forwarding, and onActivityCreated shows a spinner and starts a Glide load whose targets later
 * call hideProgress and set loaded.
 */
package com.torreto.lexue.parent.activity.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.utils.photoview.PhotoViewAttacher;

/**
 * 图片预览
 */
public class ImageViewerFragment extends Fragment {

	private static final String ARG_URL = "ARGS_URL";
	private View progressView;
	private PhotoViewAttacher attacher;
	private ImageView imageView;
	/**
	 * Set by the host through setLongClickListener and read only at click time, so it may be set
	 * before or after the view exists.
	 */
	View.OnLongClickListener longClickListener;
	private String url;
	/**
	 * Written by the load targets, true after success and false after failure; LongClickForwarder
	 * checks it before forwarding.
	 */
	boolean loaded = false;

	public static ImageViewerFragment newInstance(String url) {
		ImageViewerFragment fragment = new ImageViewerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_URL, url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_image_viewer, container,
				false);
		imageView = (ImageView) view.findViewById(R.id.imageImageViewerFragment);
		attacher = new PhotoViewAttacher(imageView);
		attacher.setSupportExtraLong(true);
		attacher.setOnPhotoTapListener(new PhotoTapFinishListener(this));
		attacher.setOnLongClickListener(new LongClickForwarder(this));
		progressView = view.findViewById(R.id.viewImageViewerFragmentProgress);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showProgress();
		// Must run after onCreateView, because showProgress and the targets use progressView and
		// imageView; errors show R.drawable.no and ALL caches both source and result on disk.
		DrawableRequestBuilder<String> requestBuilder = com.bumptech.glide.Glide.with(this).load(url)
				.fitCenter().crossFade().error(R.drawable.no)
				.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
		// Integer.MIN_VALUE is Glide's original-size value, so this first request asks for the
		// full image; GlideImageTarget then repeats the same builder at the view's size.
		requestBuilder.override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(
				new GlideImageTarget(this, imageView, requestBuilder));
	}

	private void showProgress() {
		progressView.setVisibility(View.VISIBLE);
		AnimationHelper.rotate(progressView, true);
	}

	/**
	 * Called by the targets on success and on failure; clearAnimation stops the rotation that
	 * showProgress started.
	 */
	final void hideProgress() {
		progressView.clearAnimation();
		progressView.setVisibility(View.GONE);
		attacher.update();
	}

	public void setLongClickListener(View.OnLongClickListener listener) {
		longClickListener = listener;
	}
}
