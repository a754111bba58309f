/*
 * Wraps one PopupWindow whose size, outside-touch flag, content, anchor and set-up callback are
 * gathered by Builder and applied once in the private constructor. Callers chain Builder setters,
 * call build, then show and dismiss. build creates the window and runs the listener, while show
 * places the window at the centre of the parent view's window.
 */
package com.zalrator.game.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up by a builder and shown in the centre of its parent view.
 */
public class CustomPopupWindow {
    private final PopupWindow popupWindow;
    private final View parentView;

    public interface CustomPopupWindowListener {
        void initPopupView(View contentView);
    }

    private CustomPopupWindow(Builder builder) {
        // A wrap flag wins over the pixel size, so isWidthWrap(true) ignores w. With neither wrap
        // nor w set, the width is Builder's default of 0.
        popupWindow = new PopupWindow(builder.contentView,
                builder.isWidthWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : builder.w,
                builder.isHeightWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : builder.h);
        popupWindow.setOutsideTouchable(builder.isOutsideTouch);
        parentView = builder.parentView;
        // The listener runs during build, before show, so the content view's children are bound
        // once before the window first appears; with no listener the content is shown as given.
        if (builder.listener != null) {
            builder.listener.initPopupView(builder.contentView);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public void show() {
        // CENTER with offsets 0,0 centres the window on the window holding parentView, which is
        // captured at build and so must be set before it.
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private View contentView;
        private View parentView;
        private CustomPopupWindowListener listener;
        private boolean isHeightWrap, isWidthWrap, isOutsideTouch;
        private int w, h;

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder customListener(CustomPopupWindowListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder isHeightWrap(boolean isHeightWrap) {
            this.isHeightWrap = isHeightWrap;
            return this;
        }

        public Builder isWidthWrap(boolean isWidthWrap) {
            this.isWidthWrap = isWidthWrap;
            return this;
        }

        public Builder isOutsideTouch(boolean isOutsideTouch) {
            this.isOutsideTouch = isOutsideTouch;
            return this;
        }

        public Builder parentView(View parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder w(int w) {
            this.w = w;
            return this;
        }

        public Builder h(int h) {
            this.h = h;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
