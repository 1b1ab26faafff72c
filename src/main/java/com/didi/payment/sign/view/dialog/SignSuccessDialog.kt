/*
 * When created, the dialog inflates its layout and fills the title and content from data, so both
 * are blank when data is null. It wires the content click to DataClickListener and the OK button
 * to CallbackClickListener, and both listeners get this dialog. The caller sets callback and
 * dataCallback on the dialog before showing it.
 */
package com.didi.payment.sign.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.didi.payment.sign.R
import com.didi.payment.sign.server.bean.SignSucDialogResponse

/** Shown after a sign succeeded: its texts, a link to its page (dataCallback) and OK (callback). */
class SignSuccessDialog(context: Context, val data: SignSucDialogResponse.Data?) : Dialog(context) {
    var callback: (() -> Unit)? = null
    var dataCallback: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set here, because the findViewById calls below look inside it.
        setContentView(R.layout.dialog_sign_success)
        findViewById<TextView>(R.id.sign_success_title).text = data?.title
        findViewById<TextView>(R.id.sign_success_content).apply {
            text = data?.content
            setOnClickListener(DataClickListener(this@SignSuccessDialog))
        }
        findViewById<Button>(R.id.sign_success_ok).setOnClickListener(CallbackClickListener(this))
    }
}
