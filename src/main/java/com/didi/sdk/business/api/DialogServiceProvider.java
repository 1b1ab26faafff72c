/*
 * A singleton dialog kit. The factory overload of showDialog has the DialogFactory build the
 * fragment, then the other overload attaches the ButtonClickCallback and shows the fragment on the
 * activity's support fragment manager. DialogInfo and DialogButtonInfo are filled either through
 * their Builders or by Gson from driver API JSON, so their fields carry SerializedName keys or
 * snake_case names. InterceptCallbackAdapter joins the two callback styles by turning a button
 * press into accept or refuse.
 */
package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.dialog.base.AbsDialogFragment;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's dialog kit: a {@link DialogInfo} (title, message, buttons) is shown as the dialog
 * fragment a {@link DialogFactory} makes of it (KfDialogFactory: bottom style, KfNoticeDialogFactory:
 * centre notice), and each button press reaches the dialog's {@link ButtonClickCallback}.
 */
public final class DialogServiceProvider {
    private static final DialogServiceProvider INSTANCE = new DialogServiceProvider();

    private DialogServiceProvider() {
    }

    public static DialogServiceProvider getInstance() {
        return INSTANCE;
    }

    /** Shows the dialog the factory makes of info on the activity; returns the dialog. */
    public AbsDialogFragment showDialog(FragmentActivity activity, DialogInfo info, DialogFactory factory, ButtonClickCallback callback) {
        // The factory builds the dialog before the callback is set, so a factory never needs to
        // know about the callback.
        return showDialog(activity, factory.create(info), callback);
    }

    /** Shows the dialog on the activity; its button presses go to callback. */
    public AbsDialogFragment showDialog(FragmentActivity activity, AbsDialogFragment dialog, ButtonClickCallback callback) {
        // The callback is attached before show, so no press can reach a dialog that has none; the
        // dialog is returned so the caller can dismiss it later.
        dialog.setButtonClickCallback(callback);
        // Every dialog uses this same tag, so findFragmentByTag("kf_dialog") finds only one of
        // several open dialogs.
        dialog.show(activity.getSupportFragmentManager(), "kf_dialog");
        return dialog;
    }

    /** Told which button of a dialog was tapped (1 = confirm). */
    public interface OnClickListener {
        void onClick(int buttonType, int extraCode, String extraText);
    }

    /** What a dialog shows; the driver API sends it in this shape (JSON) too. */
    public static class DialogInfo {
        public String title;
        /**
         * Gson maps the JSON key msg to this field, while Java code uses the name message.
         */
        @SerializedName("msg")
        public String message;
        /** The colour of the message's {@code {parts}} (e.g. "#FF7F41"); none: plain text. */
        @SerializedName("highlight_color")
        public String highlightColor;
        /**
         * The list starts empty so addButton can append at once. Gson builds DialogInfo through
         * its no-arg constructor, so JSON without a buttons key keeps the list empty.
         */
        public List<DialogButtonInfo> buttons = new ArrayList<>();
        /** Seconds until the dialog closes itself; 0 keeps it up. */
        @SerializedName("show_duration")
        public int showDuration;
        /** Whether the close button shows. */
        @SerializedName("show_close")
        public boolean showClose;

        /**
         * Every setter writes into a single DialogInfo, and build returns that same object. A
         * second build therefore gives the same instance, and setter calls after build change an
         * info that is already built.
         */
        public static class Builder {
            private final DialogInfo info = new DialogInfo();

            public Builder setTitle(String title) {
                info.title = title;
                return this;
            }

            public Builder setMessage(String message) {
                info.message = message;
                return this;
            }

            public Builder addButton(DialogButtonInfo button) {
                info.buttons.add(button);
                return this;
            }

            public DialogInfo build() {
                return info;
            }
        }

        /** One button: its type goes to the dialog's callback (1 confirms, 2 cancels). */
        public static class DialogButtonInfo {
            public int type;
            public String text;
            /**
             * Without SerializedName, the JSON key is the field name itself; the same goes for
             * type, text, scheme_type and url.
             */
            public boolean is_highlight;
            /** 0: no scheme; otherwise the button opens {@link #url} first. */
            public int scheme_type;
            /**
             * The empty string remains when the JSON has no url key.
             */
            public String url = "";
            /** The tracking event a press sends; none: nothing is tracked. */
            @SerializedName("click_event")
            public ClickEvent clickEvent;
            /** 1: a press sends {@link #noticeParam} to the driver API (NoticeService). */
            @SerializedName("need_notice")
            public int needNotice;
            @SerializedName("notice_param")
            public String noticeParam;

            /**
             * Only needNotice exactly 1 counts; 0, which is also the value when the key is absent,
             * 2 or -1 all give false.
             */
            public boolean shouldNotice() {
                return needNotice == 1;
            }

            public static class ClickEvent {
                public String id;
                /**
                 * Gson reads JSON numbers into Object values as Double, so {"n": 3} becomes 3.0
                 * here.
                 */
                public Map<String, Object> params;
            }

            /**
             * Works like DialogInfo.Builder: one instance, returned by every build.
             */
            public static class Builder {
                private final DialogButtonInfo button = new DialogButtonInfo();

                public Builder setType(int type) {
                    button.type = type;
                    return this;
                }

                public Builder setText(String text) {
                    button.text = text;
                    return this;
                }

                public Builder setHighlight(boolean highlight) {
                    button.is_highlight = highlight;
                    return this;
                }

                public DialogButtonInfo build() {
                    return button;
                }
            }
        }
    }

    /** Makes the dialog that shows a DialogInfo. */
    public interface DialogFactory {
        AbsDialogFragment create(DialogInfo dialogInfo);
    }

    /** Hears a dialog's button press: the button's type, scheme type and text. */
    public interface ButtonClickCallback {
        void onClick(int buttonType, int schemeType, String data);
    }

    /** Hears whether the driver accepted or refused what a dialog asked. */
    public interface DialogProvider {
        /**
         * Both methods carry the dialog's order id, the response and a key;
         * InterceptCallbackAdapter always passes null for the first two.
         */
        void onAccess(String dialogOrderId, Object response, String key);

        void onRefuse(String dialogOrderId, Object response, String key);
    }

    /** Hears a two-button dialog's answer: confirm (button type 1) or cancel (any other). */
    public interface DialogListener<T> {
        void onCancel(String action, T model, String from);

        void onConfirm(String action, T model, String from);
    }

    /** Hears the driver's answer to an interception's dialog. */
    public interface InterceptCallback extends DialogProvider {
    }

    /**
     * An InterceptCallback that does nothing until overridden; as a dialog's button callback,
     * button type 1 accepts and any other button refuses. T names the response the request
     * carried (passed on as Object).
     */
    public abstract static class InterceptCallbackAdapter<T> implements InterceptCallback, ButtonClickCallback {
        /**
         * Both methods are empty, so a subclass overrides only the outcome it handles.
         */
        @Override
        public void onAccess(String dialogOrderId, Object response, String key) {
        }

        @Override
        public void onRefuse(String dialogOrderId, Object response, String key) {
        }

        @Override
        public void onClick(int buttonType, int schemeType, String data) {
            // Type 1 accepts, and every other type, such as 2 or 0, refuses; data becomes the key.
            if (buttonType == 1) {
                onAccess(null, null, data);
            } else {
                onRefuse(null, null, data);
            }
        }
    }
}
