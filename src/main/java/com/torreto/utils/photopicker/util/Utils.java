package com.torreto.utils.photopicker.util;

import android.content.Context;

/**
 * Description: Screen size helpers
 * 屏幕尺寸工具
 */
public class Utils {

    /**
     * Screen width in pixels
     */
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Converts dp to pixels, rounded: 6 dp at density 2 gives 12.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
