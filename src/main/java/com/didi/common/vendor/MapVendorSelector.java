/*
 * Picks a map vendor from the running app's package name, and for some packages from Apollo
 * toggles. Each known package maps to a fixed vendor or to a toggle-driven choice, and unknown
 * packages get the vendor the caller passed in. The other helpers read Apollo toggles directly:
 * the map type toggle, a navigation feature string taken from a toggle's experiment parameter, and
 * a tile toggle that is consulted for just one package.
 */
package com.didi.common.vendor;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Toggle;

/**
 * 地图选择器
 *
 */
public class MapVendorSelector {
    private static final String NAVI_FEATURE_KEY = "NAVI_FEATURE";
    private static final String DIDI = "didi";
    private static final String TENCENT = "tencent";
    private static final String PAX_PACKAGE = "com.app99.pax";
    private static final String DRIVER_PACKAGE = "com.didiglobal.driver";
    private static final String PROVIDER_PACKAGE = "com.didichuxing.provider";
    private static final String APP99_DRIVER_PACKAGE = "com.app99.driver";
    private static final String HUAXIAOZHU_RIDER_PACKAGE = "com.huaxiaozhu.rider";
    private static final String HUAXIAOZHU_DRIVER_PACKAGE = "com.huaxiaozhu.driver";
    private static final String GSUI_TW_PACKAGE = "com.sdu.didi.gsui.tw";
    private static final String GSUI_JP_PACKAGE = "com.sdu.didi.gsui.jp";
    private static final String GSUI_HK_PACKAGE = "com.sdu.didi.gsui.hk";
    private static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";
    private static final String DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
    private static final String DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";
    private static final String DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";
    private static final String DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";
    private static final String DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";
    private static final String SHARETRACK_PACKAGE = "com.didi.sharetrack";
    private static final String DIDIGLOBAL = "didiglobal";


    private static final String MAP_TYPE_KEY = "map_type";
    private static final String NEW_MAP_TYPE_TOGGLE_KEY = "didimap_android_new_map_type_toggle";

