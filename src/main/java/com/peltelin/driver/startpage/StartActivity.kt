/*
 * Stores consent as a flag in private SharedPreferences and reads it on every launch. Only once
 * the flag is true does the activity hide the app-name view, put the home fragment in place and
 * start push. The privacy dialog answers through the PrivacyCallback methods: agreeing saves the
 * flag and continues, while disagreeing closes the activity.
 */
package com.peltelin.driver.startpage

import android.content.Context
import android.os.Bundle
import android.view.View
import com.didi.sdk.business.api.RouterService
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.peltelin.driver.R
import com.peltelin.driver.base.RawActivity
import com.peltelin.driver.home.component.mainview.HomeFragment
import com.peltelin.driver.ui.PrivacyCallback
import com.peltelin.driver.ui.PrivacyDialog

/**
 * The launcher: shows the app's start page, asks for consent once, then the home screen and the
 * push channel.
 */
class StartActivity : RawActivity(), PrivacyCallback {
    private var privacyDialog: PrivacyDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        if (isPrivacyAgreed(this)) {
            goOn()
        } else {
            privacyDialog = PrivacyDialog(this).apply {
                setCallback(this@StartActivity)
                // Not cancelable, so back and outside taps do nothing and the driver must agree or
                // disagree.
                setCancelable(false)
                show()
            }
        }
    }

    override fun onAgree() {
        // The flag is saved before continuing, so later launches go straight on without the
        // dialog.
        prefs(this).edit().putBoolean(KEY_PRIVACY_AGREED, true).apply()
        dismissPrivacy()
        goOn()
    }

    override fun onDisagree() {
        dismissPrivacy()
        // Nothing is stored on disagreeing, so the dialog appears again at the next launch.
        finish()
    }

    override fun onLinkClick() {
        RouterService.getInstance().openUrl(this, getString(R.string.driver_privacy_user_agreement_url))
    }

    override fun onPrivacyLinkClick() {
        RouterService.getInstance().openUrl(this, getString(R.string.driver_privacy_policy_url))
    }

    private fun dismissPrivacy() {
        privacyDialog?.dismiss()
        privacyDialog = null
    }

    /** The app's next step once consent is given: the home screen, and the push channel starts. */
    private fun goOn() {
        findViewById<View>(R.id.start_app_name).visibility = View.GONE
        // After recreation the fragment manager restores the fragment on its own, so HomeFragment
        // is added only when the container is empty. commitNow puts it in place at once.
        if (supportFragmentManager.findFragmentById(R.id.start_root) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.start_root, HomeFragment()).commitNow()
        }
        DiPushCenter.start(this)
    }

    companion object {
        private const val PREFS = "driver_consent"
        private const val KEY_PRIVACY_AGREED = "privacy_agreed"

        private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        @JvmStatic
        fun isPrivacyAgreed(context: Context): Boolean = prefs(context).getBoolean(KEY_PRIVACY_AGREED, false)
    }
}
