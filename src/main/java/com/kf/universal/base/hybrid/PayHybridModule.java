/*
 * Gives the web page in a hybrid container four JavaScript-callable handlers that end the hosting
 * activity with RESULT_OK and an Intent result. Coupon selection and cancellation both go through
 * finishWithResult, which sends the two stored fields. Deduction and refresh each build their own
 * Intent instead. No handler calls its callBack.
 */
package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.container.HybridContainer;
import com.didi.onehybrid.jsbridge.JsInterface;
import com.didi.onehybrid.jsbridge.CallbackFunction;
import com.didi.onehybrid.BaseHybridModule;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

public class PayHybridModule extends BaseHybridModule {

    public static final String HYBRID_MODULE_NAME = "PayHybridModule";
    private final String TAG = PayHybridModule.class.getSimpleName();
    private String mTicketId;
    private int selectBestCombination = 0;

    public PayHybridModule(HybridContainer hybridContainer) {
        super(hybridContainer);
    }

    @JsInterface("selectedCoupon")
    public void selectedCoupon(JSONObject param, CallbackFunction callBack) {
        // optString yields an empty string when coupon_id is absent.
        mTicketId = param.optString("coupon_id");
        // optInt yields 0 when the key is absent or not numeric.
        selectBestCombination = param.optInt("select_best_combination");
        finishWithResult();
    }

    @JsInterface("cancelSelectedCoupon")
    public void cancelSelectedCoupon(JSONObject param, CallbackFunction callBack) {
        mTicketId = "";
        // selectBestCombination is not reset, so an earlier selectedCoupon value on this instance
        // is sent again.
        finishWithResult();
    }

    @JsInterface("selectDeduction")
    public void selectDeduction(JSONObject param, CallbackFunction callBack) {
        Intent intent = new Intent();
        // The whole JSON object goes as a string, so the receiver must parse it.
        intent.putExtra("param_change_dachejin", param.toString());
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    @JsInterface("refreshPayInfo")
    public void refreshPayInfo(JSONObject param, CallbackFunction callBack) {
        LogUtil.fi(TAG, "refreshPayInfo");
        Intent intent = new Intent();
        intent.putExtra("param_refresh_payinfo", true);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("para_coupons_select",mTicketId);
        intent.putExtra("para_select_best_combination",selectBestCombination);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK,intent);
        mHybridContainer.getActivity().finish();
    }

}
