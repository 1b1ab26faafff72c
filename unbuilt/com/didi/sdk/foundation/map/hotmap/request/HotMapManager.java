/*
 * Builds and sends hot map requests for a map screen, keeping the business id, car level, city and
 * max count that go into them. requestIfAllowed runs a flag-based gate in shouldRequest before
 * calling requestHotMap, which also prompts a login once and sends through a lazily created
 * HotMapRequestor. The pending, cancelled and forceRefresh flags are set by public setters and
 * cleared by resetFlags after each check and each request. Three network callbacks are built in
 * the constructor with this manager, which also exposes package-visible callback and helper
 * fields.
 */
package com.didi.sdk.foundation.map.hotmap.request;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.business.api.ActivityProvider;
import com.didi.sdk.business.api.ConfigProvider;
import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.foundation.map.hotmap.HotMapHost;
import com.didi.sdk.foundation.map.hotmap.mode.HotMapData;
import com.didi.sdk.foundation.map.hotmap.mode.NHotMapInfo;
import com.didi.sdk.foundation.map.hotmap.mode.XHotMapInfoResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.ActivityUtils;

public class HotMapManager {
    private static final long LOGIN_TIMEOUT = 20;
    /**
     * Compared against the difference between zoom levels in isZoomChanged, not against a map
     * distance.
     */
    private static final float DISTANCE_THRESHOLD = 0.5f;
    private final HotMapHost host;
    private final Activity activity;
    private HotMapRequestor requestor;
    HotMapCallback callback;
    HotMapInfoCallback infoCallback;
    final HotMapHelper helper;
    private int businessId;
    private int carLevel;
    private int cityId;
    private int maxCount;
    private int mode;
    private boolean loginRequested;
    /**
     * Zoom of the last requestHotMap call; 0.0 means none yet, which makes isZoomChanged report a
     * change.
     */
    private double zoom;
    private boolean pending;
    private boolean firstRequest;
    private boolean cancelled;
    private boolean forceRefresh;
    public static final int NONE = -1;
    public static final int SMALL_LIMIT = 600;
    public static final int MEDIUM_LIMIT = 900;
    public static final int LARGE_LIMIT = 1100;
    public static final int XLARGE_LIMIT = 2000;
    public static final int CODE_HOT_QUERY = 258;
    public static final int DEFAULT_COUNT = 200;
    public static final int CODE_HOT_INFO = 307;
    public static final int CODE_HOT_DETAIL = 260;
    private static final int MODE_NORMAL = 0;
    private static final int MODE_SPECIAL = 1;
    private final NetCallback<NHotMapInfo> hotMapInfoCallback;
    private final NetCallback<NHotMapInfo> infoNetCallback;
    private final NetCallback<String> stringCallback;

    public HotMapManager(Activity activity, HotMapHost host) {
        mode = MODE_NORMAL;
        zoom = 0.0d;
        pending = false;
        // The first gated request always passes, after which shouldRequest clears this flag for
        // good.
        firstRequest = true;
        cancelled = false;
        forceRefresh = false;
        loginRequested = false;
        hotMapInfoCallback = new HotMapInfoNetCallback(this);
        infoNetCallback = new InfoNetCallback(this);
        stringCallback = new StringNetCallback(this);
        this.activity = activity;
        helper = new HotMapHelper();
        businessId = -1;
        carLevel = -1;
        cityId = ConfigProvider.getInstance().getDefaultCityId();
        try {
            String maxCountString = ConfigProvider.getInstance().getMaxCountString();
            // If parsing fails, maxCount keeps the int default of 0, because nothing else sets it
            // here.
            this.maxCount = Integer.parseInt(maxCountString);
        } catch (Exception e) {
            // keeps the default when the configured value is not a number
        }
        this.host = host;
    }

    public void setCallback(HotMapCallback hotMapCallback) {
        callback = hotMapCallback;
    }

    public void setInfoCallback(HotMapInfoCallback hotMapInfoCallback) {
        infoCallback = hotMapInfoCallback;
    }

    /**
     * Unlike requestIfAllowed, this sends at once without the gate but still clears the flags and
     * records the zoom.
     */
    public void requestHotMap(Context context, int i, double mapZoom, LatLng latLng) {
        if (context == null) {
            return;
        }
        resetFlags();
        zoom = mapZoom;
        if (requestor == null) {
            requestor = new HotMapRequestor();
        }
        // Runs before the request, so the login prompt is shown while the hot map loads.
        requestLoginIfNeeded();
        // Sends a zoom one level below the map's own, for example 16.0 becomes 15.0, and the
        // hotMapInfoCallback receives the result.
        requestor.request(context, "", 0, businessId, carLevel, i, mapZoom - 1.0d, 0, latLng, hotMapInfoCallback);
    }

