/*
 * Ends the current request with the error code NetClient reports, unchanged, when it is nonzero
 * and belongs to the request's present id.
 */
package cn.dradaria.sdk.request;

import cn.dradaria.sdk.net.ErrorListener;

class FailureListener implements ErrorListener {
    final BaseRequest request;

    FailureListener(BaseRequest baseRequest) {
        this.request = baseRequest;
    }

    @Override
    public void onError(int requestId, int code, Exception e) {
        if (requestId == this.request.requestId && code != 0) {
            this.request.finish(this.request.response, code, null);
        }
    }
}
