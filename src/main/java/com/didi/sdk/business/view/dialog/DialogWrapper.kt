package com.didi.sdk.business.view.dialog

/** The app's plain dialog (KfDialog) as the status listeners name it: one they close. */
typealias DialogWrapper = KfDialog

/** The app's plain dialog (KfDialog) with both buttons, as the system interception names it. */
typealias AlertDialog = KfDialog
