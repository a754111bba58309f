/*
 * Gson model of the xglb answer. Biz passes only the DataBean to XglbListener when it is present,
 * and reports code when it is missing. activity_list feeds XglbAdapter.
 */
package com.zalrator.game.gmstore.dao;

import java.util.List;

/**
 * Answer of the xglb (purchase-limit) request: rows that are each bought on their own.
 */
public class XglbBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String name;
        private String intro;
        private int is_receive;
        /**
         * XglbAdapter shows these rows in list order, and a buy tap reports an index into this
         * list.
         */
        private List<ActivityListBean> activity_list;

        public String getName() { return name; }
        public String getIntro() { return intro; }
        public int getIs_receive() { return is_receive; }
        public List<ActivityListBean> getActivity_list() { return activity_list; }

        public static class ActivityListBean {
            private int activity_id;
            private int root_goods_id;
            private String root_goods_name;
            private int root_goods_num;
            private String root_goods_desc;
            /**
             * A string that XglbAdapter shows unchanged.
             */
            private String price;

            public int getActivity_id() { return activity_id; }
            public int getRoot_goods_id() { return root_goods_id; }
            public String getRoot_goods_name() { return root_goods_name; }
            public int getRoot_goods_num() { return root_goods_num; }
            public String getRoot_goods_desc() { return root_goods_desc; }
            public String getPrice() { return price; }
        }
    }
}
