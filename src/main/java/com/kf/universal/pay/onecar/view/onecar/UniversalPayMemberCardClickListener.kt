package com.kf.universal.pay.onecar.view.onecar

import android.content.Intent
import android.view.View
import com.didichuxing.security.safecollector.PackageUtils
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.sdk.method.model.GoodsInfo

internal class UniversalPayMemberCardClickListener(
    private val memberCardView: UniversalPayMemberCardView,
    private val goodsInfo: GoodsInfo
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val webIntent = WebActivityIntent()
        webIntent.webUrl = goodsInfo.goodsUrl
        // If the web page is already on top, it gets the new intent instead of a second copy.
        webIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // setPackage limits resolution to the package PackageUtils.getPackageName
        // returns for this context, so no other app receives the intent.
        webIntent.setPackage(PackageUtils.getPackageName(memberCardView.context))
        memberCardView.context.startActivity(webIntent)
    }
}
