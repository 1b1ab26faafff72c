// Stand-in for the maker's RPC SDK, which can't be had here: builds an RPC service from its
// interface. A call of a service method is a GET of <base URL><method name> with the call's map
// as its query, sent through OkHttp; the reply reaches the call's RpcService.Callback on the main
// thread as the type the method declares for the callback: the text itself for String, else parsed
// from JSON with Gson (a reply that does not parse is a failure). The setting `rpc_url`
// (SharedPreferences driver_settings), when set, takes the place of every service's base URL: a
// run or test points it at the driver API stand-in.
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.app.AppHolder;
import com.peltelin.driver.app.AppSettings;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RpcServiceBuilder {
    public static final String KEY_RPC_URL = "rpc_url";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private final Context context;

    public RpcServiceBuilder(Context context) {
        this.context = context == null ? AppHolder.getApplication() : context.getApplicationContext();
    }

    public <T> T create(Class<T> type, String baseUrl) {
        String base = context.getSharedPreferences(AppSettings.PREFS, Context.MODE_PRIVATE).getString(KEY_RPC_URL, baseUrl);
        String url = base.endsWith("/") ? base : base + "/";
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            call(url + method.getName(), args, method.getGenericParameterTypes());
            return null;
        }));
    }

    @SuppressWarnings("unchecked")
    private static void call(String url, Object[] args, Type[] types) {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        RpcService.Callback<Object> callback = null;
        Type type = String.class;
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                    if (e.getValue() != null) query.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            } else if (arg instanceof RpcService.Callback) {
                callback = (RpcService.Callback<Object>) arg;
                if (types[i] instanceof ParameterizedType) type = ((ParameterizedType) types[i]).getActualTypeArguments()[0];
            }
        }
        final RpcService.Callback<Object> target = callback;
        final Type resultType = type;
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(query.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (target != null) main.post(() -> target.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    String text = body.string();
                    Object result = resultType == String.class ? text : GSON.fromJson(text, resultType);
                    if (target != null) main.post(() -> target.onSuccess(result));
                } catch (IOException e) {
                    onFailure(call, e);
                } catch (JsonParseException e) {
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
}
