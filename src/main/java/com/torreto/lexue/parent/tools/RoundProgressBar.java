/*
 * Draws a track circle, a coloured arc for progress out of 100 and the centred percentage text,
 * all with one shared paint reconfigured for each step.
 */
package com.torreto.lexue.parent.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring with a progress arc, clockwise from the top, and the percentage in its centre. Progress runs
 * from 0 to 100; setProgress may be called from any thread.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * The colour, width and text size setters redraw with invalidate, so unlike setProgress they
     * belong on the UI thread.
     */
    private int cricleColor = Color.LTGRAY;
    private int cricleProgressColor = Color.GREEN;
    private int textColor = Color.GREEN;
    private float textSize = 15;
    private float roundWidth = 5;
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCricleColor(int color) {
        cricleColor = color;
        invalidate();
    }

    public void setCricleProgressColor(int color) {
        cricleProgressColor = color;
        invalidate();
    }

    public void setRoundWidth(float width) {
        roundWidth = width;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(float size) {
        textSize = size;
        invalidate();
    }

    /**
     * Clamped to 0..100; the redraw is posted, so any thread may call this.
     */
    public synchronized void setProgress(int progress) {
        // Out-of-range values are clamped: 150 shows 100%, -3 shows 0%.
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    /**
     * Reads progress under the same lock setProgress writes it with.
     */
    private synchronized int currentProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int current = currentProgress();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The radius is inset by half the stroke so the ring stays inside the view: a 100 by 80
        // view with width 5 gives a radius of 37.5.
        float radius = Math.min(centerX, centerY) - roundWidth / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(cricleColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setColor(cricleProgressColor);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // -90 degrees starts at the top; progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(arcBounds, -90, 360f * current / MAX, false, paint);

        paint.setStyle(Paint.Style.FILL);
        // The text is filled, so the stroke settings left from the ring are undone first.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        String text = current + "%";
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the text on centerY.
        canvas.drawText(text, centerX - paint.measureText(text) / 2, centerY - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
