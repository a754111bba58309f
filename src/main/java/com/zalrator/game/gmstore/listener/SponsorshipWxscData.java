/*
 * Receives the result of the wxdc load from Biz: one call for each answer, on the main thread.
 */
package com.zalrator.game.gmstore.listener;

import com.zalrator.game.gmstore.dao.WxdcGridItemBean;

public interface SponsorshipWxscData {
    /**
     * Gets only the inner data, which is never null here.
     */
    void onSuccessWxscDate(WxdcGridItemBean.DataBean mWxdcBeanContent);

    /**
     * -1 when the request failed, otherwise the server's code.
     */
    void onSuccessWxscDateError(int code);
}
