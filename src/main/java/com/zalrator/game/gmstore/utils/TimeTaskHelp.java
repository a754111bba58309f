package com.zalrator.game.gmstore.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts whole seconds on the main thread.
 */
public class TimeTaskHelp {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimeChangeListener listener;

    public interface OnTimeChangeListener {
        void onTimeChange(String time);

        void onTimeCompletion();
    }

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Reports "0" at once, then "1", "2"... once a second up to end, then completion.
     */
    public void startTimeHaveEnd(final int end) {
        new Runnable() {
            int time = 0;

            @Override
            public void run() {
                listener.onTimeChange(String.valueOf(time));
                if (time++ < end) {
                    handler.postDelayed(this, 1000);
                } else {
                    listener.onTimeCompletion();
                }
            }
        }.run();
    }

    /**
     * Drops the ticks still to come.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
