/*
 * Draws the scan frame over the preview. Each draw sizes a centred square from the view's shorter
 * side, darkens the area around it, marks its corners in the border colour and centres the hint
 * below it. The setters only store a value and invalidate, so all layout comes from the current
 * size, with dp lengths scaled by the density read once at construction.
 */
package com.torreto.utils.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame: a square in the middle with marked corners, the rest darkened, and a hint text
 * under the square.
 */
public class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final float FRAME_RATIO = 0.65f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    private int borderColor = Color.GREEN;
    private String text;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    /**
     * The hint under the frame.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square's side is 65% of the shorter side, centred: in a 1080 by 1920 view, size is
        // 702, left 189 and top 609.
        int size = (int) (Math.min(width, height) * FRAME_RATIO);
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        frame.set(left, top, left + size, top + size);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The bands meet the frame's edges without overlapping: full-width strips above and below,
        // and side strips only as tall as the frame, so no area is masked twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(borderColor);
        // Each corner is two bars, one across and one down, corner long and thickness wide; at
        // density 3 that is 60 by 12 pixels.
        int corner = (int) (20 * density);
        int thickness = (int) (4 * density);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thickness, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thickness, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thickness, paint);
        canvas.drawRect(frame.right - thickness, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thickness, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thickness, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thickness, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thickness, frame.bottom - corner, frame.right, frame.bottom, paint);

        if (text != null) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(14 * density);
            // Centred by the text's measured width, with its baseline 32 dp below the frame; the
            // paint keeps the FILL style set above.
            canvas.drawText(text, (width - paint.measureText(text)) / 2, frame.bottom + 32 * density, paint);
        }
    }
}
