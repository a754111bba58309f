package com.zalrator.game.gmstore.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;

/**
 * Tracks which grid item a touch pressed and released.
 */
public class AnimationUtil {
    /**
     * Grid positions of the last press and release. A press clears the release, and a touch on no
     * item never matches, so they are equal only after a press and release on the same item.
     */
    public static int downChildPosition = AbsListView.INVALID_POSITION;
    public static int upChildPosition = -2;

    public static void trackTouch(View grid, MotionEvent event, ImageView logo, Context context, boolean animate) {
        int position = ((AbsListView) grid).pointToPosition((int) event.getX(), (int) event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downChildPosition = position;
            upChildPosition = -2;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upChildPosition = position == AbsListView.INVALID_POSITION ? -2 : position;
            if (animate) {
                ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(150);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(1);
                logo.startAnimation(animation);
            }
        }
    }
}
