/*
 * Runs a dialog through the fragment lifecycle, while subclasses supply the layout, views, style
 * and window size. onCreate applies the no-title style. onCreateView inflates getLayoutId and lets
 * onCreateViewImpl look up the views, which the getters must return from then on. onViewCreated
 * fills the title, message, buttons and close button from dialogInfo, and may start the
 * auto-dismiss timer. onStart then sizes and places the window. dismissTimer and dismissAction are
 * the state shared between showing and closing: onDismiss cancels the timer and runs the action
 * once.
 */
package com.didi.sdk.business.view.dialog.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.business.api.RouterService;
import com.didi.sdk.tools.utils.LocalCountDownTimer;
import com.didi.sdk.tools.utils.StringUtil;

import java.util.List;

/**
 * A dialog of the kit: shows its DialogInfo in the views its subclass's layout has (title,
 * message, up to as many buttons as getButtonByIndex gives, the close button) and closes itself
 * after the info's show duration (DismissCountDownTimer). A button press runs ButtonClickListener,
 * the close button DismissOnClickListener.
 */
public abstract class AbsDialogFragment extends DialogFragment {
    /**
     * The cap passed to setMaxLines for the message.
     */
    private static final int CONTENT_MAX_LINES = 8;

    /**
     * Fixed at construction; every view is filled from it, and the countdown reads its first
     * button's text.
     */
    protected final DialogInfo dialogInfo;
    private DialogServiceProvider.ButtonClickCallback buttonClickCallback;
    private CloseListener closeListener;
    /**
     * Non-null only while an auto-dismiss countdown may still run; both finishing and dismissing
     * set it back to null.
     */
    private LocalCountDownTimer dismissTimer;
    /**
     * A one-shot action: onDismiss clears it before running it, and while it is set, back does not
     * notify the close listener.
     */
    private Runnable dismissAction;

