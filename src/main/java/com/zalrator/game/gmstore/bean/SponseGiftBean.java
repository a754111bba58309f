/*
 * Gson model of the zzlb claim answer. Unlike the other answers, it has no code field.
 */
package com.zalrator.game.gmstore.bean;

import java.util.List;

/**
 * Answer of the zzlb claim request; the same keys as GiftBean.
 */
public class SponseGiftBean {
    private String msg;
    private SponseGiftData data;

    public String getMsg() { return msg; }
    public SponseGiftData getData() { return data; }

    public static class SponseGiftData {
        private String title;
        private List<Goodslist> goodslist;

        public String getTitle() { return title; }
        public List<Goodslist> getGoodslist() { return goodslist; }

        /**
         * An empty subclass gives this list its own type but still fits GifAdapter; Gson fills the
         * inherited goodsname and goodsnum.
         */
        public static class Goodslist extends GiftBean.GiftData.Goodslist {
        }
    }
}
