/*
 * Configures an Apache HttpClient with fixed connection and socket timeouts, an 8192-byte socket
 * buffer, an optional user agent and no Expect: 100-continue handshake. Callers must call release
 * when done: it shuts down the connection manager, and finalize logs a leak if the client is
 * collected without it.
 */
package com.didi.speechsynthesizer.net;

import android.content.Context;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ProxyHttpClient extends DefaultHttpClient {
    /**
     * Stays non-null until release runs, so finalize can tell whether the client was ever
     * released.
     */
    private RuntimeException leakTrace = new IllegalStateException("ProxyHttpClient created and never closed");

    public ProxyHttpClient(Context context, NetworkHelper networkHelper) {
        this(context, null, networkHelper);
    }

    public ProxyHttpClient(Context context) {
        this(context, null, null);
    }

    public ProxyHttpClient(Context context, String userAgent, NetworkHelper networkHelper) {
        getParams().setParameter("http.connection.timeout", SpeechConstants.DEFAULT_CONNECTION_TIMEOUT);
        getParams().setParameter("http.socket.timeout", SpeechConstants.DEFAULT_SO_TIMEOUT);
        HttpConnectionParams.setSocketBufferSize(getParams(), 8192);
        // A null or empty agent leaves the library's default user agent in place.
        if (!TextUtils.isEmpty(userAgent)) {
            HttpProtocolParams.setUserAgent(getParams(), userAgent);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (this.leakTrace != null) {
            SpeechLogger.logE("Leak found" + this.leakTrace.toString());
        }
    }

    public void release() {
        // The null check makes repeated calls harmless, because shutdown runs at most once.
        if (this.leakTrace != null) {
            getConnectionManager().shutdown();
            this.leakTrace = null;
        }
    }

    @Override
    protected HttpParams createHttpParams() {
        HttpParams params = super.createHttpParams();
        // With expect-continue off, the POST body is sent at once instead of after the server's
        // interim reply.
        HttpProtocolParams.setUseExpectContinue(params, false);
        return params;
    }
}
