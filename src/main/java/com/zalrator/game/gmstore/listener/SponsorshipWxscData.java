/*
 * Callbacks for the wxdc load: its data, or an error code.
 */
package com.zalrator.game.gmstore.listener;

import com.zalrator.game.gmstore.dao.WxdcGridItemBean;

public interface SponsorshipWxscData {
    void onSuccessWxscData(WxdcGridItemBean.DataBean mWxdcBeanContent);

    void onWxscDataError(int code);
}
