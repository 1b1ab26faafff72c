/*
 * Loads a marker in two stages: the first drawable becomes the root layout's background, then an
 * optional overlay URL is loaded into the image view. The callback fires once, after the last
 * stage that applies. That is right away when the URL is null or empty, otherwise after the
 * overlay arrives.
 */
package com.didi.sdk.foundation.map.hotmap

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class MixMarkerTarget(
    private val drawer: DrawMarkerAndFence,
    private val rootView: LinearLayout,// 布局主View
    private val url: String?,// 浮层布局url
    private val imageView: ImageView, // 浮层布局
    private val callback: DrawMarkerAndFence.OnResourceReadyCallBack?
) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        applyBackground(resource, transition)
    }

    /**
     * 能运行到这里说明Marker对应的背景图片加载完成，接着开始加载浮层图片
     */
    fun applyBackground(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        rootView.background = resource

        // TextUtils.isEmpty is true for both null and "", so either one hides the overlay view and
        // finishes here.
        if (TextUtils.isEmpty(url)) {
            imageView.visibility = View.GONE
            callback?.onSuccess()
            return
        }

        // The overlay skips Glide's disk cache, so it is never written to or read from disk.
        Glide.with(DrawMarkerAndFence.getContext(drawer))
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(object : SimpleTarget<Drawable>() {

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    imageView.setImageDrawable(resource)
                    imageView.visibility = View.VISIBLE
                    callback?.onSuccess()
                }
            })
    }
}