    //乘客端底图开关
    private static final String PASSENGER_MAPTYPE_TOGGLE_KEY = "didimap_android_passenger_maptype_toggle";
    private static final String PSGER_NEW_MAPTYPE_TOGGLE_KEY = "didimap_android_psger_new_maptype_toggle";
    private static final String SOFA_DRIVER_DIDI_MAP_KEY = "sofa_driver_didi_map";
    // 底图选择TOGGLE
    private static final String MAP_TYPE_TOGGLE_KEY = "didimap_android_map_type_toggle";
    /**
     * The first matching branch decides the result, and the vendor argument is used only by the
     * HUAXIAOZHU_RIDER_PACKAGE and PROVIDER_PACKAGE branches and the final fallback.
     */
    public static MapVendor selectVendor(final MapVendor vendor, Context context) {
        // The empty default means a null context or null application context matches no package,
        // so the method returns the vendor it was given.
        String pkgName = "";
        if (context != null && context.getApplicationContext() != null) {
            pkgName = context.getApplicationContext().getPackageName();
        }

        // This package keeps GOOGLE only when GOOGLE is asked for; any other request, DMAP_ONLY
        // included, becomes DIDI.
        if (pkgName.equals(HUAXIAOZHU_RIDER_PACKAGE)) {
            if(vendor == MapVendor.GOOGLE){
                return MapVendor.GOOGLE;
            }
            if(vendor == MapVendor.DMAP_ONLY){
                return MapVendor.DIDI;
            }
            return MapVendor.DIDI;
        }
        if (pkgName.equals(HUAXIAOZHU_DRIVER_PACKAGE)) {
            // For this package the toggle alone decides: on gives TENCENT and off gives DIDI,
            // whatever vendor was passed.
            if (Apollo.getToggle(NEW_MAP_TYPE_TOGGLE_KEY).allow()) {
                return MapVendor.TENCENT;
            } else {
                return MapVendor.DIDI;
            }
        } else if (PROVIDER_PACKAGE.equals(pkgName)) {
            // With the toggle on this package is forced to DIDI; with it off the caller's choice
            // stands.
            if (Apollo.getToggle(SOFA_DRIVER_DIDI_MAP_KEY).allow()) {
                return MapVendor.DIDI;
            } else {
                return vendor;
            }
        } else if (PAX_PACKAGE.equals(pkgName)) {
            return MapVendor.GOOGLE;
        } else if (APP99_DRIVER_PACKAGE.equals(pkgName)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_TW_PACKAGE.equals(pkgName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_PACKAGE.equals(pkgName)) {
            return MapVendor.DIDI;
        } else if (GSUI_JP_PACKAGE.equals(pkgName)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_HK_PACKAGE.equals(pkgName)) {
            return MapVendor.DIDI;
        } else if (DEMO_PACKAGE.equals(pkgName)) {
            return MapVendor.DIDI;
        } else if (DEMO_TW_PACKAGE.equals(pkgName)) {// 台湾包
            return MapVendor.GOOGLE;
        } else if (DEMO_JP_PACKAGE.equals(pkgName)) {// 日本包
            return MapVendor.GOOGLE;
        } else if (DEMO_HK_PACKAGE.equals(pkgName)) {// 香港
            return MapVendor.DIDI;
        } else if (DRIVER_PACKAGE.equals(pkgName)) {//线上包名
            return MapVendor.GOOGLE;
        } else if (DEMO_GLOBAL_PACKAGE.equals(pkgName)) {//测试包
            return MapVendor.GOOGLE;
        } else if (DRIVER_AU_PACKAGE.equals(pkgName)) {//澳洲
            return MapVendor.GOOGLE;
        } else if (pkgName.indexOf(DIDIGLOBAL) > 0) {//global 占位包
            return MapVendor.GOOGLE;
        } else if (SHARETRACK_PACKAGE.equals(pkgName)) {//滴滴行程分享
            return MapVendor.DIDI;
        }
        return vendor;
    }

    public static boolean isMapTypeToggleEnabled() {
        // The toggle is read again on every call; nothing is cached.
        return Apollo.getToggle(MAP_TYPE_TOGGLE_KEY).allow();
    }

    public static String getNaviFeature() {
        // When the toggle allows, this returns the experiment's NAVI_FEATURE parameter, which
        // defaults to an empty string. When the toggle is off it returns an empty string.
        Toggle switchResult = Apollo.getToggle(NAVI_FEATURE_TOGGLE_KEY);
        if (switchResult.allow()) {
            return switchResult.getExperiment().getParam(NAVI_FEATURE_KEY, "");
        }
        return "";
    }

    /**
     * As a constant String built from a literal, this is usable in getNaviFeature even though it
     * is declared below it.
     */
    private static final String NAVI_FEATURE_TOGGLE_KEY = "didimap_android_hwi_navi_feature_toggle";

    /**
     * Returns true unconditionally; no check is made.
     */
    public static boolean isSupported() {
        return true;
    }

    private static final String NAVI_BOBAO_TOGGLE_KEY = "didimap_android_hwi_navi_bobao_toggle";

    private static final String HAWAII_GOOGLE_TILE_TOGGLE_KEY = "hawaii_show_google_tile_toggle";
    //开关默认开启
    public static boolean isHawaiiGoogleTileEnabled(Context context) {
        if (context == null) {
            return false;
        }
        String pkgName = "";
        if (context != null && context.getApplicationContext() != null) {
            pkgName = context.getApplicationContext().getPackageName();
        }
        // Only this package consults the toggle, passing true as the second argument; every other
        // package, including one with no application context, gets false.
        if (pkgName.equals(HUAXIAOZHU_RIDER_PACKAGE)) {
            return Apollo.getToggle(HAWAII_GOOGLE_TILE_TOGGLE_KEY, true).allow();
        }
        return false;
    }
}
