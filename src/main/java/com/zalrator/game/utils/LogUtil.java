/*
 * Writes each message to the debug log under the fixed tag gmstore.
 */
package com.zalrator.game.utils;

import android.util.Log;

public class LogUtil {
    public static void log(String msg) {
        Log.d("gmstore", msg);
    }
}
