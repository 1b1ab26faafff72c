/*
 * Performs one text-to-speech POST on its own thread and turns the reply into a
 * SynthesizerResponse. performRequest maps each outcome to an integer: 0 for success, the HTTP
 * status for a non-200 reply, 3001 to 3004 for network failures, 3500 and 3997 to 3999 for
 * malformed replies, and -1 for a cancelled request that failed with an IO error. run posts
 * message 2 with the parsed response on success, and message 3 with the code and request id
 * otherwise. setEntity must be called before start, since it creates the HttpPost.
 */
package com.didi.speechsynthesizer.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.data.SynthesizerResponse;
import com.didi.speechsynthesizer.publicutility.ServerCommonUtility;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRequest extends Thread {
    /**
     * performRequest clears this flag when it starts, and it is read only in the IO exception
     * branches.
     */
    private boolean cancelled = false;
    private Context context;
    private Handler handler;
    private HttpPost httpPost;
    private ResultListener listener;
    private SynthesizerResponse parsed;
    /**
     * Holds the last text passed to parseJson, for logging; until then it keeps its initial
     * placeholder.
     */
    private String responseText = "no response";
    private Integer requestId;
    private Bundle bundle;

    public interface ResultListener {
        void onResult(int errorCode);
    }

    public SpeechRequest(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
    }

    public String getBoundary(Header contentTypeHeader) {
        // This fixed boundary is used when no element has a boundary parameter; if several have
        // one, the last wins.
        String boundary = "--BD**TTS++LIB";
        HeaderElement[] elements = contentTypeHeader.getElements();
        if (elements != null) {
            for (HeaderElement element : elements) {
                NameValuePair pair = element.getParameterByName("boundary");
                if (pair != null) {
                    boundary = pair.getValue();
                }
            }
        }
        SpeechLogger.logD("   boundary = " + boundary);
        return boundary;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setRequestId(Integer requestId) {
        this.requestId = requestId;
    }

    public void setEntity(HttpEntity entity) {
        // Each call builds a new HttpPost to the same fixed URL and attaches the given entity to
        // it.
        String url = "https://speech.example/tts";

        this.httpPost = new HttpPost(url);
        SpeechLogger.logD(url);

        this.httpPost.setEntity(entity);
    }

    @Override
    public void run() {
        // Thread.run does nothing here because no Runnable was passed to the constructor.
        super.run();
        int errorCode = performRequest();
        // -1 marks a cancelled request, so neither the handler nor the listener is told about it.
        if (errorCode == -1) {
            return;
        }
        if (errorCode == 0) {
            SpeechLogger.logD("request success!");
            sendMessage(2, this.parsed);
        } else {
            SpeechLogger.logE("request failed!");
            sendMessageWithArg(3, errorCode, this.requestId);
        }
        if (this.listener != null) {
            this.listener.onResult(errorCode);
        }
    }

    private void sendMessage(int what, Object object) {
        if (this.handler != null) {
            this.handler.sendMessage(this.handler.obtainMessage(what, object));
        }
    }

    private void sendMessageWithArg(int what, int arg1, Object object) {
        if (this.handler != null) {
            Message msg = this.handler.obtainMessage(what, arg1, 0, object);
            this.handler.sendMessage(msg);
        }
    }

    private int performRequest() {
        this.cancelled = false;
        // Each request uses a new client, and the finally block releases it on every path,
        // including the early returns.
        ProxyHttpClient httpClient = new ProxyHttpClient(this.context, new NetworkHelper());
        int connectionTimeout = SpeechConstants.DEFAULT_CONNECTION_TIMEOUT;
        int socketTimeout = SpeechConstants.DEFAULT_SO_TIMEOUT;
        try {
            HttpResponse httpResponse = httpClient.execute(this.httpPost);
            StatusLine statusLine = httpResponse.getStatusLine();
            if (statusLine == null) {
                SpeechLogger.logE("getStatusLine null");
                return 3997;
            }
            int statusCode = statusLine.getStatusCode();

            // Any non-200 status becomes the error code itself; a 503 reply, for example, posts
            // 503 with message 3.
            if (statusCode != 200) {
                return statusCode;
            }
            HttpEntity entity = httpResponse.getEntity();
            if (entity == null) {
                SpeechLogger.logE("getEntity null");
                return 3998;
            }
            Header contentType = entity.getContentType();
            if (contentType == null) {
                SpeechLogger.logE("getContentType null");
                return 3999;
            } else if (contentType.getValue().equals("application/json")) {
                this.parsed = parseJson(EntityUtils.toString(entity, "utf-8"));
                SpeechLogger.logD("get response with errorcode: " + this.responseText);
            } else {
                this.parsed = parseMultipart(EntityUtils.toByteArray(entity), getBoundary(contentType));
                SpeechLogger.logD("get response with audio: " + this.responseText);
            }
            if (this.parsed == null) {
                SpeechLogger.logE("get bad response: " + this.responseText);
                return 3500;
            } else if (this.parsed.errorNo == 0 && this.parsed.audioData == null) {
                SpeechLogger.logE("get bad response, please check server response");
                return 3500;
            } else {
                return 0;
            }
        } catch (ConnectTimeoutException e) {
            // A cancelled request that fails this way returns -1 instead of a timeout code.
            if (this.cancelled) {
                return -1;
            }
            SpeechLogger.logE("ConnectTimeoutException");
            return 3002;
        } catch (SocketTimeoutException e) {
            if (this.cancelled) {
                return -1;
            }
            SpeechLogger.logE("SocketTimeoutException");
            return 3003;
        } catch (IOException e) {
            if (this.cancelled) {
                return -1;
            }
            SpeechLogger.logE("IOException type: " + e.getClass());
            // Remaining IO failures are split by connectivity: 3001 while a network is available,
            // 3004 when none is.
            if (NetworkHelper.isNetworkAvailable(this.context)) {
                return 3001;
            }
            return 3004;
        } catch (JSONException e) {
            // Malformed JSON, or a missing err_no, err_msg, sn or idx field, ends up here.
            SpeechLogger.logE("get bad response, expect json, get: " + this.responseText);
            return 3500;
        } catch (Exception e) {
            // Any other exception, such as a NumberFormatException from a non-numeric err_no
            // string, becomes 3001.
            return 3001;
        } finally {
            httpClient.release();
        }
    }

    public void cancel() {
        // This only sets the flag; it does not abort the HTTP call. The flag takes effect only if
        // that call then fails with an IO exception.
        this.cancelled = true;
    }

    // The body holds a JSON part between the first two boundaries and the audio after the second one.
    private SynthesizerResponse parseMultipart(byte[] responseData, String boundary) throws JSONException, UnsupportedEncodingException {
        // With boundary B the marker is --B. For a body --B{json}--B{audio}--B, the JSON is the
        // bytes from just past the first marker up to the second. The audio is the bytes from just
        // past the second marker up to the third.
        byte[] startMarker = ("--" + boundary).getBytes("utf-8");
        int firstSeparatorMarker = ServerCommonUtility.indexOf(responseData, startMarker, 0);
        if (firstSeparatorMarker < 0) {
            SpeechLogger.logE("firstSeparatorMarker ＝ " + firstSeparatorMarker);
            SpeechLogger.logE("responseData ＝ " + new String(responseData));
            SpeechLogger.logE("boundary ＝ " + new String(boundary));
            return null;
        }
        // The search resumes just past the first marker, so the same occurrence is not found
        // again.
        int secondSeparatorMarker = ServerCommonUtility.indexOf(responseData, startMarker, startMarker.length + firstSeparatorMarker);
        if (secondSeparatorMarker < 0) {
            SpeechLogger.logE("secondSeparatorMarker ＝ " + secondSeparatorMarker);
            SpeechLogger.logE("responseData ＝ " + new String(responseData));
            SpeechLogger.logE("boundary ＝ " + new String(boundary));
            return null;
        } else {
            byte[] jsonBytes = ServerCommonUtility.copyBytesOfRange(responseData, firstSeparatorMarker + startMarker.length, secondSeparatorMarker);
            SynthesizerResponse parsed = parseJson(new String(jsonBytes, "utf-8"));
            int thirdSeparatorMarker = ServerCommonUtility.indexOf(responseData, startMarker, secondSeparatorMarker + startMarker.length);
            // Without a third marker, audioData stays null, and performRequest rejects the reply
            // as 3500 when err_no is 0.
            if (thirdSeparatorMarker >= 0) {
                parsed.audioData = ServerCommonUtility.copyBytesOfRange(responseData, secondSeparatorMarker + startMarker.length, thirdSeparatorMarker);
            }
            return parsed;
        }
    }

    private SynthesizerResponse parseJson(String response) throws JSONException {
        this.responseText = response;
        SynthesizerResponse speechResponse = new SynthesizerResponse();
        JSONObject json = new JSONObject(response);
        // err_no is read as a string and parsed first, so a quoted number and a plain number both
        // work.
        int errorNumber = Integer.valueOf(json.getString("err_no")).intValue();
        // An error reply keeps only the code and message; sn and idx are required only when err_no
        // is 0.
        if (errorNumber != 0) {
            speechResponse.errorNo = json.getInt("err_no");
            speechResponse.errorMessage = json.getString("err_msg");
            return speechResponse;
        }
        speechResponse.errorNo = json.getInt("err_no");
        speechResponse.serialNumber = json.getString("sn");
        speechResponse.index = json.getInt("idx");
        // percent is optional and defaults to 0, which only triggers a warning.
        speechResponse.progress = json.optInt("percent", 0);
        if (speechResponse.progress <= 0) {
            SpeechLogger.logW("server progress may be wrong: 0");
        }
        return speechResponse;
    }
}
