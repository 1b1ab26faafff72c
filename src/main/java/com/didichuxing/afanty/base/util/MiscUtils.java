/*
 * Android helpers for the SDK level, number and byte-size formatting, toasts, and a host allowlist
 * check. isTrustedWebView reads the URL of the page the view is showing and passes it to
 * isTrustedUrl. isTrustedUrl parses it with java.net.URI, adds an http scheme when none is
 * present, and compares the lowercased host with each listed domain, either as an exact match or
 * as a subdomain.
 */
package com.didichuxing.afanty.base.util;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class MiscUtils {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String formatDecimal(double value) {
        // Appending "" sends the double through Double.toString, so BigDecimal sees its shortest
        // decimal form rather than the exact binary value. For example, 2.675 then rounds HALF_UP
        // to "2.68", where new BigDecimal(2.675) would give "2.67". toPlainString avoids exponent
        // notation.
        BigDecimal bigDecimal = new BigDecimal(value + "");
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Uses 1024-based units and two decimals: 500 gives "500B", 1536 gives KB = 1.5 and then
     * "1.50KB", and 3 * 1024 * 1024 gives "3.00MB". A negative length has KB below 1, so it comes
     * back as raw bytes, such as "-5B".
     */
    public static String formatFileSize(long length) {

        double value = length * 1.0;

        /*KB --*/
        double KB = value / 1024;
        if (KB < 1) {
            return length + "B";
        }

        /*MB --*/
        double MB = value / (1024 * 1024);
        if (MB < 1) {
            return formatDecimal(KB) + "KB";
        }

        /*GB == value / (1024 * 1024 * 1024)*/
        if (value / (1024 * 1024 * 1024) < 1) {
            return formatDecimal(MB) + "MB";
        }

        // GB is the largest unit, so 2048 GB prints as "2048.00GB".
        return formatDecimal(value / (1024 * 1024 * 1024)) + "GB";
    }

    public static void showToast(String msg) {
        // Toast.makeText needs a thread with a Looper, so calling this from a plain background
        // thread throws.
        Toast.makeText(SwarmUtil.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 校验WebView加载的URL是否在白名单内
     */
    public static boolean isTrustedWebView(WebView webView) {
        // getUrl is the URL of the page now shown, after any redirect. A null view or null URL
        // counts as not trusted. WebView methods must be called on the UI thread.
        if (webView != null) {
            String loadedUrl = webView.getUrl();
            LogHelper.info("validateUrl:" + loadedUrl);
            if (isTrustedUrl(loadedUrl)) {
                LogHelper.info("validateUrl:true");
                return true;
            }
        }
        LogHelper.info("validateUrl:false");
        return false;
    }

    /**
     * Reassigned by buildTrustedDomains on every isTrustedUrl call, so it only ever holds the most
     * recently built list.
     */
    private static List<String> trustedDomains;

    /**
     * Entries are bare host names with no scheme or path. Each is lowercased before comparison and
     * matches a host equal to it or any subdomain of it.
     */
    private static List<String> buildTrustedDomains() {
        trustedDomains = new ArrayList<>();
        trustedDomains.add("chelun.com");
        trustedDomains.add("cmbchina.com");
        trustedDomains.add("common.ofo.so");
        trustedDomains.add("short-link.example");
        trustedDomains.add("food-service.example");
        trustedDomains.add("ride-main.example");
        trustedDomains.add("lift-service.example");
        trustedDomains.add("mobility-main.example");
        trustedDomains.add("travel-global.example");
        trustedDomains.add("partner-gateway.example");
        trustedDomains.add("checkout-service.example");
        trustedDomains.add("auto-service.example");
        trustedDomains.add("business-service.example");
        trustedDomains.add("assets-cdn.example");
        trustedDomains.add("cab-service.example");
        trustedDomains.add("cdn.ride-share.example");
        trustedDomains.add("toll-service.example");
        trustedDomains.add("graph.qq.com");
        trustedDomains.add("help.parent-corp.example");
        trustedDomains.add("taxi-app.example");
        trustedDomains.add("ofo-partner.ofo.so");
        trustedDomains.add("ofo-partner.ofo.so");
        trustedDomains.add("qa-common.ofo.so");
        trustedDomains.add("render-pre.alipay.com");
        trustedDomains.add("render.alipay.com");
        trustedDomains.add("research-site.example");
        trustedDomains.add("s.ride-main.example");
        trustedDomains.add("preview.parent-corp.example");
        trustedDomains.add("ride-share.example");
        trustedDomains.add("payment-partner.example");
        trustedDomains.add("car-care.example");
        trustedDomains.add("parent-corp.example");
        trustedDomains.add("info-portal.example");
        trustedDomains.add("shuttle-bus.example");
        trustedDomains.add("partner-site.example");
        trustedDomains.add("zmxy.com.cn");
        return trustedDomains;
    }

    public static boolean isTrustedUrl(String url) {
        for (String trustedDomain : buildTrustedDomains()) {
            try {
                URI uri = new URI(url);
                String scheme = uri.getScheme();
                if (scheme == null) {
                    // Reassigning url means later iterations parse the prefixed form directly and
                    // skip this branch.
                    url = "http://" + url;
                    uri = new URI(url);
                }

                String host = uri.getHost();

                if (TextUtils.isEmpty(host)) {
                    return false;
                }

                trustedDomain = trustedDomain.toLowerCase();
                host = host.toLowerCase();
                // The leading dot keeps a host such as "xassets-cdn.example" from matching
                // "assets-cdn.example" on a bare suffix.
                if (host.endsWith("." + trustedDomain) || host.equals(trustedDomain)) {
                    return true;
                }
            } catch (Exception ignore) {
                break;
            }
        }
        return false;
    }
}
