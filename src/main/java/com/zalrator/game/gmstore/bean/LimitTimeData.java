/*
 * Gson model of the xslb answer. Biz treats a missing data object as a failure and reports code in
 * its place.
 */
package com.zalrator.game.gmstore.bean;

import java.util.List;

/**
 * Answer of the xslb (limited-time gift) request.
 */
public class LimitTimeData {
    private int code;
    private Data data;

    public int getCode() { return code; }
    public Data getData() { return data; }

    public static class Data {
        private String title;
        private String intro;
        private int hasgift;
        /**
         * These entries reuse GiftBean's goods type, so LimitTimePortraAdapter can show them with
         * no conversion.
         */
        private List<GiftBean.GiftData.Goodslist> goodslist;

        public String getTitle() { return title; }
        public String getIntro() { return intro; }
        public int getHasgift() { return hasgift; }
        public List<GiftBean.GiftData.Goodslist> getGoodslist() { return goodslist; }
    }
}
