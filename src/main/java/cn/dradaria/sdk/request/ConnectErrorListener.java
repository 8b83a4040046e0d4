/*
 * Ends the current request with -102 when NetClient reports a nonzero connect error for its id;
 * other ids and a zero code are ignored.
 */
package cn.dradaria.sdk.request;

import cn.dradaria.sdk.net.ConnectListener;

class ConnectErrorListener implements ConnectListener {
    final BaseRequest request;

    ConnectErrorListener(BaseRequest baseRequest) {
        this.request = baseRequest;
    }

    @Override
    public void onConnected(int requestId, int errorCode) {

        if (errorCode != 0 && requestId == this.request.requestId) {
            this.request.finish(this.request.response, -102, null);
        }
    }
}
