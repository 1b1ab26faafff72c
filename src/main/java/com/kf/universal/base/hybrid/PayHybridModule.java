package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.container.hundredsixteennionfhmit;
import com.didi.onehybrid.hundredsixteenrrwsnklj.hundredsixteenbfkvc;
import com.didi.onehybrid.hundredsixteenrrwsnklj.hundredsixteenwrxjwsnw;
import com.didi.onehybrid.hundredsixteenxagjtcbg_2;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

public class PayHybridModule extends hundredsixteenxagjtcbg_2 {

    public static final String HYBRID_MODULE_NAME = "PayHybridModule";
    private final String TAG = PayHybridModule.class.getSimpleName();
    private String mTicketId;
    /**
     * Kept across calls: cancelSelectedCoupon resets only the coupon id, so a cancel still reports
     * the last select_best_combination.
     */
    private int selectBestCombination = 0;

    public PayHybridModule(hundredsixteennionfhmit hybridContainer) {
        super(hybridContainer);
    }

    @hundredsixteenbfkvc(hundredsixteenxagjtcbg = "selectedCoupon")
    public void selectedCoupon(JSONObject param, hundredsixteenwrxjwsnw callBack) {
        // Missing keys become an empty id and 0 through optString and optInt.
        mTicketId = param.optString("coupon_id");
        selectBestCombination = param.optInt("select_best_combination");
        finishWithResult();
    }

    @hundredsixteenbfkvc(hundredsixteenxagjtcbg = "cancelSelectedCoupon")
    public void cancelSelectedCoupon(JSONObject param, hundredsixteenwrxjwsnw callBack) {
        mTicketId = "";
        finishWithResult();
    }

    @hundredsixteenbfkvc(hundredsixteenxagjtcbg = "selectDeduction")
    public void selectDeduction(JSONObject param, hundredsixteenwrxjwsnw callBack) {
        Intent intent = new Intent();
        // The whole request object is handed back as its JSON text.
        intent.putExtra("param_change_dachejin", param.toString());
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    /**
     * Every result is RESULT_OK, so the caller tells actions apart only by which extra is set.
     */
    @hundredsixteenbfkvc(hundredsixteenxagjtcbg = "refreshPayInfo")
    public void refreshPayInfo(JSONObject param, hundredsixteenwrxjwsnw callBack) {
        LogUtil.fi(TAG, "refreshPayInfo");
        Intent intent = new Intent();
        intent.putExtra("param_refresh_payinfo", true);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    /**
     * Coupon select and cancel both end here; after a cancel the coupon id is empty.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("para_coupons_select",mTicketId);
        intent.putExtra("para_select_best_combination",selectBestCombination);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK,intent);
        mHybridContainer.getActivity().finish();
    }

}
