/*
 * Receives the zzlb load from Biz; there is no failure callback.
 */
package com.zalrator.game.gmstore.listener;

import com.zalrator.game.gmstore.bean.ZanZuBean;

public interface zzbListener {
    /**
     * Called only when the answer and its data are both present.
     */
    void onSuccessZZLB(ZanZuBean mZZLBContent);
}
