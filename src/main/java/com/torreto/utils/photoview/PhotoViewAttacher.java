package com.torreto.utils.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Description: Adds zooming to an ImageView through its image matrix
 * Functional Description: The picture first fits the view. Pinching zooms between the minimum and
 * maximum scale, a double tap steps through the scales, and dragging moves a zoomed picture. A
 * single tap and a long press are reported. Call update() whenever the view gets a new drawable.
 * 通过图片矩阵为ImageView添加缩放功能
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;
    /**
     * A picture whose height to width ratio is this many times the view's counts as extra long
     * (and the same for width to height as extra wide).
     */
    private static final float EXTRA_LONG_RATIO = 3.0f;

    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    private final ImageView mImageView;
    /**
     * Fits the drawable into the view.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * The user's zoom and drag on top of the base matrix.
     */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private int mScrollEdge = EDGE_BOTH;
    private boolean mSupportExtraLong;
    private OnPhotoTapListener mPhotoTapListener;
    private View.OnLongClickListener mLongClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mImageView.setOnTouchListener(this);
        mImageView.addOnLayoutChangeListener(this);

        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < MID_SCALE ? MID_SCALE : (scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE);
                mSuppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(mImageView);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                // At the edge the drag is handed to the parent, so a pager can turn the page.
                boolean atEdge = mScrollEdge == EDGE_BOTH
                        || (mScrollEdge == EDGE_LEFT && distanceX < 0)
                        || (mScrollEdge == EDGE_RIGHT && distanceX > 0);
                ViewParent parent = mImageView.getParent();
                if (atEdge && parent != null && Math.abs(distanceX) > Math.abs(distanceY)) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
        });

        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                mSuppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                checkAndDisplayMatrix();
                return true;
            }
        });

        update();
    }

    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * Whether an extra long (or extra wide) picture fills the view's width (or height) from its
     * start, instead of being fitted whole into the view.
     */
    public void setSupportExtraLong(boolean support) {
        mSupportExtraLong = support;
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    /**
     * Fits the current drawable afresh and drops any zoom.
     */
    public void update() {
        Drawable drawable = mImageView.getDrawable();
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        mBaseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            float drawableWidth = drawable.getIntrinsicWidth();
            float drawableHeight = drawable.getIntrinsicHeight();
            float drawableRatio = drawableHeight / drawableWidth;
            float viewRatio = (float) viewHeight / viewWidth;
            if (mSupportExtraLong && drawableRatio > viewRatio * EXTRA_LONG_RATIO) {
                float scale = viewWidth / drawableWidth;
                mBaseMatrix.setScale(scale, scale);
            } else if (mSupportExtraLong && 1 / drawableRatio > EXTRA_LONG_RATIO / viewRatio) {
                float scale = viewHeight / drawableHeight;
                mBaseMatrix.setScale(scale, scale);
            } else {
                mBaseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
                        new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
            }
        }
        mSuppMatrix.reset();
        checkAndDisplayMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mImageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            // The parent may take the touch back in onScroll once the picture is at its edge.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void onTap(float x, float y) {
        if (mPhotoTapListener == null) {
            return;
        }
        RectF rect = getDisplayRect();
        if (rect != null && rect.contains(x, y)) {
            // Position within the picture, from 0 to 1 on each axis.
            mPhotoTapListener.onPhotoTap(mImageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        } else {
            mPhotoTapListener.onOutsidePhotoTap();
        }
    }

    private float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    private void checkAndDisplayMatrix() {
        checkMatrixBounds();
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    /**
     * The picture's rectangle in view coordinates, or null without a drawable.
     */
    private RectF getDisplayRect() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * Keeps the picture on screen: smaller than the view it is centred, larger it may not leave a
     * gap at an edge.
     */
    private void checkMatrixBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        float deltaX = 0;
        float deltaY = 0;

        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }

        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            mScrollEdge = EDGE_BOTH;
        } else if (rect.left >= 0) {
            deltaX = -rect.left;
            mScrollEdge = EDGE_LEFT;
        } else if (rect.right <= viewWidth) {
            deltaX = viewWidth - rect.right;
            mScrollEdge = EDGE_RIGHT;
        } else {
            mScrollEdge = EDGE_NONE;
        }
        mSuppMatrix.postTranslate(deltaX, deltaY);
    }

    private int getViewWidth() {
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int getViewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    /**
     * Listener for single taps on the view.
     */
    public interface OnPhotoTapListener {
        /**
         * A tap on the picture.
         *
         * @param view the ImageView
         * @param x    where on the picture, from 0 (left) to 1 (right)
         * @param y    where on the picture, from 0 (top) to 1 (bottom)
         */
        void onPhotoTap(View view, float x, float y);

        /**
         * A tap beside the picture.
         */
        void onOutsidePhotoTap();
    }
}
