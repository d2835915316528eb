/*
 * ImageView that is measured square, with its height following its width.
 */
package com.torreto.utils.photopicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Description: ImageView as high as it is wide
 * 宽高相等的ImageView
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec too, so both sides are measured under the
        // same constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
