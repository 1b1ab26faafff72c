/*
 * Receives a drawable loaded by Glide and puts it into a single image view. It then tells the
 * optional callback that the image is ready.
 */
package com.didi.sdk.foundation.map.hotmap

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class AloneMarkerTarget(
    private val imageView: ImageView, // 浮层布局
    private val callback: DrawMarkerAndFence.OnResourceReadyCallBack?
) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        showImage(resource, transition)
    }

    /**
     * Can also be called directly with a drawable that is already available. The callback fires
     * only after the view holds the image.
     */
    fun showImage(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        imageView.setImageDrawable(resource)
        callback?.onSuccess()
    }
}
