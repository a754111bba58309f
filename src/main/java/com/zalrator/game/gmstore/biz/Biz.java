/*
 * Loads the data of each store tab by posting an action name to UserConnectManage with no extra
 * fields, using ZalraTorManager.sdkgameinfo as the role. Each answer arrives on the main thread
 * and is sorted by one rule: a non-null bean whose data is non-null counts as success. Any other
 * answer goes to the listener's error method with the server's code, or with -1 when the request
 * itself failed. The one exception is the zzlb load.
 */
package com.zalrator.game.gmstore.biz;

import android.content.Context;

import com.zalrator.game.frame.UserConnectManage;
import com.zalrator.game.frame.ZalraTorManager;
import com.zalrator.game.gmstore.bean.LimitTimeData;
import com.zalrator.game.gmstore.bean.ZanZuBean;
import com.zalrator.game.gmstore.dao.WxdcGridItemBean;
import com.zalrator.game.gmstore.dao.XglbBean;
import com.zalrator.game.gmstore.listener.SponsorshipWxscData;
import com.zalrator.game.gmstore.listener.XglbListener;
import com.zalrator.game.gmstore.listener.xslbListener;
import com.zalrator.game.gmstore.listener.zzbListener;
import com.zalrator.game.interfaces.DkwThreadCallback;

/**
 * Loads each tab's data for the logged-in role. An answer with data goes to the success callback,
 * any other to the error callback with its code, or -1 when the request failed.
 */
public class Biz {
    private static Biz instance;

    /**
     * Lazily created singleton; the synchronized getter keeps two threads from each making one.
     */
    public static synchronized Biz getInstance() {
        if (instance == null) {
            instance = new Biz();
        }
        return instance;
    }

    public void getXSLBData(Context context, final xslbListener listener) {
        // sdkgameinfo is read when the call is made, so it must already hold the logged-in role.
        UserConnectManage.getInstance().request("xslb", ZalraTorManager.sdkgameinfo, LimitTimeData.class, new DkwThreadCallback<LimitTimeData>() {
            @Override
            public void onResult(LimitTimeData data) {
                // Both checks are needed: a well-formed answer can still carry null data, and that
                // case reports the server's code instead.
                if (data != null && data.getData() != null) {
                    listener.onSuccessXSLB(data);
                } else {
                    // A null bean means the request or the parse failed, which is reported as -1.
                    listener.onXSLBError(data == null ? -1 : data.getCode());
                }
            }
        });
    }

    public void getZZLBData(Context context, final zzbListener listener) {
        UserConnectManage.getInstance().request("zzlb", ZalraTorManager.sdkgameinfo, ZanZuBean.class, new DkwThreadCallback<ZanZuBean>() {
            @Override
            public void onResult(ZanZuBean data) {
                // The listener hears only of success; a failed request or an answer without data
                // calls nothing.
                if (data != null && data.getData() != null) {
                    listener.onSuccessZZLB(data);
                }
            }
        });
    }

    public void getPurchaseLimitActList(final XglbListener listener) {
        UserConnectManage.getInstance().request("xglb", ZalraTorManager.sdkgameinfo, XglbBean.class, new DkwThreadCallback<XglbBean>() {
            @Override
            public void onResult(XglbBean data) {
                if (data != null && data.getData() != null) {
                    // Unlike xslb, only the inner data is passed on, not the whole bean.
                    listener.onSuccessXGLB(data.getData());
                } else {
                    // The same code, or -1, goes to this listener as a String.
                    listener.onError(String.valueOf(data == null ? -1 : data.getCode()));
                }
            }
        });
    }

    public void getInfinitePayActivity(Context context, final SponsorshipWxscData listener) {
        UserConnectManage.getInstance().request("wxdc", ZalraTorManager.sdkgameinfo, WxdcGridItemBean.class, new DkwThreadCallback<WxdcGridItemBean>() {
            @Override
            public void onResult(WxdcGridItemBean data) {
                if (data != null && data.getData() != null) {
                    // The listener gets the inner data, like xglb.
                    listener.onSuccessWxscData(data.getData());
                } else {
                    listener.onWxscDataError(data == null ? -1 : data.getCode());
                }
            }
        });
    }
}
