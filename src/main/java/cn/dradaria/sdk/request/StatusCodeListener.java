package cn.dradaria.sdk.request;

import java.net.HttpURLConnection;

import cn.dradaria.sdk.net.ResponseListener;

class StatusCodeListener implements ResponseListener {
    final BaseRequest request;

    StatusCodeListener(BaseRequest baseRequest) {
        this.request = baseRequest;
    }

    @Override
    public void onResponse(int id, int statusCode) {
        // Status 200 to 399 inclusive counts as OK. Anything outside that range ends the request
        // with -102.
        if (id == this.request.requestId
                && (statusCode < HttpURLConnection.HTTP_OK || statusCode >= HttpURLConnection.HTTP_BAD_REQUEST)) {
            this.request.finish(this.request.response, -102, null);
        }
    }
}
