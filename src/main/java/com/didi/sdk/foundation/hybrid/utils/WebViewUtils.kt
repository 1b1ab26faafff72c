/*
 * Tears down web views: it pauses page audio and video through injected script, clears focus,
 * detaches the view from its parent, removes its children and destroys it. The fusion variant runs
 * that same teardown and then calls release. Both methods return false only for a null view.
 */
package com.didi.sdk.foundation.hybrid.utils

import android.view.ViewGroup
import android.webkit.WebView

import com.didi.onehybrid.container.FusionWebView

class WebViewUtils {

    companion object {

        @JvmStatic
        fun destroyWebView(view: WebView?): Boolean {
            if (view != null) {
                // Pause any audio and video on the page before tearing the view down
                view.loadUrl(
                    "javascript:(function(){" +
                            "Array.prototype.slice.call(document.getElementsByTagName('audio'))" +
                            ".concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){" +
                            "try{av.pause();}catch(e){console.log(e.stack);}" +
                            "});" +
                            "})();"
                )
                // Focus is cleared and the view is taken out of its parent before destroy(), so
                // the layout no longer holds the view that is being destroyed.
                view.clearFocus()
                (view.parent as? ViewGroup)?.removeView(view)
                view.removeAllViews()
                view.destroy()
                return true
            }
            return false
        }

        @JvmStatic
        fun destroyFusionWebView(view: FusionWebView?): Boolean {
            if (view != null) {
                // The result is not needed here: view is non-null, so destroyWebView returns true.
                destroyWebView(view)
                // release() runs only after the base WebView has been destroyed.
                view.release()
                return true
            }
            return false
        }
    }

}
