/*
 * Static switches for the feedback feature: an enabled flag that is off by default and a default
 * source string, both with plain getters and setters. Setting a language provider also tears down
 * and rebuilds the floating view and its dynamic menu, so the menu text can take on the new
 * language.
 */
package com.didichuxing.afanty;

import com.didichuxing.afanty.base.Config;
import com.didichuxing.omega.sdk.feedback.FeedbackActivator;
import com.didichuxing.omega.sdk.feedback.FloatingViewState;
import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;
import com.didichuxing.omega.sdk.uicomponents.floatingview.FloatingViewApi;

public class FeedbackController {

    private static boolean enabled = false;
    private static String defaultSource = "liaoyuan";

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        FeedbackController.enabled = enabled;
    }

    public static String getDefaultSource() {
        return defaultSource;
    }

    public static void setDefaultSource(String defaultSource) {
        FeedbackController.defaultSource = defaultSource;
    }

    /**
     * The provider is stored in Config before the reload so the rebuilt menu reads the new
     * language, and the old dynamic items are cleared before loading to avoid keeping stale
     * entries. A null provider is stored as well, and the reload still runs.
     */
    public static void setLanguageProvider(Config.LanguageProvider languageProvider) {
        Config.languageProvider = languageProvider;
        // 重新加载悬浮窗与动态菜单，使新的语言生效
        FloatingViewApi.uninit();
        FloatingViewState.getInstance().clearDynamicMenuItem();
        FeedbackActivator.loadDynamicMenu(SwarmUtil.getApplication());
    }
}
