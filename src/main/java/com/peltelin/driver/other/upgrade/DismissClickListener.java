/*
 * Click listener that closes the given UpdateDialogManager's dialog by calling its dismiss on
 * every click.
 */
package com.peltelin.driver.other.upgrade;

import android.view.View;

/**
 * 点击后关闭对话框
 */
class DismissClickListener implements View.OnClickListener {
    final UpdateDialogManager manager;

    DismissClickListener(UpdateDialogManager managerArg) {
        manager = managerArg;
    }

    @Override
    public void onClick(View v) {
        manager.dismiss();
    }
}