    public void requestHotMapAt(Context context, int i, double mapZoom, double lat, double lng) {
        if (context == null || host == null) {
            return;
        }
        if (requestor == null) {
            requestor = new HotMapRequestor();
        }
        // Differs from requestHotMap: sends "-1" as the first argument, the zoom unchanged, and 1
        // instead of 0, and neither resets flags nor asks for login.
        requestor.request(context, NONE + "", 0, businessId, carLevel, i, mapZoom, 1, new LatLng(lat, lng), stringCallback);
    }

    public void requestIfAllowed(Context context, int i, double mapZoom, LatLng latLng) {
        if (context == null) {
            return;
        }
        if (shouldRequest(mapZoom)) {
            requestHotMap(context, i, mapZoom, latLng);
        } else if (callback != null) {
            // A denied request is reported as a failure with a null message, so callers must
            // accept null.
            callback.onHotMapFailed(null);
        }
    }

    public void reportHotMap(Context context, double d, double d2, int i, String str, String str2, String str3, String str4, String str5, String str6) {
    }

    /**
     * Allows the request on the first call, or when pending or cancelled is set, or when
     * forceRefresh is set and the zoom changed; otherwise denies. The flags are cleared in either
     * case.
     */
    private boolean shouldRequest(double mapZoom) {
        boolean allowed = true;
        if (isFirstRequest()) {
            firstRequest = false;
        } else if (!isPending() && !isCancelled() && (!isForceRefresh() || !isZoomChanged(mapZoom))) {
            allowed = false;
        }
        resetFlags();
        return allowed;
    }

    private boolean isZoomChanged(double mapZoom) {
        // With a stored zoom of 15.0, a new zoom of 15.4 differs by 0.4, which is not above 0.5,
        // so it counts as unchanged; 15.6 counts as changed.
        return zoom == 0.0d ? true : Math.abs(zoom - mapZoom) > DISTANCE_THRESHOLD;
    }

    private boolean isFirstRequest() {
        return firstRequest;
    }

    private boolean isPending() {
        return pending;
    }

    private boolean isCancelled() {
        return cancelled;
    }

    private boolean isForceRefresh() {
        return forceRefresh;
    }

    public void resetFlags() {
        pending = false;
        cancelled = false;
        forceRefresh = false;
    }

    public String getBusinessId() {
        // Gives "-1" when no business info was set or it was null.
        return businessId + "";
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setPending() {
        pending = true;
    }

    public void setCancelled() {
        cancelled = true;
    }

    public void markCancelled() {
        cancelled = true;
    }

    public void setModeNormal() {
        mode = MODE_NORMAL;
    }

    public void setModeSpecial() {
        mode = MODE_SPECIAL;
    }

    public boolean isModeNormal() {
        return mode == MODE_NORMAL;
    }

    public void setBusinessInfo(NHotMapInfo.BusinessInfo businessInfo) {
        // Both values start at -1, so a null businessInfo resets any earlier business.
        int businessId = -1;
        int carLevel = -1;
        if (businessInfo != null) {
            try {
                businessId = businessInfo.mBusinessId;
                // businessId is already assigned when the parse fails, so a car level of "abc"
                // keeps the new business id while carLevel stays -1.
                carLevel = Integer.parseInt(businessInfo.mCarLevel);
            } catch (Exception e) {
                // car level stays -1 when it is not a number
            }
        }
        this.businessId = businessId;
        this.carLevel = carLevel;
    }

    /**
     * Shows the login prompt at most once until dismissLogin clears the flag.
     */
    private void requestLoginIfNeeded() {
        if (loginRequested) {
            return;
        }
        FragmentActivity activity = ActivityProvider.getInstance().getActivity();
        if (ActivityUtils.isActivityFinished(activity)) {
            // The flag is left unset here, so a later request retries the login once an activity
            // is available.
            return;
        }
        loginRequested = true;
        LoginManager.getInstance().login(activity, null, false, LOGIN_TIMEOUT, null);
    }

    final void dismissLogin() {
        FragmentActivity activity = ActivityProvider.getInstance().getActivity();
        // The flag is cleared only when the activity is still alive; otherwise the next
        // requestHotMap will not prompt again.
        if (!ActivityUtils.isActivityFinished(activity)) {
            loginRequested = false;
            LoginManager.getInstance().cancelLogin(activity);
        }
    }

    /**
     * Receives the outcome of a hot map info lookup.
     */
    public interface HotMapInfoCallback {
        void onInfoFailed(String str);

        void onInfoLoaded(String str, XHotMapInfoResponse.XHotMapInfo xHotMapInfo);
    }

    /**
     * Receives the outcome of a hot map request; onHotMapFailed may get null from
     * requestIfAllowed.
     */
    public interface HotMapCallback {
        void onHotMapFailed(String str);

        void onHotMapLoaded(HotMapData hotMapData);

        void onHotMapResponse(String str, BaseNetResponse baseNetResponse, boolean z, HotMapData hotMapData);

        void onHotMapUpdated(HotMapData hotMapData);
    }
}
