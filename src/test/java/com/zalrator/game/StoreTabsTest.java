/*
 * Checks what each tab shows after its click: which tab button carries the checked drawable, the
 * titles, the number of rows or cells and the state of the free gift box. Expected values come
 * from the answers in stubs/data unless a test writes its own answer first.
 */
package com.zalrator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoreTabsTest extends StoreCase {
    @Test
    public void zzlbTabLoads() {
        click("btn_zzlb");
        // The xslb page is expected to be gone once zzlb is open, so xslb_grid is not found.
        assertNull(view("xslb_grid"));
        assertTrue(shows(view("btn_zzlb"), "port_gm_super_discount_common_button_checked"));
        assertTrue(shows(view("btn_xslib"), "port_gm_super_discount_common_button_unchecked"));
        assertEquals("赞助礼包", text("zzlb_fu_title"));
        assertEquals("购买后可领取全部奖励", text("zzlb_intro"));
        GridView grid = view("zzlb_grid");
        assertEquals(2, grid.getChildCount());
        assertEquals("坐骑碎片", text(grid.getChildAt(1), "goods_name"));
        // On zzlb with the starting data, the box shows gm_store_box1 and can't be clicked.
        assertTrue(shows(view("gm_mflb_right"), "gm_store_box1"));
        assertFalse(view("gm_mflb_right").isClickable());
    }

    @Test
    public void zzlbButtonFollowsBuyReceiveAndEndTime() throws Exception {
        long ahead = 4102444800L;
        long passed = 1000000000L;
        // Each row is isbuy, isreceive, endtime, the expected button text and the expected
        // clickability. For example, {0, 0, ahead} must give the buy text and stay clickable,
        // while {0, 0, passed} gives the same free text as {1, 0, ahead}.
        Object[][] cases = {
                {1, 1, ahead, "已领取", false}, {1, 0, ahead, "免费领取", true}, {0, 1, ahead, "免费领取", false},
                {0, 0, ahead, "购买领取", true}, {0, 0, passed, "免费领取", true}, {1, 1, passed, "已领取", false}};
        for (Object[] c : cases) {
            // Each case has one rootlist item, and the answer is rewritten before each click, so
            // every case sees a fresh zzlb load.
            answer("zzlb", "{\"data\": {\"endtime\": " + c[2] + ", \"rootlist\": [{\"price\": \"1\", \"isbuy\": " + c[0]
                    + ", \"isreceive\": " + c[1] + "}], \"sublist\": []}}");
            click("btn_zzlb");
            Button button = view("zzlb_buton_isbuy");
            assertEquals(c[3], button.getText().toString());
            assertEquals(c[4], button.isClickable());
        }
    }

    @Test
    public void xglbTabLoads() {
        click("btn_xglb");
        assertTrue(shows(view("btn_xglb"), "port_gm_super_discount_common_button_checked"));
        assertEquals("限购礼包", text("xglb_fu_title"));
        assertEquals("每个礼包限购一次", text("xglb_intro"));
        ListView list = view("xglb_list");
        assertEquals(2, list.getChildCount());
        assertEquals("宠物蛋", text(list.getChildAt(1), "goods_name"));
        // The second row's price of 68 matches the amount StorePaymentTest expects when that row
        // is bought.
        assertEquals("68", text(list.getChildAt(1), "goods_price"));
        assertTrue(shows(view("gm_mflb_right"), "gm_store_box3"));
    }

    @Test
    public void wxdcTabLoads() {
        click("btn_wxdc");
        assertTrue(shows(view("btn_wxdc"), "port_gm_super_discount_common_button_checked"));
        GridView grid = view("wxsc_grid");
        assertEquals(3, grid.getChildCount());
        assertEquals("钻石袋", text(grid.getChildAt(2), "goods_name"));
        assertEquals("3", text("text_wxsc_count"));
        assertTrue(shows(view("gm_mflb_right"), "gm_store_box3"));
    }

    @Test
    public void failedWxdcLoadLeavesTheAddButtonClosed() throws Exception {
        // A code 5 answer counts as a failed load, after which the add button must only show a
        // toast.
        answer("wxdc", "{\"code\": 5}");
        click("btn_wxdc");
        click("img_wxsc_add_count");
        assertEquals("活动暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnXslbItsPageReturnsAndReloads() throws Exception {
        click("btn_zzlb");
        // Written while zzlb is open, so the new title proves that returning to xslb fetches it
        // again.
        answer("xslb", "{\"data\": {\"title\": \"新标题\", \"intro\": \"新介绍\", \"goodslist\": []}}");
        click("btn_xslib");
        assertNull(view("zzlb_grid"));
        assertTrue(shows(view("btn_xslib"), "port_gm_super_discount_common_button_checked"));
        assertEquals("新标题", text("xslb_fu_title"));
        assertEquals(0, ((GridView) view("xslb_grid")).getChildCount());
    }
}
