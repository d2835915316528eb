package com.torreto.lexue.parent.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Column of index letters beside the address book. Touching or sliding over it picks the letter
 * under the finger; each newly picked letter is reported and shown in the given text view while
 * the finger is down.
 */
public class SideBar extends View {

    /**
     * "★" heads the list (teachers), "#" ends it (names without a letter).
     */
    static final String[] LETTERS = {"\u2605", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int CHOSEN_COLOR = Color.parseColor("#3FBB84");
    private static final int TOUCH_BACKGROUND = Color.parseColor("#22000000");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectedListener letterSelectedListener;
    private TextView textView;
    /**
     * Index into LETTERS of the picked letter, -1 while not touched.
     */
    private int chosen = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view that shows the picked letter large while the finger is down.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListenerSide(OnLetterSelectedListener listener) {
        letterSelectedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float letterHeight = (float) getHeight() / LETTERS.length;
        paint.setTextSize(Math.min(letterHeight * 0.8f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? CHOSEN_COLOR : TEXT_COLOR);
            paint.setFakeBoldText(i == chosen);
            float x = (width - paint.measureText(LETTERS[i])) / 2;
            float y = letterHeight * i + letterHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    /**
     * The letter at a height within this view, clamped to the first and last letter.
     */
    static int letterIndexAt(float y, int height) {
        int index = (int) (y / height * LETTERS.length);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            chosen = -1;
            setBackgroundColor(Color.TRANSPARENT);
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            invalidate();
            break;
        default:
            setBackgroundColor(TOUCH_BACKGROUND);
            int index = letterIndexAt(event.getY(), getHeight());
            if (index != chosen) {
                chosen = index;
                if (letterSelectedListener != null) {
                    letterSelectedListener.onLetterSelected(LETTERS[index]);
                }
                if (textView != null) {
                    textView.setText(LETTERS[index]);
                    textView.setVisibility(View.VISIBLE);
                }
                invalidate();
            }
            break;
        }
        return true;
    }

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }
}
