/*
 * Listener for the re-initialization that BaseRequest.finish starts on code 2; it ignores code and
 * data and only signals that initialization finished.
 */
package cn.dradaria.sdk.request;

import cn.dradaria.sdk.CallbackDispatcher;
import cn.dradaria.sdk.CallbackListener;

class InitCallback extends CallbackListener {
    final BaseRequest request;

    InitCallback(BaseRequest baseRequest) {
        this.request = baseRequest;
    }

    @Override
    public void callback(int responseCode, Object data) {
        CallbackDispatcher.notifyInitComplete();
    }
}
