/*
 * Drives the wxdc round by touch: a press and release on a clickable grid item opens the start
 * popup, img_bottom starts a countdown, and taps then fill the progress bar. The round's result is
 * sent as wxdcreward. Taps go through dispatchTouchEvent on wxsc_grid, and each tap waits for the
 * requests it starts.
 */
package com.zalrator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WxdcRoundTest extends StoreCase {
    /**
     * There are three items: ids 701 and 703 have click 1 and 702 has click 0, so index 1 is the
     * one item a tap must not open. %d sets click_num, the count shown in text_wxsc_count.
     */
    private static final String WXDC = "{\"data\": {\"activity_id\": 31, \"click_num\": %d, \"show\": [{\"id\": 701, \"click\": 1},"
            + " {\"id\": 702, \"click\": 0}, {\"id\": 703, \"click\": 1}]}}";

    /**
     * Presses the grid item at down and releases at up; -1 is a point on no item.
     */
    private void tap(int down, int up) {
        GridView grid = view("wxsc_grid");
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, down}, {MotionEvent.ACTION_UP, up}}) {
            View item = grid.getChildAt(touch[1]);
            // With no item, for example index -1, the point is at x 1 and 50 px below the grid's
            // bottom, which lies on no item.
            float x = item == null ? 1 : item.getLeft() + item.getWidth() / 2f;
            float y = item == null ? grid.getHeight() + 50 : item.getTop() + item.getHeight() / 2f;
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], x, y, 0));
        }
        StoreHarness.awaitAnswer();
    }

    @Test
    public void tapOnAnItemOpensTheStartPopupThatItsButtonsClose() {
        click("btn_wxdc");
        for (String close : new String[]{"pop_wxsc_ime_conc", "pop_wxsc_qx"}) {
            tap(0, 0);
            assertTrue(popup().isShowing());
            click(view(popup().getContentView(), close));
            assertFalse(popup().isShowing());
        }
        tap(2, 2);
        assertTrue(popup().isShowing());
    }

    @Test
    public void onlyAPressAndReleaseOnTheSameClickableItemCounts() {
        click("btn_wxdc");
        // None of these four taps may make a popup: item 702 has click 0, the second presses item
        // 0 and releases on 2, and -1 misses every item.
        tap(1, 1);
        tap(0, 2);
        tap(-1, -1);
        tap(-1, 0);
        assertNull(popup());
        tap(0, 0);
        assertNotNull(popup());
    }

    @Test
    public void roundCountsTheTapsAndSendsThem() throws Exception {
        click("btn_wxdc");
        tap(0, 0);
        click(view(popup().getContentView(), "img_bottom"));
        // The countdown shows 3, 2 and 1, one second apart, and the popup closes after the third
        // second.
        for (String count : new String[]{"3", "2", "1"}) {
            assertEquals(count, text(popup().getContentView(), "pop_timer_text"));
            later(1000);
        }
        assertFalse(popup().isShowing());
        for (int hit = 1; hit <= 4; hit++) {
            tap(0, 0);
            assertEquals(hit, ((ProgressBar) view("update_progress")).getProgress());
        }
        assertEquals(View.VISIBLE, view("gm_store_wxsc_lj_logo").getVisibility());
        // Five seconds without a tap end the round: the combo logo hides, progress resets, and the
        // four hits on item 0 go out as click_num=4 and click_id=701.
        later(5000);
        assertEquals(View.GONE, view("gm_store_wxsc_lj_logo").getVisibility());
        assertEquals(0, ((ProgressBar) view("update_progress")).getProgress());
        assertTrue(form("wxdcreward").startsWith("activity_id=31&click_num=4&click_id=701&"));
        assertEquals("连击奖励：钻石 x20", text(popup().getContentView(), "pop_reward_msg"));
        // Set before the reward is closed, so the count of 2 shown next comes from the wxdc
        // reload.
        answer("wxdc", String.format(WXDC, 2));
        click(view(popup().getContentView(), "pop_reward_close"));
        assertFalse(popup().isShowing());
        assertEquals("2", text("text_wxsc_count"));
    }

    @Test
    public void obtainPopupAsksForClicks() throws Exception {
        // With click_num 0, img_bottom is expected to lead to the obtain popup rather than to the
        // countdown.
        answer("wxdc", String.format(WXDC, 0));
        click("btn_wxdc");
        tap(0, 0);
        click(view(popup().getContentView(), "img_bottom"));
        answer("wxdcobtain", "{\"code\": 2, \"msg\": \"次数已用完\"}");
        click(view(popup().getContentView(), "pop_obtain_confirm"));
        assertEquals("次数已用完", ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
        answer("wxdcobtain", String.format(WXDC, 5));
        // wxdcobtain answers 5 but wxdc answers 6, and the screen shows 6, so the count is read
        // from the reloaded wxdc answer.
        answer("wxdc", String.format(WXDC, 6));
        click(view(popup().getContentView(), "pop_obtain_confirm"));
        assertTrue(form("wxdcobtain").startsWith("activity_id=31&"));
        assertFalse(popup().isShowing());
        assertEquals("6", text("text_wxsc_count"));
        click("img_wxsc_add_count");
        assertTrue(popup().isShowing());
        click(view(popup().getContentView(), "pop_obtain_close"));
        assertFalse(popup().isShowing());
    }
}
