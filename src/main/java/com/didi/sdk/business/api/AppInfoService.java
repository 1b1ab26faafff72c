/*
 * An eager singleton that reads build, locale and setting facts from AppHolder's Application and
 * from AppSettings, working out each value anew on every call.
 */
package com.didi.sdk.business.api;

import android.content.pm.ApplicationInfo;

import androidx.core.content.ContextCompat;

import com.peltelin.driver.R;
import com.peltelin.driver.app.AppHolder;
import com.peltelin.driver.app.AppSettings;

import java.util.Locale;

/** The running app's build facts. */
public final class AppInfoService {
    private static final AppInfoService INSTANCE = new AppInfoService();

    private AppInfoService() {
    }

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    /** True for a debuggable build. */
    public boolean isDebug() {
        // Tests only the FLAG_DEBUGGABLE bit of the manifest flags, so other flags never change
        // the answer.
        return (AppHolder.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The app's language tag, such as "zh-CN". */
    public String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    /** The app's business type, the {@code biz_type} setting; null when it is not set. */
    public Integer getBizType() {
        // contains is checked first because getInt needs a default; without the check, an unset
        // key and a stored 0 would both give 0.
        return AppSettings.prefs().contains(AppSettings.KEY_BIZ_TYPE) ? AppSettings.prefs().getInt(AppSettings.KEY_BIZ_TYPE, 0) : null;
    }

    /** The app's theme colour (a highlighted dialog button's text). */
    public int getThemeColor() {
        // ContextCompat resolves the colour resource against the application's theme on every
        // call.
        return ContextCompat.getColor(AppHolder.getApplication(), R.color.app_theme_color);
    }
}
