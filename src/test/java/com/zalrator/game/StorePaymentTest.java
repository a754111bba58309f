/*
 * Checks what the store hands to billing and what it shows after buying or claiming, driving it
 * through StoreCase clicks against the answers in the test's data folder. Each test clicks a tab
 * and sometimes rewrites an action's answer before the click that fetches it. It then reads
 * BillingStandIn's last order, the forms the server received, toasts and the latest popup.
 */
package com.zalrator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrator.game.stubs.BillingStandIn;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StorePaymentTest extends StoreCase {
    /**
     * Parses the JSON string BillingStandIn.pay kept for its most recent order; each test's
     * closeStore clears it.
     */
    private JsonObject lastOrder() {
        return JsonParser.parseString(BillingStandIn.lastOrder()).getAsJsonObject();
    }

    /**
     * A delta of 0 asks for an exact float, which holds for whole prices such as 30 and 68. The
     * four role fields must match what StoreHarness.openStore gave the logged-in role.
     */
    private void assertOrder(float amount, String goodsId, String goodsNum, String goodsDesc, int acttype, String activityid) {
        JsonObject order = lastOrder();
        assertEquals(amount, order.get("amount").getAsFloat(), 0);
        assertEquals(goodsId, order.get("goods_id").getAsString());
        assertEquals(goodsNum, order.get("goods_num").getAsString());
        assertEquals(goodsDesc, order.get("goods_desc").getAsString());
        assertEquals(acttype, order.get("acttype").getAsInt());
        assertEquals(activityid, order.get("activityid").getAsString());
        assertEquals("r42", order.get("role_id").getAsString());
        assertEquals("小明", order.get("role_name").getAsString());
        assertEquals("s1", order.get("server_id").getAsString());
        assertEquals("u7", order.get("chl_uid").getAsString());
    }

    @Test
    public void zzlbBuyHandsTheRootItemToBilling() {
        click("btn_zzlb");
        click("zzlb_buton_isbuy");
        // The expected goods and activity come from the zzlb answer the data folder starts with.
        assertOrder(30, "501", "1", "赞助宝箱", 2, "21");
        // Billing answers unpaid by default, so the button keeps its buy text and no popup is ever
        // made.
        assertEquals("购买领取", text("zzlb_buton_isbuy"));
        assertNull(popup());
    }

    @Test
    public void xglbRowBuyHandsThatRowToBilling() {
        click("btn_xglb");
        ListView list = view("xglb_list");
        click(view(list.getChildAt(1), "goods_buy"));
        assertOrder(68, "602", "1", "随机孵化宠物", 10, "102");
    }

    @Test
    public void paidOrderReloadsTheCurrentTab() throws Exception {
        // Makes pay return true for this test only; closeStore sets it back to false.
        BillingStandIn.answerPaidForTest(true);
        click("btn_zzlb");
        // Written after the tab has loaded, so the new title can only appear if the paid order
        // fetches zzlb again.
        answer("zzlb", "{\"data\": {\"title\": \"已赞助\", \"endtime\": 4102444800, \"rootlist\": [{\"price\": \"30\", \"isbuy\": 1}]}}");
        click("zzlb_buton_isbuy");
        assertEquals("已赞助", text("zzlb_fu_title"));
        click("btn_xglb");
        answer("xglb", "{\"data\": {\"name\": \"已购买\", \"activity_list\": []}}");
        // Row 0 is still the one from the earlier xglb load. The new answer's empty list takes
        // effect only after the reload that the title check proves.
        click(view(((ListView) view("xglb_list")).getChildAt(0), "goods_buy"));
        assertEquals("已购买", text("xglb_fu_title"));
    }

    @Test
    public void zzlbClaimShowsTheGiftThenReloads() throws Exception {
        answer("zzlb", "{\"data\": {\"activityid\": 21, \"endtime\": 4102444800, \"rootlist\": [{\"price\": \"30\", \"isbuy\": 1, \"isreceive\": 0}]}}");
        click("btn_zzlb");
        // A code 3 answer is expected to give a toast of its msg and no popup; later(800) runs the
        // delayed main-thread tasks before that check.
        answer("sponsegift", "{\"code\": 3, \"msg\": \"尚未购买\"}");
        click("zzlb_buton_isbuy");
        later(800);
        assertEquals("尚未购买", ShadowToast.getTextOfLatestToast());
        assertNull(popup());
        answer("sponsegift", "{\"data\": {\"title\": \"赞助奖励\", \"goodslist\": [{\"goodsname\": \"钻石\", \"goodsnum\": 300}, {\"goodsname\": \"金币\", \"goodsnum\": 9}]}}");
        click("zzlb_buton_isbuy");
        // The claim's form starts with the activityid of 21 taken from the zzlb answer above.
        assertTrue(form("sponsegift").startsWith("activityid=21&"));
        View content = popup().getContentView();
        assertEquals("赞助奖励", text(content, "gift_title"));
        assertEquals(2, ((GridView) view(content, "giftgridView")).getAdapter().getCount());
        // Written before gift_btn is pressed, so the title and button text checked next come from
        // a zzlb reload that closing the gift starts.
        answer("zzlb", "{\"data\": {\"title\": \"已领取赞助\", \"endtime\": 4102444800, \"rootlist\": [{\"isbuy\": 1, \"isreceive\": 1}]}}");
        click(view(content, "gift_btn"));
        assertFalse(popup().isShowing());
        assertEquals("已领取赞助", text("zzlb_fu_title"));
        assertEquals("已领取", text("zzlb_buton_isbuy"));
        // A claim that gets no answer shows nothing, not the earlier gift.
        answer("zzlb", "{\"data\": {\"activityid\": 21, \"endtime\": 4102444800, \"rootlist\": [{\"isbuy\": 1, \"isreceive\": 0}]}}");
        click("btn_zzlb");
        // With the file gone, the server answers 404 with no body.
        new File(data, "sponsegift.json").delete();
        click("zzlb_buton_isbuy");
        later(800);
        assertFalse(popup().isShowing());
    }

    @Test
    public void freeGiftBoxShowsTheGiftOnEachTab() throws Exception {
        answer("freegift", "{\"code\": 1000, \"msg\": \"今日已领取\", \"data\": {}}");
        click("gm_mflb_right");
        later(800);
        assertEquals("今日已领取", ShadowToast.getTextOfLatestToast());
        assertNull(popup());
        answer("freegift", "{\"data\": {\"title\": \"免费礼包\", \"goodslist\": [{\"goodsname\": \"金币\", \"goodsnum\": 500}]}}");
        answer("zzlb", "{\"data\": {\"hasgift\": 1, \"endtime\": 4102444800, \"rootlist\": [{}]}}");
        // tabs and types run in parallel: the free gift request from tabs[i] must carry
        // type=types[i], so btn_xglb sends type=10.
        String[] tabs = {"btn_xslib", "btn_zzlb", "btn_xglb", "btn_wxdc"};
        String[] types = {"1", "2", "10", "11"};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertTrue(view("gm_mflb_right").isClickable());
            click("gm_mflb_right");
            assertTrue(form("freegift").startsWith("type=" + types[i] + "&"));
            PopupWindow popup = popup();
            assertTrue(popup.isShowing());
            assertEquals("免费礼包", text(popup.getContentView(), "gift_title"));
            assertEquals(1, ((GridView) view(popup.getContentView(), "giftgridView")).getAdapter().getCount());
            // Even rounds close with gift_btn and odd ones with prop_close, so each way out is
            // tried on two tabs.
            click(view(popup.getContentView(), i % 2 == 0 ? "gift_btn" : "prop_close"));
            assertFalse(popup.isShowing());
            assertTrue(shows(view("gm_mflb_right"), "gm_store_box1"));
            assertFalse(view("gm_mflb_right").isClickable());
        }
        // A 1000 answer after a gift shows its toast only, not the earlier gift.
        answer("freegift", "{\"code\": 1000, \"msg\": \"礼包已领完\", \"data\": {}}");
        click("btn_zzlb");
        click("gm_mflb_right");
        later(800);
        assertEquals("礼包已领完", ShadowToast.getTextOfLatestToast());
        // popup() returns the latest popup, here the gift from the loop, so the check is that it
        // is not showing rather than that it is null.
        assertFalse(popup().isShowing());
    }
}
