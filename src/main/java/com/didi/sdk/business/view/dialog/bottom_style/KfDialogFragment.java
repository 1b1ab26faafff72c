/*
 * A bottom-sheet dialog fragment built on AbsDialogFragment. Its overrides give the base its
 * layout and style, a full-width window at the bottom with the input-method slide animation, and
 * the views it fills: title, message, two buttons and close. onCreateViewImpl binds those views
 * and posts OnCreateViewRunnable. refreshFragment measures the content's scroll view and caps its
 * height at the MaxContentViewHeight value, so longer content scrolls. Buttons are indexed 0 and
 * 1, and the message is never line-limited.
 */
package com.didi.sdk.business.view.dialog.bottom_style;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.business.api.AppInfoService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.dialog.base.AbsDialogFragment;

/**
 * The kit's bottom-style dialog: full width at the bottom of the screen, with the close button,
 * the title, the content (the message and what a subclass adds to {@link #getContentLayout()}),
 * scrolling past half the screen's height, and two buttons.
 */
public class KfDialogFragment extends AbsDialogFragment {
    /**
     * Views of kf_dialog_bottom_layout, bound in onCreateViewImpl and null until then.
     */
    private TextView mTitle;
    private TextView mContent;
    private View mContentScroll;
    private ViewGroup mContentLayout;
    private ViewGroup mButtonContainer;
    private TextView mFirstButton;
    private TextView mSecondButton;
    private View mCloseBtn;

    public KfDialogFragment(DialogServiceProvider.DialogInfo dialogInfo) {
        super(dialogInfo);
    }

    /** Caps the content's height at half the screen's (it scrolls beyond). */
    static void refreshFragment(KfDialogFragment fragment) {
        View scroll = fragment.mContentScroll;
        // Before onCreateViewImpl has run there is no scroll view to size, so the call does
        // nothing.
        if (scroll == null) {
            return;
        }
        int max = MaxContentViewHeight.INSTANCE.invoke();
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Width is at most the screen's and height is UNSPECIFIED, so the measured height is the
        // content's full natural height, not the height the current params allow.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams lp = scroll.getLayoutParams();
        // Only a strictly greater height is capped. With a cap of 1000 px, 1400 px of content gets
        // 1000 and scrolls, while 600 px or exactly 1000 px wraps its content.
        lp.height = scroll.getMeasuredHeight() > max ? max : ViewGroup.LayoutParams.WRAP_CONTENT;
        scroll.setLayoutParams(lp);
    }

    /** The whole message: it scrolls within the capped content (the line limit is the notice's). */
    @Override
    public boolean refreshMsgView(String content, String highlightColor, int contentGravity, int contentMaxLineCount, boolean titleViewShown) {
        // Integer.MAX_VALUE replaces whatever line count the caller asked for.
        return super.refreshMsgView(content, highlightColor, contentGravity, Integer.MAX_VALUE, titleViewShown);
    }

    public ViewGroup getContentLayout() {
        return mContentLayout;
    }

    public ViewGroup getButtonContainer() {
        return mButtonContainer;
    }

    @Override
    public TextView getTitleView() {
        return mTitle;
    }

    @Override
    public TextView getMsgView() {
        return mContent;
    }

    @Override
    public ViewGroup getButtonLayout() {
        return mButtonContainer;
    }

    @Override
    public TextView getButtonByIndex(int index) {
        // Any index other than 0 or 1 gives null.
        return index == 0 ? mFirstButton : index == 1 ? mSecondButton : null;
    }

    @Override
    public void refreshButtonStyle(TextView button, DialogServiceProvider.DialogInfo.DialogButtonInfo buttonInfo) {
        // Highlighted buttons take the app's theme color and others take color_666666.
        // getResources() needs the fragment to be attached.
        button.setTextColor(buttonInfo.is_highlight ? AppInfoService.getInstance().getThemeColor()
                : getResources().getColor(R.color.color_666666));
    }

    @Override
    public ImageView getIconView() {
        // No icon view is bound, so the base always gets null here.
        return null;
    }

    @Override
    public int getWindowHeightLp() {
        return 0;
    }

    @Override
    public int getWindowGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public View getCloseBtn() {
        return mCloseBtn;
    }

    @Override
    public int getStyle() {
        return R.style.KfDialog;
    }

    @Override
    public int getWindowAnimations() {
        return android.R.style.Animation_InputMethod;
    }

    @Override
    public int getWindowWidthLp() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.kf_dialog_bottom_layout;
    }

    @Override
    public void onCreateViewImpl(View contentView) {
        mCloseBtn = contentView.findViewById(R.id.close);
        mTitle = contentView.findViewById(R.id.title);
        mContentScroll = contentView.findViewById(R.id.content_scroll);
        mContentLayout = contentView.findViewById(R.id.content_layout);
        mContent = contentView.findViewById(R.id.content);
        mButtonContainer = contentView.findViewById(R.id.ll_buttons);
        mFirstButton = contentView.findViewById(R.id.first_button);
        mSecondButton = contentView.findViewById(R.id.second_button);
        // View.post runs the runnable on the main thread after this call and the current message
        // finish, and it waits for attachment if the view is not yet attached.
        contentView.post(new OnCreateViewRunnable(this));
    }
}
