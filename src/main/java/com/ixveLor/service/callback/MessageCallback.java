/*
 * Forwards an incoming message to the receiver's onMessage as the text of its first argument.
 */
package com.ixveLor.service.callback;

import com.ixveLor.service.api.SocketEventCallBack;

class MessageCallback extends BaseCallback {

    public MessageCallback(SocketEventCallBack call) {
        super(call);
    }

    @Override
    public void call(Object... params) {
        // Null, empty or null-first argument arrays are dropped, so onMessage never receives null.
        if (params != null && params.length > 0 && params[0] != null) {
            if (callBack != null) {
                callBack.onMessage(params[0].toString());
            }
        }
    }
}
