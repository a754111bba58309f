/*
 * Holds shared SDK request settings: fixed platform and version strings, plus product code and key
 * that stay non-final, so any code can reassign them.
 */
package com.zalrator.game.sdkrequest;

public class QuickConstants {

    /**
     * SDK平台
     */
    public static final String sdk_platform = "1";
    /**
     * SDK版本号
     */
    public static final String sdk_version = "2.3.6";

    /**
     * 渠道APPID
     */
    public static String productCode = "YOUR_PRODUCT_CODE";
    /**
     * 渠道APPKEY
     */
    public static String productKey = "YOUR_PRODUCT_KEY";
}
