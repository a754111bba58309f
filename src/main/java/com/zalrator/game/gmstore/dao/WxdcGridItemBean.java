/*
 * Gson model shared by the wxdc and wxdcobtain answers. Biz passes the DataBean on to the hit
 * grid, and the obtain popup reads click_num from it.
 */
package com.zalrator.game.gmstore.dao;

import com.zalrator.game.gmstore.bean.GiftBean;

import java.util.List;

/**
 * Answer of the wxdc (hit round) and wxdcobtain requests.
 */
public class WxdcGridItemBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int hasgift;
        private int activity_id;
        private int max_click;
        private int click_num;
        /**
         * Show extends GiftBean's goods type, so SponsorshipWxdcGridApater can bind this list
         * directly.
         */
        private List<Show> show;

        public int getHasgift() { return hasgift; }
        public int getActivity_id() { return activity_id; }
        public int getMax_click() { return max_click; }
        /**
         * The obtain popup passes this value to its listener after a successful wxdcobtain.
         */
        public int getClick_num() { return click_num; }
        public List<Show> getShow() { return show; }

        /**
         * A grid item; only those whose click is 1 take taps.
         */
        public static class Show extends GiftBean.GiftData.Goodslist {
            private int id;
            private int click;

            public int getId() { return id; }
            public int getClick() { return click; }
        }
    }
}
