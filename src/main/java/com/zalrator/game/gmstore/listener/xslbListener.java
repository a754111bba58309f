/*
 * Callbacks for the xslb load: the whole bean, or a code.
 */
package com.zalrator.game.gmstore.listener;

import com.zalrator.game.gmstore.bean.LimitTimeData;

public interface xslbListener {
    void onSuccessXSLB(LimitTimeData mXSLBContent);

    void onXSLBError(int code);
}
