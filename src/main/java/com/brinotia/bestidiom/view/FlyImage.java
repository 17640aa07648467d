/*
 * An ImageView that slides sideways by posting a frame runnable every 50 ms. Each frame adds step
 * to the translation and reverses step once the new x leaves the range from 0 to the screen width
 * minus the view's width. setVisibility starts the loop when the view becomes visible and stops it
 * for any other visibility.
 */
package com.brinotia.bestidiom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The balloon: while it is visible it floats to and fro across the screen; stop() ends that.
 */
public class FlyImage extends ImageView {
    private static final long FRAME_MS = 50;
    private boolean flying;
    private float step = 4;

    private final Runnable flight = new Runnable() {
        @Override
        public void run() {
            float x = getTranslationX() + step;
            if (x < 0 || x > getResources().getDisplayMetrics().widthPixels - getWidth()) {
                step = -step;
            }
            setTranslationX(x);
            postDelayed(this, FRAME_MS);
        }
    };

    public FlyImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The flying flag stops a repeated VISIBLE from posting a second loop, which would double
        // the speed.
        if (visibility == VISIBLE && !flying) {
            flying = true;
            post(flight);
        } else if (visibility != VISIBLE) {
            stop();
        }
    }

    public void stop() {
        flying = false;
        removeCallbacks(flight);
    }

    public boolean isFlying() {
        return flying;
    }
}
