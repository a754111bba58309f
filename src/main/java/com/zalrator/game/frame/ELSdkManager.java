package com.zalrator.game.frame;

import com.zalrator.game.model.ELPayInfo;
import com.zalrator.game.stubs.BillingStandIn;

import org.greenrobot.eventbus.EventBus;

/**
 * The SDK's entry for payments: hands an order to billing and tells the store when it is paid.
 */
public class ELSdkManager {
    private static ELSdkManager instance;

    public static synchronized ELSdkManager getInstance() {
        if (instance == null) {
            instance = new ELSdkManager();
        }
        return instance;
    }

    /**
     * Posts "paysuccess" on EventBus's default bus once billing answers paid.
     */
    public void paygift(ELPayInfo payInfo) {
        if (BillingStandIn.pay(payInfo)) {
            EventBus.getDefault().post("paysuccess");
        }
    }
}
