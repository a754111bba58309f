/*
 * A 300 by 300 dp popup with two buttons. Confirm posts the activity id to wxdcobtain; an answer
 * with data hands its click_num to the listener and closes the popup. Close dismisses it and calls
 * onSuccessClose.
 */
package com.zalrator.game.gmstore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalrator.game.frame.UserConnectManage;
import com.zalrator.game.frame.ZalraTorManager;
import com.zalrator.game.gmstore.dao.WxdcGridItemBean;
import com.zalrator.game.gmstore.utils.DensityTool;
import com.zalrator.game.interfaces.DkwThreadCallback;
import com.zalrator.game.utils.ResourceIdUtil;

/**
 * Offers more hit rounds: its confirm button asks the server for clicks.
 */
public class WxscPopObtainOnclicknub extends PopupWindow {
    public interface WxscPopObtainListener {
        void onSuccessWxscPopObtain(int mCount);

        void onSuccessClose();
    }

    public WxscPopObtainOnclicknub(final Context context, final int activityId, final WxscPopObtainListener listener) {
        super(LayoutInflater.from(context).inflate(ResourceIdUtil.getLayoutId(context, "gm_store_pop_obtain"), null, false),
                DensityTool.dp2px(context, 300), DensityTool.dp2px(context, 300));
        // Each tap sends a new request, so several taps before an answer send several requests.
        getContentView().findViewById(ResourceIdUtil.getViewId(context, "pop_obtain_confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserConnectManage.getInstance().request("wxdcobtain", ZalraTorManager.sdkgameinfo, WxdcGridItemBean.class, new DkwThreadCallback<WxdcGridItemBean>() {
                    @Override
                    public void onResult(WxdcGridItemBean data) {
                        // Only this success path reports a count, and it does not call
                        // onSuccessClose.
                        if (data != null && data.getData() != null) {
                            listener.onSuccessWxscPopObtain(data.getData().getClick_num());
                            dismiss();
                        } else if (data != null) {
                            Toast.makeText(context, data.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, "activity_id", String.valueOf(activityId));
            }
        });
        getContentView().findViewById(ResourceIdUtil.getViewId(context, "pop_obtain_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Called after dismiss, as with the reward popup's close button.
                listener.onSuccessClose();
            }
        });
    }
}
