package com.zalrator.game.gmstore.bean;

import java.util.List;

/**
 * Answer of the free-gift and wxdc reward requests: a titled list of goods.
 */
public class GiftBean {
    private int code;
    private String msg;
    private GiftData data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public GiftData getData() { return data; }

    public static class GiftData {
        private String title;
        private List<Goodslist> goodslist;

        public String getTitle() { return title; }
        public List<Goodslist> getGoodslist() { return goodslist; }

        /**
         * One goods entry; the other answers' goods lists use it too.
         */
        public static class Goodslist {
            private String goodsname;
            private int goodsnum;

            public String getGoodsname() { return goodsname; }
            public int getGoodsnum() { return goodsnum; }
        }
    }
}
