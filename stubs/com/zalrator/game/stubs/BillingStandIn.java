// Stand-in for the billing service (not part of this project): answers unpaid.
package com.zalrator.game.stubs;

import com.google.gson.Gson;

/**
 * Stand-in for the billing service, which is not rebuilt here: it prints each order as JSON and
 * answers unpaid. Only a test's own call to answerPaidForTest makes it answer paid.
 */
public final class BillingStandIn {
    private static boolean paid;
    private static String lastOrder;

    public static boolean pay(Object order) {
        lastOrder = new Gson().toJson(order);
        System.out.println("billing stand-in: order " + lastOrder + (paid ? " paid" : " unpaid"));
        return paid;
    }

    /**
     * The last order as JSON, or null.
     */
    public static String lastOrder() {
        return lastOrder;
    }

    /**
     * Sets the answer for a test and forgets the last order.
     */
    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
        lastOrder = null;
    }
}
