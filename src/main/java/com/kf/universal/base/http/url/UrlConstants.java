/*
 * Holds two HTTPS host base URLs and three request paths; the two paths ending in a slash take a
 * further segment appended directly.
 */
package com.kf.universal.base.http.url;

public class UrlConstants {


    public static final String COMMON_HOST = "https://common.pay-service.example";
    public static final String PAY_HOST = "https://pay.pay-service.example";


    public static final String WEB_WALLET_PAY_PATH = "/web_wallet/passenger/pay";
    public static final String CLIENT_PATH = "/gulfstream/pay/v1/client/";
    public static final String DIDIPAY_PATH = "/gulfstream/pay/v1/didipay/";
}
