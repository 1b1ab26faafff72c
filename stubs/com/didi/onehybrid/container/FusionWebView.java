// Stand-in for the maker's hybrid web SDK (OneHybrid), which can't be had here: the web container.
// A WebView whose page reaches the JS modules registered on it by name through
// window.Fusion.invoke(module, method, argsJson); the call runs the module method exported under
// that name, on the main thread. It draws no progress bar (setNeedShowProgressBar keeps the choice);
// release() drops the registered modules.
package com.didi.onehybrid.container;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.didi.onehybrid.jsbridge.JsInterface;
import com.didi.onehybrid.jsbridge.CallbackFunction;
import com.didi.onehybrid.BaseHybridModule;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FusionWebView extends WebView implements HybridContainer {
    /** The name of the bridge object in the page's JS. */
    public static final String JS_NAME = "Fusion";
    private static final String TAG = "FusionWebView";
    private final Map<String, BaseHybridModule> modules = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean needShowProgressBar = true;

    public FusionWebView(Context context) {
        this(context, null);
    }

    public FusionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, JS_NAME);
    }

    /** Makes module reachable from the page under name. */
    public void registerModule(String name, BaseHybridModule module) {
        modules.put(name, module);
    }

    /** Whether the container would show its loading progress bar (this stand-in draws none). */
    public void setNeedShowProgressBar(boolean need) {
        needShowProgressBar = need;
    }

    /** Releases the container: the page reaches no module any more. */
    public void release() {
        modules.clear();
    }

    /** The page's JS call: runs module's method exported as method with the JSON object args. */
    @JavascriptInterface
    public void invoke(final String module, final String method, final String args) {
        main.post(() -> dispatch(module, method, args));
    }

    private void dispatch(String moduleName, String methodName, String args) {
        BaseHybridModule module = modules.get(moduleName);
        if (module == null) {
            Log.w(TAG, "no module " + moduleName);
            return;
        }
        for (Method m : module.getClass().getMethods()) {
            JsInterface export = m.getAnnotation(JsInterface.class);
            if (export != null && export.value().equals(methodName)) {
                try {
                    m.invoke(module, new JSONObject(args == null || args.isEmpty() ? "{}" : args),
                            new CallbackFunction());
                } catch (Exception e) {
                    Log.e(TAG, moduleName + "." + methodName + " failed", e);
                }
                return;
            }
        }
        Log.w(TAG, "no method " + moduleName + "." + methodName);
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
