/*
 * Declares what a scanning overlay must offer: reporting whether it is scanning, switching torch,
 * hint and loading, showing messages, status and results, posting actions and attaching a view.
 */
package com.didichuxing.security.ocr.doorgod;

import android.view.View;

public interface ScanResultLayer {

    boolean isScanning();

    void setOnCompleteAction(Runnable action);

    void setHintVisible(boolean visible);

    void setTorch(boolean onOff);

    void post(Runnable action);

    void setHint(String hint);

    void showMessage(String message);

    void setLoading(boolean loading);

    View attachView(View view);

    void showStatusText(CharSequence text);

    void showResultText(String text);
}
