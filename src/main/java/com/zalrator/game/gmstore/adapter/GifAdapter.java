/*
 * Binds a list of goods entries to a grid or list. It inflates one item layout, looked up by
 * resource name, and fills in each entry's name and count. The list may hold any subtype of
 * Goodslist, which is how the other adapters reuse it through their constructors.
 */
package com.zalrator.game.gmstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrator.game.gmstore.bean.GiftBean;
import com.zalrator.game.utils.ResourceIdUtil;

import java.util.List;

/**
 * Shows each goods entry's name and count; the store's other goods grids use it too.
 */
public class GifAdapter extends BaseAdapter {
    private final Context context;
    /**
     * May be null; getCount treats null as an empty list.
     */
    private final List<? extends GiftBean.GiftData.Goodslist> goodsList;

    public GifAdapter(Context context, List<? extends GiftBean.GiftData.Goodslist> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        // A null list gives 0, so the view asks for no rows and getItem is never reached.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row; otherwise the old row is refilled.
            convertView = LayoutInflater.from(context).inflate(ResourceIdUtil.getLayoutId(context, "gm_store_goods_item"), parent, false);
        }
        GiftBean.GiftData.Goodslist goods = goodsList.get(position);
        ((TextView) convertView.findViewById(ResourceIdUtil.getViewId(context, "goods_name"))).setText(goods.getGoodsname());
        ((TextView) convertView.findViewById(ResourceIdUtil.getViewId(context, "goods_num"))).setText("x" + goods.getGoodsnum());
        return convertView;
    }
}
