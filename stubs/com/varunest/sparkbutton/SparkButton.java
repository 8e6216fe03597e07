/*
 * Working replacement of the SparkButton widget (not served here), written from this app's calls:
 * a star shown as a solid square, gold when checked and grey when not; playAnimation pops it.
 */
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class SparkButton extends View {
    private static final int CHECKED_COLOR = 0xFFFFC107;
    private static final int UNCHECKED_COLOR = 0xFFBDBDBD;

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
    }

    /** The checked state is the view's selected state. */
    public void setChecked(boolean checked) {
        setSelected(checked);
        setBackgroundColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
    }

    public void playAnimation() {
        ScaleAnimation pop = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pop.setDuration(150);
        pop.setRepeatCount(1);
        pop.setRepeatMode(Animation.REVERSE);
        startAnimation(pop);
    }
}
