/*
 * Adds a new instance of the page class, with the given arguments, over the activity's content
 * view. The class's simple name serves both as the fragment tag and as the back-stack entry.
 */
package com.peltelin.driver.order_serving.serving.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Opens a serving page (a Fragment) over the serving context's content. */
object PageRouter {
    @JvmStatic
    fun openPage(page: Class<out Fragment>, args: Bundle?, context: ServingContext?): Boolean {
        // Any context that is not a FragmentActivity, null included, adds nothing and returns
        // false.
        val activity = context as? FragmentActivity ?: return false
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, page.newInstance().apply { arguments = args }, page.simpleName)
            .addToBackStack(page.simpleName)
            .commit()
        return true
    }
}
