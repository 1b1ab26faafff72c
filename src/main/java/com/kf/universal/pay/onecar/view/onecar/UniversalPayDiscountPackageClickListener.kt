/*
 * On click, opens the goods URL in a web activity restricted to this app's package, then records a
 * goods icon click event with track data built from the view and goods.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Intent
import android.view.View
import com.didichuxing.security.safecollector.PackageUtils
import com.kf.universal.base.track.TrackConstants
import com.kf.universal.base.track.Tracker
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.sdk.method.model.GoodsInfo

internal class UniversalPayDiscountPackageClickListener(
    private val discountPackageView: UniversalPayDiscountPackageView,
    private val goodsInfo: GoodsInfo
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val webIntent = WebActivityIntent()
        webIntent.webUrl = goodsInfo.goodsUrl
        // SINGLE_TOP reuses the web activity if it is already on top instead of stacking another
        // copy.
        webIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        webIntent.setPackage(PackageUtils.getPackageName(discountPackageView.context))
        discountPackageView.context.startActivity(webIntent)
        // Tracking runs only after startActivity returns, so an exception there skips the event.
        Tracker.trackEvent(
            TrackConstants.EventNames.KF_PAY_GOODS_ICON_CK,
            UniversalPayDiscountPackageView.getTrackInfo(discountPackageView, goodsInfo)
        )
    }
}
