/*
 * Shows a privacy-consent dialog on top of BaseDialog. initViews finds the views and fills the
 * title and body from format strings built around the app name. bindListeners then gives each
 * clickable view its own listener object holding this dialog, so agree, disagree and the two links
 * can reach callback. bindListeners reads the fields set in initViews, so it has to run after it.
 * Without setCallback, a disagree tap does nothing.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.widget.TextView;

import com.didi.sdk.business.api.AppInfoApi;
import com.peltelin.driver.R;

public class PrivacyDialog extends BaseDialog {

    private TextView titleTv;
    private TextView contentTv;
    private DidiTextView linkHintTv;
    private DidiTextView privacyLinkHintTv;
    private DidiButton agreeBtn;
    private DidiButton disagreeBtn;

    /**
     * Package-private so the listener classes in this package can read it; it stays null until
     * setCallback is called.
     */
    PrivacyCallback callback;

    public PrivacyDialog(Context context) {
        super(context);
    }

    public void setCallback(PrivacyCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void initViews() {
        // The layout from getLayoutId must contain these ids with these view types, or the
        // assignments fail.
        titleTv = findViewById(R.id.titleTv);
        titleTv.setText(
                getContext().getResources().getString(R.string.driver_privacy_agree_title,
                        AppInfoApi.getInstance().getAppName()));

        contentTv = findViewById(R.id.contentTv);
        // The body string takes two arguments: the app name from AppInfoApi, then a fixed name.
        contentTv.setText(
                getContext().getResources().getString(R.string.driver_privacy,
                        AppInfoApi.getInstance().getAppName(),
                        "示例驾驶员应用"
                )
        );
        linkHintTv = findViewById(R.id.link_hint);
        privacyLinkHintTv = findViewById(R.id.privacy_link_hint);

        agreeBtn = findViewById(R.id.btn_agree);
        disagreeBtn = findViewById(R.id.btn_disagree);
    }

    @Override
    protected void bindListeners() {
        linkHintTv.setOnClickListener(new LinkHintClickListener(this));
        privacyLinkHintTv.setOnClickListener(new PrivacyLinkClickListener(this));
        agreeBtn.setOnClickListener(new AgreeClickListener(this));
        disagreeBtn.setOnClickListener(new DisagreeClickListener(this));
    }

    @Override
    int getLayoutId() {
        return R.layout.driver_sdk_privacy_show;
    }
}
