/*
 * Holds one OkHttp client and one Gson for the app. send numbers the request from an atomic
 * counter, builds a GET URL from the api_url setting, queues the call and returns the id at once.
 * OkHttp's callback thread reads and parses the body, then posts exactly one of onReceiveResponse
 * or onReceiveError to the main-thread handler. When the caller gives no answer type, responseType
 * works it out from the callback's class hierarchy.
 */
package com.didi.sdk.foundation.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.app.AppSettings;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends driver API requests over HTTP (GET, parameters in the query) to the base URL of the app's
 * {@code api_url} setting, and hands the parsed answer to the callback on the main thread.
 */
public final class NetRequestManager {
    private static final NetRequestManager INSTANCE = new NetRequestManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final AtomicLong ids = new AtomicLong();

    private NetRequestManager() {
    }

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    /** Sends the request; returns its id, which the callback gets back. */
    public <T> String send(NetRequest request, NetRequestCallbackAdapter<T> callback) {
        return send(request, responseType(callback.getClass()), callback);
    }

    /** Sends the request; the answer is parsed as type (for callbacks that cannot name it). */
    public <T> String send(NetRequest request, Type type, NetRequestCallbackAdapter<T> callback) {
        String id = String.valueOf(ids.incrementAndGet());
        HttpUrl base = HttpUrl.parse(AppSettings.getApiUrl());
        // resolve follows URL rules. A base path /api/ with api dGeoReverse/index gives
        // /api/dGeoReverse/index; without the trailing slash the base's last segment is replaced,
        // and an api starting with / replaces the whole path.
        HttpUrl.Builder url = base.resolve(request.getApi()).newBuilder();
        for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
            // String.valueOf turns numbers into decimal text and null into "null", and
            // addQueryParameter percent-encodes the key and value.
            url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        client.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers no connection, a timeout or a cancelled call. The error envelope carries
                // errno -1 and the exception's text.
                main.post(() -> callback.onReceiveError(id, BaseNetResponse.netError(e.toString())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check. A non-2xx status throws into the
                    // catch below, so HTTP errors reach onReceiveError just like network failures.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Gson returns null for an empty body, and that null reaches onReceiveResponse
                    // as the result. A malformed body throws a JsonParseException, which the catch
                    // below handles.
                    T result = gson.fromJson(body, type);
                    main.post(() -> callback.onReceiveResponse(id, result));
                } catch (IOException | JsonParseException e) {
                    main.post(() -> callback.onReceiveError(id, BaseNetResponse.netError(e.toString())));
                } finally {
                    response.close();
                }
            }
        });
        return id;
    }

    /** The type argument that the callback's class gives to NetRequestCallbackAdapter. */
    static Type responseType(Class<?> cls) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = cls;
        // Walks up from cls, binding each superclass's type variables to the arguments given by
        // the class below; an argument that is itself a variable already bound lower down takes
        // that binding. For A extends B<String> and B<X> extends NetRequestCallbackAdapter<X>, X
        // binds to String and then T to String. A raw subclass gives null. A variable never bound,
        // as with new B<String>(), comes back as the variable itself. cls must be a subclass of
        // the adapter.
        while (c != NetRequestCallbackAdapter.class) {
            Type sup = c.getGenericSuperclass();
            Class<?> raw = c.getSuperclass();
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    bound.put(vars[i], arg instanceof TypeVariable && bound.containsKey(arg) ? bound.get(arg) : arg);
                }
            }
            c = raw;
        }
        return bound.get(NetRequestCallbackAdapter.class.getTypeParameters()[0]);
    }
}
