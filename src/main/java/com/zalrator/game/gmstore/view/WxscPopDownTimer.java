/*
 * Shows a countdown in a popup sized in dp, driven by a main-looper Handler that re-posts one
 * Runnable each second.
 */
package com.zalrator.game.gmstore.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrator.game.gmstore.utils.DensityTool;
import com.zalrator.game.utils.ResourceIdUtil;

/**
 * Counts 3, 2, 1 before a hit round, then closes and reports dispose(false). Dismissed earlier,
 * it stops counting and reports nothing.
 */
public class WxscPopDownTimer extends PopupWindow {
    /**
     * Owned by this popup alone, so dismiss can clear everything on it without touching other
     * tasks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface IPopupWindowListener {
        void dispose(boolean countDown);
    }

    /**
     * w and h in dp.
     */
    public WxscPopDownTimer(Context context, int w, int h, final IPopupWindowListener listener) {
        super(LayoutInflater.from(context).inflate(ResourceIdUtil.getLayoutId(context, "gm_store_pop_timer"), null, false),
                DensityTool.dp2px(context, w), DensityTool.dp2px(context, h));
        final TextView timerText = getContentView().findViewById(ResourceIdUtil.getViewId(context, "pop_timer_text"));
        // Runs once at once, so "3" is already shown when the constructor returns. It then shows
        // "2" at 1 s and "1" at 2 s, and at 3 s it dismisses and calls dispose(false).
        new Runnable() {
            int count = 3;

            @Override
            public void run() {
                if (count > 0) {
                    // Post-decrement shows the current value, then lowers it for the next tick.
                    timerText.setText(String.valueOf(count--));
                    handler.postDelayed(this, 1000);
                } else {
                    dismiss();
                    listener.dispose(false);
                }
            }
        }.run();
    }

    @Override
    public void dismiss() {
        // Dropping the pending tick means an early dismiss never reaches the branch that calls
        // dispose.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
