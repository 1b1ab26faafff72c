/*
 * Loads a picture over HTTP into the view. setImageRealUrl records the latest URL, clears the view
 * and queues a call on the shared OkHttp client. The reply is decoded on OkHttp's worker thread,
 * and the bitmap is passed to the main thread through MAIN. There it is shown only if the view's
 * url still matches the one the call was made for. setImageUrl and setImage both go through
 * setImageRealUrl, and setImage also sets a placeholder.
 */
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** An image view that shows a picture fetched from its URL. */
public class NetImageView extends ImageView {
    /**
     * One client serves every view, so all calls share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Views may only be touched on the main thread, so results are posted here from OkHttp's
     * callback thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String url;

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        setImageRealUrl(url);
    }

    /** Shows the placeholder until the picture has come. */
    public void setImage(String url, int placeholderRes) {
        setImageRealUrl(url);
        // The placeholder is set after setImageRealUrl because that call clears the drawable; in
        // the other order the placeholder would be wiped.
        setImageResource(placeholderRes);
    }

    /** Fetches and shows the picture; a later URL wins over an earlier one still loading. */
    public void setImageRealUrl(String url) {
        this.url = url;
        setImageDrawable(null);
        // A null or empty URL leaves the view cleared and sends nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            // A failed call changes nothing, so the view keeps what it shows: empty, or the
            // placeholder.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx reply, or bytes that BitmapFactory cannot decode, gives null, and
                    // the posted check then skips it.
                    Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                    MAIN.post(() -> {
                        // Here url is this call's argument and the field holds the latest one set.
                        // For example, if a is set and then b, a late answer for a is dropped
                        // because a differs from b.
                        if (bitmap != null && url.equals(NetImageView.this.url)) {
                            setImageBitmap(bitmap);
                        }
                    });
                } finally {
                    // Closing in finally releases the connection even when decoding throws.
                    response.close();
                }
            }
        });
    }
}
