/*
 * Lists xglb activities, one row each, showing the root goods name, an "x" count, the price text
 * and a buy button. A buy tap reports the row's position to the listener, and the listener does
 * the purchase. Rows are recycled, and each bind refills them and resets the button's click
 * handler.
 */
package com.zalrator.game.gmstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrator.game.gmstore.dao.XglbBean;
import com.zalrator.game.utils.ResourceIdUtil;

import java.util.List;

/**
 * One xglb row per activity: its goods, price and a buy button.
 */
public class XglbAdapter extends BaseAdapter {
    private final Context context;
    private final List<XglbBean.DataBean.ActivityListBean> activityList;
    /**
     * Must be non-null, because every buy tap calls it.
     */
    private final XGLBItemPayListener payListener;

    public interface XGLBItemPayListener {
        /**
         * position is an index into the list given to the constructor.
         */
        void onSuccessXGLBItem(int position);
    }

    public XglbAdapter(Context context, List<XglbBean.DataBean.ActivityListBean> activityList, XGLBItemPayListener payListener) {
        this.context = context;
        this.activityList = activityList;
        this.payListener = payListener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return activityList == null ? 0 : activityList.size();
    }

    @Override
    public Object getItem(int position) {
        return activityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceIdUtil.getLayoutId(context, "gm_store_xglb_item"), parent, false);
        }
        XglbBean.DataBean.ActivityListBean activity = activityList.get(position);
        ((TextView) convertView.findViewById(ResourceIdUtil.getViewId(context, "goods_name"))).setText(activity.getRoot_goods_name());
        ((TextView) convertView.findViewById(ResourceIdUtil.getViewId(context, "goods_num"))).setText("x" + activity.getRoot_goods_num());
        ((TextView) convertView.findViewById(ResourceIdUtil.getViewId(context, "goods_price"))).setText(activity.getPrice());
        // A new click handler is set on every bind, so a recycled row reports the position it now
        // shows, not the one it was built for.
        convertView.findViewById(ResourceIdUtil.getViewId(context, "goods_buy")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payListener.onSuccessXGLBItem(position);
            }
        });
        return convertView;
    }
}
