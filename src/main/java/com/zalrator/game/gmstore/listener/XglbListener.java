/*
 * Callbacks for the xglb load: its data, or a code as text.
 */
package com.zalrator.game.gmstore.listener;

import com.zalrator.game.gmstore.dao.XglbBean;

public interface XglbListener {
    void onSuccessXGLB(XglbBean.DataBean mxglbBean);

    void onError(String code);
}
