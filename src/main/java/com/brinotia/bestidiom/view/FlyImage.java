package com.brinotia.bestidiom.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The balloon: while it is visible it floats to and fro across the screen; stop() ends that.
 */
public class FlyImage extends ImageView {
    private ObjectAnimator flight;

    public FlyImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            fly();
        } else {
            stop();
        }
    }

    private void fly() {
        if (flight == null) {
            float width = getResources().getDisplayMetrics().widthPixels;
            flight = ObjectAnimator.ofFloat(this, "translationX", 0, width * 0.8f);
            flight.setDuration(8000);
            flight.setRepeatCount(ValueAnimator.INFINITE);
            flight.setRepeatMode(ValueAnimator.REVERSE);
        }
        flight.start();
    }

    public void stop() {
        if (flight != null) {
            flight.cancel();
        }
    }

    public boolean isFlying() {
        return flight != null && flight.isRunning();
    }
}
