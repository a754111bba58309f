/*
 * Receives the result of the xglb load from Biz on the main thread.
 */
package com.zalrator.game.gmstore.listener;

import com.zalrator.game.gmstore.dao.XglbBean;

public interface XglbListener {
    void onSuccess_xglb(XglbBean.DataBean mxglbBean);

    /**
     * The code comes as text, "-1" for a failed request.
     */
    void onError(String code);
}
