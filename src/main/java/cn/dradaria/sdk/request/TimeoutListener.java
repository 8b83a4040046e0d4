package cn.dradaria.sdk.request;

import cn.dradaria.sdk.net.ResponseListener;

class TimeoutListener implements ResponseListener {
    final BaseRequest request;

    TimeoutListener(BaseRequest baseRequest) {
        this.request = baseRequest;
    }

    @Override
    public void onResponse(int id, int statusCode) {
        // Status 200 to 399 inclusive counts as OK. Anything outside that range ends the request
        // with -102.
        if (id == this.request.requestId
                && (statusCode < 200 || statusCode >= 400)) {
            this.request.finish(this.request.response, -102, null);
        }
    }
}
