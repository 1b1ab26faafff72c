/*
 * Runnable that, when run, sends a request for path dAppUpdate/index through the shared NetClient.
 * The reply goes to the callback it was built with, such as UpdateResponseCallback.
 */
package com.peltelin.driver.other.upgrade;

import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;

/**
 * 请求更新任务
 */
class RequestUpdateTask implements Runnable {
    final UpgradeManager.UpdateChecker checker;
    final NetCallback callback;

    RequestUpdateTask(UpgradeManager.UpdateChecker checkerArg, NetCallback callbackArg) {
        checker = checkerArg;
        callback = callbackArg;
    }

    @Override
    public void run() {
        NetClient.getInstance().send(new NetRequest.Builder()
                .setPath("dAppUpdate/index")
                .build(), callback);
    }
}
