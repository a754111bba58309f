package com.zalrator.game.gmstore.adapter;

import android.content.Context;

import com.zalrator.game.gmstore.bean.GiftBean;

import java.util.List;

/**
 * The goods that the zzlb root item brings.
 */
public class SponseItemAdapter extends GifAdapter {
    public SponseItemAdapter(Context context, List<GiftBean.GiftData.Goodslist> goodsList) {
        super(context, goodsList);
    }
}
