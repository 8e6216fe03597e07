/*
 * Working replacement of the BlurPopupWindow widget (not served here), written from this app's
 * calls: a popup laid over the whole activity window on a tinted background (no real blur, so the
 * blur radius and scale ratio change nothing). It is shown while attached to the window.
 */
package com.kyleduo.blurpopupwindow.library;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The Builder gathers a layout id, click listeners keyed by view id, content gravity, a background
 * tint and two dismiss flags. build() inflates the layout into a new window, binds each listener
 * to its view in the inflated content, and returns the window. show() adds the window full-size to
 * the activity's decor view and takes focus so it receives the back key; dismiss() detaches it.
 * The context must be an Activity, since show() casts it.
 */
public class BlurPopupWindow extends FrameLayout {
    private View contentView;
    private boolean dismissOnTouchBackground = true;
    private boolean dismissOnClickBack = true;

    public BlurPopupWindow(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    public View getContentView() {
        return contentView;
    }

    public void show() {
        if (getParent() == null) {
            ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            requestFocus();
        }
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Touches outside the content land here; they never reach the activity below. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouchBackground && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (dismissOnClickBack && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public static class Builder<T extends BlurPopupWindow> {
        private final Context context;
        private int contentLayout;
        private final SparseArray<OnClickListener> clickListeners = new SparseArray<>();
        private int gravity = Gravity.CENTER;
        private int tintColor;
        private boolean dismissOnTouchBackground = true;
        private boolean dismissOnClickBack = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> setContentView(int layoutId) {
            contentLayout = layoutId;
            return this;
        }

        public Builder<T> bindClickListener(OnClickListener listener, int... viewIds) {
            for (int viewId : viewIds) {
                clickListeners.put(viewId, listener);
            }
            return this;
        }

        public Builder<T> setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder<T> setScaleRatio(float scaleRatio) {
            return this;
        }

        public Builder<T> setBlurRadius(float blurRadius) {
            return this;
        }

        public Builder<T> setTintColor(int tintColor) {
            this.tintColor = tintColor;
            return this;
        }

        public Builder<T> setDismissOnTouchBackground(boolean dismiss) {
            dismissOnTouchBackground = dismiss;
            return this;
        }

        public Builder<T> setDismissOnClickBack(boolean dismiss) {
            dismissOnClickBack = dismiss;
            return this;
        }

        @SuppressWarnings("unchecked")
        public T build() {
            BlurPopupWindow window = new BlurPopupWindow(context);
            window.setBackgroundColor(tintColor);
            window.dismissOnTouchBackground = dismissOnTouchBackground;
            window.dismissOnClickBack = dismissOnClickBack;
            View content = LayoutInflater.from(context).inflate(contentLayout, window, false);
            ((LayoutParams) content.getLayoutParams()).gravity = gravity;
            content.setClickable(true);
            for (int i = 0; i < clickListeners.size(); i++) {
                content.findViewById(clickListeners.keyAt(i)).setOnClickListener(clickListeners.valueAt(i));
            }
            window.addView(content);
            window.contentView = content;
            return (T) window;
        }
    }
}
