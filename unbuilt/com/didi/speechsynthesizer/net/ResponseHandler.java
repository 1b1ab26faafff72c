/*
 * Runs on the given looper and drives one synthesis session for the owner of its TtsClient.
 * Message 1 builds the next request entity and starts the shared request on the executor. Messages
 * 2 and 3 match what SpeechRequest.run posts: a parsed response or an error code with its request
 * id. The owner's pendingRequestIds collection tracks indices in flight. An index is added when a
 * request starts and removed when its success, or its failure, arrives.
 */
package com.didi.speechsynthesizer.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.data.SynthesizerResponse;
import com.didi.speechsynthesizer.publicutility.ServerCommonUtility;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import org.apache.http.HttpEntity;

class ResponseHandler extends Handler {
    final OnlineSynthesizer.TtsClient client;

    ResponseHandler(OnlineSynthesizer.TtsClient client, Looper looper) {
        super(looper);
        this.client = client;
    }

    // 1: send the next request, 2: request succeeded, 3: request failed
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Integer requestId = this.client.owner.session.nextIndex(this.client.owner.pendingRequestIds);
                HttpEntity tempEntity = this.client.owner.buildEntity(requestId.intValue(), this.client.owner.session.getParameters());
                // A null entity ends this step quietly: nothing is sent and no error reaches the
                // listener.
                if (tempEntity != null) {
                    this.client.request.setRequestId(requestId);
                    this.client.request.setEntity(tempEntity);
                    // Without a network, 3004 is reported and the id is never added to
                    // pendingRequestIds.
                    if (ServerCommonUtility.isNetworkConnected(this.client.owner.context)) {
                        OnlineSynthesizer.executor.execute(this.client.request);
                        this.client.owner.requests.add(this.client.request);
                        this.client.owner.pendingRequestIds.add(requestId);
                        return;
                    }
                    this.client.owner.listener.onError(this.client.owner.session, 3004, this.client.owner.text);
                    return;
                }
                return;
            case 2:
                SynthesizerResponse synthesizerResponse = (SynthesizerResponse) msg.obj;
                this.client.owner.session.setSerialNumber(synthesizerResponse.serialNumber);
                // A server-side error number is shifted by SERVER_ERROR_START to keep it apart
                // from local codes such as 3001 to 3004. The pending id is left in place and
                // nothing is added to the session.
                if (synthesizerResponse.errorNo != 0) {
                    this.client.owner.listener.onError(this.client.owner.session, synthesizerResponse.errorNo + SpeechConstants.SERVER_ERROR_START, this.client.owner.text);
                    SpeechLogger.logI("get response, err_no: " + synthesizerResponse.errorNo + ", error_msg: " + synthesizerResponse.errorMessage);
                    return;
                }
                this.client.owner.pendingRequestIds.remove(Math.abs(synthesizerResponse.index));
                // A negative index is treated as the last chunk, so its progress becomes the whole
                // text length; for a 40-character text it reports 40.
                if (synthesizerResponse.index < 0) {
                    synthesizerResponse.progress = this.client.owner.text.length();
                }
                this.client.owner.session.addResponse(synthesizerResponse);
                SpeechLogger.logI("get response, sn: " + synthesizerResponse.serialNumber + ", idx: " + synthesizerResponse.index + ", err_no: " + synthesizerResponse.errorNo);
                return;
            case 3:
                // msg.obj carries the failed request id and arg1 carries the error code, as set by
                // sendMessageWithArg.
                this.client.owner.pendingRequestIds.remove(msg.obj);
                this.client.owner.listener.onError(this.client.owner.session, msg.arg1, this.client.owner.text);
                return;
            default:
                return;
        }
    }
}
