/*
 * Passes a completed reply to the request's onResponse, but only for the id of its latest
 * submission; other ids are dropped.
 */
package cn.dradaria.sdk.request;

import cn.dradaria.sdk.net.ReceiveListener;

class ResponseListener implements ReceiveListener {
    final BaseRequest request;

    ResponseListener(BaseRequest baseRequest) {
        this.request = baseRequest;
    }

    @Override
    public void onReceive(int requestId, int length) {
        if (requestId == this.request.requestId) {
            this.request.onResponse(requestId);
        }
    }
}
