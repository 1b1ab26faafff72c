/*
 * Collects the string constants used for analytics: EventNames holds event identifiers and
 * ParamKeys holds keys for the parameter maps that Tracker.trackEvent sends with them. The values
 * are the exact strings recorded, so renaming a constant is harmless but changing a value changes
 * what gets recorded.
 */
package com.kf.universal.base.track;

public class TrackConstants {

    /**
     * Most values start with kf_ or fin_pay_ and end in _sw or _ck; constant names are all upper
     * case but values keep mixed case, so derive nothing from the name.
     */
    public static class EventNames {
        public static final String KF_PAY_PAYIT_CK = "kf_pay_payIt_ck";
        /**
         * Case differs from the matching _ck event: this value is kf_pay_feeWarning_sw while
         * KF_PAY_FEEWARNING_CK is kf_pay_feewarning_ck, so copy each string as written.
         */
        public static final String KF_PAY_FEEWARNING_SW = "kf_pay_feeWarning_sw";
        public static final String KF_PAY_PAYIT_SUCCESS_SW = "kf_pay_payIt_success_sw";
        /**
         * The fin_pay_ events share the prefix fin_pay_xzyf_cashier_, followed by the element and
         * then _sw or _ck.
         */
        public static final String FIN_PAY_XZYF_CASHIER_SW = "fin_pay_xzyf_cashier_sw";
        public static final String FIN_PAY_XZYF_CASHIER_CONTRACT_CK = "fin_pay_xzyf_cashier_contract_ck";
        public static final String KF_PAY_FEEWARNING_CK = "kf_pay_feewarning_ck";
        public static final String KF_BUBBLE_PREPAY_MONTHPAY_SW = "kf_bubble_prePay_monthPay_sw";
        public static final String KF_BUBBLE_PREPAY_SW = "kf_bubble_prePay_sw";
        public static final String KF_END_PRICE_QUESTIONS_CK = "kf_end_price_questions_ck";
        public static final String KF_PAY_PAGE_BILL_REFUND_CK = "kf_pay_page_bill_refund_ck";
        public static final String FIN_PAY_XZYF_CASHIER_CONTRACT_SW = "fin_pay_xzyf_cashier_contract_sw";
        public static final String KF_END_PRICE_EXPLAIN_CK = "kf_end_price_explain_ck";
        public static final String KF_PAY_GOODS_ICON_CK = "kf_pay_goods_icon_ck";
        public static final String KF_BUBBLE_PREPAY_OK_CK = "kf_bubble_prePay_ok_ck";
        public static final String KF_BUBBLE_PREPAY_ITEM_CK = "kf_bubble_prePay_item_ck";
        public static final String KF_PAY_BILL_SW = "kf_pay_bill_sw";
        public static final String KF_PAY_ECONOMIC_CARD_SW = "kf_pay_economic_card_sw";
        public static final String KF_PAY_ECONOMIC_CARD_BUTTON_CK = "kf_pay_economic_card_button_ck";
        public static final String KF_PAY_PAYWAY_CK = "kf_pay_payWay_ck";
        public static final String KF_PAY_GOODS_TAG_SW = "kf_pay_goods_tag_sw";
        public static final String KF_BUBBLE_PAYWAY_ITEM_CK = "kf_bubble_payWay_item_ck";
        public static final String KF_PAY_PAGE_BILL_CK = "kf_pay_page_bill_ck";
        public static final String KF_BUBBLE_PREPAY_AGREE_CK = "kf_bubble_prePay_agree_ck";
        public static final String FIN_PAY_XZYF_CASHIER_POLICY_SELECTBOX_CK = "fin_pay_xzyf_cashier_policy_selectbox_ck";
        public static final String KF_END_PRICE_QUESTIONS_SW = "kf_end_price_questions_sw";
        public static final String KF_BUBBLE_PAYWAY_OK_CK = "kf_bubble_payWay_ok_ck";
        public static final String KF_BUBBLE_PAYWAY_SW = "kf_bubble_payWay_sw";
        /**
         * Unlike its neighbours, this value carries no _sw or _ck suffix.
         */
        public static final String KF_PAY_DEFAULT_CHANNEL = "kf_pay_default_channel"; // 默认支付渠道
        public static final String KF_END_PRICE_EXPLAIN_SW = "kf_end_price_explain_sw";
    }

    /**
     * Tracker.trackEvent fills BUSINESS_ID, ORDER_ID, ORDER_STATUS, CARLEVEL and SOURCE itself
     * whenever order params are available, replacing any values a caller put under those keys; the
     * other keys must be supplied by the caller.
     */
    public static class ParamKeys {
        public static final String PAY_MODEL = "pay_model";
        public static final String SCENE = "scene";
        public static final String SKU_TYPE = "sku_type";
        public static final String DETAIL_ID = "detail_id";
        public static final String TYPE = "type";
        public static final String FEE_TIP_TYPE = "fee_tip_type";
        public static final String BUSINESS_ID = "business_id";
        public static final String REALNAME_STATUS = "realname_status";
        public static final String REALNAME_NAME = "realname_name";
        public static final String SKU_ID = "sku_id";
        public static final String CARLEVEL = "carlevel";
        public static final String ORDER_ID = "order_id";
        public static final String STATUS = "status";
        public static final String CASH_SHOW_STATUS = "cash_show_status";
        public static final String BILL_STATUS = "bill_status";
        public static final String DEFAULT_CHECKBOX = "default_checkbox";
        public static final String TITLE = "title";
        public static final String PAY_CHANNEL = "pay_channel";
        public static final String AUTHORIZATION_STATUS = "authorization_status";
        public static final String ORDER_STATUS = "order_status";
        public static final String SOURCE = "source";
        public static final String PAGE = "page";
        public static final String PAY_TYPE = "pay_type";
        public static final String CONTRACT_NAME = "contract_name";

    }
}
