/*
 * Draws LETTERS upper-cased and evenly spaced down its height, and turns touches into letters.
 * onTouchEvent maps the touch's y to a cell index and calls the listener only when that index
 * changes, so sliding within one letter reports it once. Lifting or cancelling the touch clears
 * the last index, so a new touch on the same letter reports it again.
 */
package com.brinotia.bestidiom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar of pinyin initials. Touching or sliding over a letter reports it in lower case,
 * the key the idiom indexers use (the first character of standingInitial).
 */
public class LetterListView extends View {
    /** Pinyin has no syllable starting with i, u or v. */
    public static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the last reported letter, or -1 between touches.
     */
    private int touched = -1;

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal cell; the text size is 80% of the smaller of the cell height
        // and the view width.
        float cell = getHeight() / (float) LETTERS.length();
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(String.valueOf(Character.toUpperCase(LETTERS.charAt(i))), getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            return true;
        }
        // For example, with 23 letters and a height of 460, y 250 gives 12.5, truncated to 12,
        // which is 'n'; a y at or below the bottom edge gives 23 or more and is ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        if (index >= 0 && index < LETTERS.length() && index != touched) {
            touched = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(String.valueOf(LETTERS.charAt(index)));
            }
        }
        return true;
    }
}
