/*
 * Holds process-wide settings in static fields: language tag constants, a pluggable
 * LanguageProvider, and one shared map of extra values.
 */
package com.didichuxing.afanty.base;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局配置
 */
public class Config {

    public static final String LANG_ZH_TW = "zh-TW";
    public static final String LANG_PORTUGAL = "portugal";
    public static final String LANG_ZH_CN = "zh-CN";
    public static final String LANG_ZH_HK = "zh-HK";
    public static final String LANG_EN_US = "en-US";

    /**
     * Stays null until a provider is assigned, and setLanguageProvider in FeedbackController
     * assigns it.
     */
    public static LanguageProvider languageProvider;

    public interface LanguageProvider {
        String getLanguage();
    }


    private static Map<String, Object> extras = new HashMap<>();

    /**
     * Copies entries into the one shared map instead of keeping the caller's map, so later edits
     * to the argument do not show here; a null or empty argument just clears it.
     */
    public static void setExtras(Map<String, Object> extras) {
        Config.extras.clear();
        if (extras != null && !extras.isEmpty()) {
            Config.extras.putAll(extras);
        }
    }

    
    /**
     * Returns the live shared map, so writes through it change the configuration directly.
     */
    public static Map<String, Object> getExtras() {
        return extras;
    }

}
