/*
 * Shared string keys, hosts, integer values and base URLs for the driver code. Every field is
 * implicitly public static final. The literal constants are fixed when the code is compiled, while
 * the UrlApi-built URLs are worked out once, when the interface is first initialized.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.UrlApi;

public interface DriverConstants {
    // 参数键、地址等字符串常量
    String paramCollectInfo = "param_collect_info";
    /**
     * These keys only name extras and parameters, so the string, not the field name, must match
     * between sender and receiver.
     */
    String paramsTts = "params_tts";
    String paramsOrderType = "params_order_type";

    String emptyString = "";
    String msgPay = "msg_pay";
    String servStandardUrl = "serv_standard_url";
    String apiUrl = "api_url";
    String paramsOid = "params_oid";
    String feeDetailUrl = "fee_detail_url";
    String paramsEndChargeResponse = "params_end_charge_response";
    String udacheDevFile = "udache_dev.txt";
    String passportUrl = "passport_url";
    String apiV2OtherUrl = "api_v2_other_url";
    String paramsScene = "params_scene";
    String paramsMsg = "params_msg";
    String paramsPayStatus = "params_pay_status";
    /**
     * The host and the IP are plain literals here, and nothing in this file connects them to
     * pushIp or pushPort.
     */
    String dpushHost = "dpush.driverplatform.example";
    String apiV2Url = "api_v2_url";
    String serverIp = "203.0.113.3";
    String paramsNewOrder = "params_new_order";
    String paramsGoBack = "params_go_back";
    String msgActionAnnounce = "msg_action_announce";
    String paramRunningOrderResult = "param_running_order_result";
    String pullType = "pull_type";
    String actionRunningOrderResult = "action_running_order_result";
    String msgExtraProtobufBytes = "msg_extra_protobuf_bytes";
    String extraPhone = "extra_phone";
    String paramsFromLat = "params_from_lat";
    String pushIp = "push_ip";
    String showDialogCard = "show_dialog_card";
    String paramsFromLng = "params_from_lng";
    String actionGetPayment = "ACTION_GET_PAYMENT";
    String pushToken = "push_token";
    /**
     * This is a full https login URL, while passportQaUrl below is an http URL with an explicit
     * port 80.
     */
    String passportLoginUrl = "https://prepassport.rideservice.example/passport/login/";
    String paramsPayTypeTxt = "params_pay_type_txt";
    String paramsGopickNewOrder = "params_gopick_new_order";
    String passportQaUrl = "http://passport.qatest.mobility.example:80/passport/login/";
    String pushPort = "push_port";
    String paramsPoi = "params_poi";
    String paramsOids = "params_oids";

    // int 常量
    int valueThree = 3;
    /**
     * The numbers are bare values, so use them only where the existing code already compares
     * against them.
     */
    int value258 = 258;
    int value313 = 313;
    int value283 = 283;
    int valueHundred = 100;
    int valueOne = 1;
    int valueZero = 0;
    int valueTen = 10;
    int valueMinusOne = -1;
    int valueLarge = 25443;
    /**
     * This holds the same value as valueOne, so a value comparison cannot tell the two apart.
     */
    int valueOneAlt = 1;
    int value312 = 312;
    int value280 = 280;
    int value276 = 276;
    int value450 = 450;
    int value260 = 260;

    // 使用 UrlApi 构建的 URL
    String driverApiUrl = UrlApi.getInstance().buildUrl("api.driverplatform.example/biz-api/v1/driver/");
    String hermesApiUrl = UrlApi.getInstance().buildUrl("api.driverplatform.example/biz-api/v1/hermes/");
    String apiV1Url = UrlApi.getInstance().buildUrl("api.driverplatform.example/biz-api/v1/");
    String apiV2OtherBaseUrl = UrlApi.getInstance().buildUrl("api.driverplatform.example/biz-api/v2/other/");
    String passportHost = UrlApi.getInstance().buildUrl("epassport.driverplatform.example");
    String payHost = UrlApi.getInstance().buildUrl("pay.driverplatform.example");
    String apiV2DriverUrl = UrlApi.getInstance().buildUrl("api.driverplatform.example/biz-api/v2/driver/");
}
