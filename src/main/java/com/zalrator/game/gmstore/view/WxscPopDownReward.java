/*
 * Builds a 300 by 300 dp popup that posts the round's activity id, hit count and click id to
 * wxdcreward as soon as it is constructed. It shows the server's msg when any answer arrives.
 * Closing it dismisses it and then tells the listener.
 */
package com.zalrator.game.gmstore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrator.game.frame.UserConnectManage;
import com.zalrator.game.frame.ZalraTorManager;
import com.zalrator.game.gmstore.bean.GiftBean;
import com.zalrator.game.gmstore.utils.DensityTool;
import com.zalrator.game.interfaces.DkwThreadCallback;
import com.zalrator.game.utils.ResourceIdUtil;

/**
 * Sends a finished hit round to the server and shows its answer.
 */
public class WxscPopDownReward extends PopupWindow {
    public interface WxscPopRewardListener {
        void onSuccessRewardClose();
    }

    public WxscPopDownReward(Context context, int activityId, int hits, int clickId, final WxscPopRewardListener listener) {
        super(LayoutInflater.from(context).inflate(ResourceIdUtil.getLayoutId(context, "gm_store_pop_reward"), null, false),
                DensityTool.dp2px(context, 300), DensityTool.dp2px(context, 300));
        final TextView rewardMsg = getContentView().findViewById(ResourceIdUtil.getViewId(context, "pop_reward_msg"));
        getContentView().findViewById(ResourceIdUtil.getViewId(context, "pop_reward_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Called after dismiss, so the listener sees the popup already closed.
                listener.onSuccessRewardClose();
            }
        });
        // Sent from the constructor, so the request runs whether or not the popup is ever shown.
        UserConnectManage.getInstance().request("wxdcreward", ZalraTorManager.sdkgameinfo, GiftBean.class, new DkwThreadCallback<GiftBean>() {
            @Override
            public void onResult(GiftBean data) {
                // A failed request leaves the layout's own text in place.
                if (data != null) {
                    rewardMsg.setText(data.getMsg());
                }
            }
        }, "activity_id", String.valueOf(activityId), "click_num", String.valueOf(hits), "click_id", String.valueOf(clickId));
    }
}