    public AbsDialogFragment(DialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    /** Hears the close button. */
    public interface CloseListener {
        void onClose();
    }

    public abstract TextView getTitleView();

    public abstract TextView getMsgView();

    public abstract ViewGroup getButtonLayout();

    /** The layout's button at index; null past the last. */
    public abstract TextView getButtonByIndex(int index);

    public abstract void refreshButtonStyle(TextView button, DialogButtonInfo buttonInfo);

    /** The layout's icon view, if it has one. */
    public abstract ImageView getIconView();

    public abstract int getWindowHeightLp();

    public abstract int getWindowGravity();

    public abstract View getCloseBtn();

    public abstract int getStyle();

    public abstract int getWindowAnimations();

    public abstract int getWindowWidthLp();

    public abstract int getLayoutId();

    /** Looks up the layout's views. */
    public abstract void onCreateViewImpl(View contentView);

    public void setButtonClickCallback(DialogServiceProvider.ButtonClickCallback callback) {
        buttonClickCallback = callback;
    }

    public CloseListener getCloseListener() {
        return closeListener;
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public LocalCountDownTimer getDismissTimer() {
        return dismissTimer;
    }

    public void setDismissTimer(LocalCountDownTimer timer) {
        // Whatever timer is stored here is the one onDismiss cancels.
        dismissTimer = timer;
    }

    /** What runs when the dialog is dismissed (a button's handling that waited for its scheme). */
    public void setDismissAction(Runnable action) {
        dismissAction = action;
    }

    /** True when the subclass handled the close button itself (then the close listener is not told). */
    public boolean onCloseClicked(View view) {
        return false;
    }

    /** Each second of the auto-dismiss: the first button shows the seconds left. */
    public void onCountDownTick(int left, int elapsed) {
        TextView first = getButtonByIndex(0);
        // Skips the update when the layout has no first button or the info has none. For example,
        // a button "OK" with 3 seconds left reads "OK (3s)".
        if (first != null && !dialogInfo.buttons.isEmpty()) {
            first.setText(dialogInfo.buttons.get(0).text + " (" + left + "s)");
        }
    }

    public void onCountDownFinish(long showDurationInSecond) {
        // Cleared first, so the onDismiss this triggers does not cancel a timer that has already
        // finished.
        dismissTimer = null;
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate;
        // the subclass's theme applies without a title.
        setStyle(STYLE_NO_TITLE, getStyle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the DialogFragment places the view in its dialog.
        View view = inflater.inflate(getLayoutId(), container, false);
        onCreateViewImpl(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the title's result is passed to refreshMsgView, and both results are
        // passed to refreshButtonViews, where overriding subclasses receive them.
        boolean titleShown = showText(getTitleView(), dialogInfo.title);
        boolean msgShown = refreshMsgView(dialogInfo.message, dialogInfo.highlightColor, Gravity.CENTER, CONTENT_MAX_LINES, titleShown);
        refreshButtonViews(dialogInfo.buttons, titleShown, msgShown);
        View close = getCloseBtn();
        if (close != null) {
            // The close button is wired even when hidden; only its visibility follows showClose.
            close.setVisibility(dialogInfo.showClose ? View.VISIBLE : View.GONE);
            close.setOnClickListener(new DismissOnClickListener(this, true));
        }
        // Zero or a negative duration means no auto-dismiss.
        if (dialogInfo.showDuration > 0) {
            // The long literal keeps the product in long arithmetic. For example, showDuration 3
            // gives 3000 ms and a span of 3999 ms.
            long millis = dialogInfo.showDuration * 1000L;
            // A second more, less a millisecond: the timer truncates to whole seconds and finishes
            // under one second left, so the first tick shows the whole duration and the last closes at its end.
            dismissTimer = new DismissCountDownTimer(millis, millis + 999, 1000, this);
            dismissTimer.start();
        }
        // Called last, so the subclass sees filled views and a running timer.
        onViewCreatedImpl(view, savedInstanceState);
    }

    /** Runs after the views are filled in. */
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
    }

    /** Shows the message (its {@code {parts}} in highlightColor, if given); false when there is none. */
    public boolean refreshMsgView(String content, String highlightColor, int contentGravity, int contentMaxLineCount, boolean titleViewShown) {
        TextView msg = getMsgView();
        // Without a view, or with empty content, the message is hidden (when the view exists) and
        // false is returned.
        if (msg == null || TextUtils.isEmpty(content)) {
            if (msg != null) {
                msg.setVisibility(View.GONE);
            }
            return false;
        }
        // With an empty highlightColor, the content is shown as it stands, with no markup applied.
        msg.setText(TextUtils.isEmpty(highlightColor) ? content : StringUtil.htmlExt(content, highlightColor));
        msg.setGravity(contentGravity);
        msg.setMaxLines(contentMaxLineCount);
        msg.setVisibility(View.VISIBLE);
        return true;
    }

    /** Fills the layout's buttons in order; the ones left over are hidden. */
    public void refreshButtonViews(List<DialogButtonInfo> buttons, boolean titleViewShown, boolean msgViewShown) {
        // Runs until the subclass reports no button at an index, so the layout decides how many
        // buttons there are. For example, three button views with two infos show two and hide the
        // third, and infos beyond the last view are ignored.
        for (int i = 0; getButtonByIndex(i) != null; i++) {
            TextView button = getButtonByIndex(i);
            if (i < buttons.size()) {
                DialogButtonInfo info = buttons.get(i);
                button.setText(info.text);
                refreshButtonStyle(button, info);
                // A new listener for each bind captures this button and its info.
                button.setOnClickListener(new ButtonClickListener(button, info, this));
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
        ViewGroup layout = getButtonLayout();
        if (layout != null) {
            // The whole button row is hidden only when there are no infos at all.
            layout.setVisibility(buttons.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // A 0 from the subclass means WRAP_CONTENT; MATCH_PARENT (-1) and pixel sizes pass
            // through unchanged.
            lp.width = getWindowWidthLp() == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : getWindowWidthLp();
            lp.height = getWindowHeightLp() == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : getWindowHeightLp();
            lp.gravity = getWindowGravity();
            lp.windowAnimations = getWindowAnimations();
            window.setAttributes(lp);
        }
    }

    /** Back closes the dialog as the close button does, unless a pressed button waits for the dismissal. */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Closing by back also reaches onDismiss, which runs any pending action; here only the
        // close listener is decided.
        if (dismissAction == null && closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops an auto-dismiss that is still counting, for example after a button or back closed
        // the dialog early.
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
        }
        // Read and cleared before running, so the action runs only once, even if it leads to
        // another dismissal.
        Runnable action = dismissAction;
        dismissAction = null;
        if (action != null) {
            action.run();
        }
    }

    private static boolean showText(TextView view, String text) {
        // A layout without this view counts as not shown.
        if (view == null) {
            return false;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // Reports shown only for non-empty text, matching the visibility just set.
        return !TextUtils.isEmpty(text);
    }

    /** Opens the button's URL through the app's router; true when a page opened. */
    public static boolean execScheme(FragmentActivity activity, DialogButtonInfo info) {
        // Returns the router's answer unchanged.
        return RouterService.getInstance().openUrl(activity, info.url);
    }

    /** Closes the dialog and tells its callback which button was pressed. */
    public static void handleButtonClick(AbsDialogFragment dialog, TextView button, DialogButtonInfo info) {
        // Dismissed before the callback runs. Allowing state loss lets a press that comes after
        // the activity saved its state still close the dialog.
        dialog.dismissAllowingStateLoss();
        if (dialog.buttonClickCallback != null) {
            // The callback gets the button's type, scheme_type and text, but not the button view.
            dialog.buttonClickCallback.onClick(info.type, info.scheme_type, info.text);
        }
    }
}
