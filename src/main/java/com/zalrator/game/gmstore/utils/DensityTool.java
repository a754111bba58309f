/*
 * Static helpers for screen size, dp-to-pixel conversion and times given in seconds.
 */
package com.zalrator.game.gmstore.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DensityTool {
    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 3 dp at density 1.5
        // gives 4.5 + 0.5, which is 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getDateToString(long seconds) {
        // Seconds are scaled to milliseconds and shown in the default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * True while the time, in seconds, is still ahead.
     */
    public static boolean isTimeAhead(long seconds) {
        // Uses the same seconds-to-milliseconds scale.
        return System.currentTimeMillis() < seconds * 1000;
    }
}
