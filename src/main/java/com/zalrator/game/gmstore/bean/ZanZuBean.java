/*
 * Gson model of the zzlb answer. The data object holds the title, intro, flags, activity id and
 * end time, the root items with their price and buy and claim flags, and the goods list that goes
 * with them.
 */
package com.zalrator.game.gmstore.bean;

import java.util.List;

/**
 * Answer of the zzlb (sponsor gift) request: the root item that is bought and the goods it brings.
 */
public class ZanZuBean {
    private SponseData data;

    public SponseData getData() { return data; }

    public static class SponseData {
        private String title;
        private String intro;
        private int hasgift;
        private int activityid;
        /**
         * In seconds.
         */
        private long endtime;
        private List<Rootlist> rootlist;
        /**
         * Uses GiftBean's goods type, so SponseItemAdapter can show it directly.
         */
        private List<GiftBean.GiftData.Goodslist> sublist;

        public String getTitle() { return title; }
        public String getIntro() { return intro; }
        public int getHasgift() { return hasgift; }
        public int getActivityid() { return activityid; }
        /**
         * Returns seconds, which DensityTool.getDateTo and getDateToString take as they are, since
         * both multiply by 1000.
         */
        public long getEndtime() { return endtime; }
        public List<Rootlist> getRootlist() { return rootlist; }
        public List<GiftBean.GiftData.Goodslist> getSublist() { return sublist; }

        public static class Rootlist {
            private int goodsid;
            private String goodsname;
            private int goodsnum;
            /**
             * The price is a string and is shown as given.
             */
            private String price;
            private int isbuy;
            private int isreceive;

            public int getGoodsid() { return goodsid; }
            public String getGoodsname() { return goodsname; }
            public int getGoodsnum() { return goodsnum; }
            public String getPrice() { return price; }
            public int getIsbuy() { return isbuy; }
            public int getIsreceive() { return isreceive; }
        }
    }
}
