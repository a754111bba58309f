/*
 * Binds the goods of a zzlb claim answer through the shared goods row.
 */
package com.zalrator.game.gmstore.adapter;

import android.content.Context;

import com.zalrator.game.gmstore.bean.SponseGiftBean;

import java.util.List;

/**
 * The goods of a zzlb claim.
 */
public class SponseGifAdapter extends GifAdapter {
    public SponseGifAdapter(Context context, List<SponseGiftBean.SponseGiftData.Goodslist> goodsList) {
        // This fits because SponseGiftData.Goodslist extends GiftBean's Goodslist; a null list
        // shows nothing.
        super(context, goodsList);
    }
}
