/*
 * Binds the items of the wxdc hit grid through the shared goods row.
 */
package com.zalrator.game.gmstore.adapter;

import android.content.Context;

import com.zalrator.game.gmstore.dao.WxdcGridItemBean;

import java.util.List;

/**
 * The items of the wxdc hit grid.
 */
public class SponsorshipWxdcGridApater extends GifAdapter {
    public SponsorshipWxdcGridApater(Context context, List<WxdcGridItemBean.DataBean.Show> showList) {
        // Show extends Goodslist, so each cell shows only the name and count; id and click are not
        // bound here.
        super(context, showList);
    }
}
