/*
 * Binds the goods of an xslb answer through the shared goods row.
 */
package com.zalrator.game.gmstore.adapter;

import android.content.Context;

import com.zalrator.game.gmstore.bean.LimitTimeData;

/**
 * The goods of the xslb gift.
 */
public class LimitTimePortraAdapter extends GifAdapter {
    public LimitTimePortraAdapter(Context context, LimitTimeData limitTimeData) {
        // limitTimeData and its getData() must both be non-null or this throws; a null goods list
        // shows no rows.
        super(context, limitTimeData.getData().getGoodslist());
    }
}
