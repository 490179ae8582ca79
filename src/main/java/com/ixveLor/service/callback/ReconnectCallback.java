/*
 * Forwards a completed reconnect to the receiver as the text of the event's first argument.
 */
package com.ixveLor.service.callback;

import com.ixveLor.service.api.SocketEventCallBack;

class ReconnectCallback extends BaseCallback {

    public ReconnectCallback(SocketEventCallBack call) {
        super(call);
    }

    @Override
    public void call(Object... args) {
        // A null argument array or a null first argument drops the event without notifying.
        if (args != null && args[0] != null) {
            if (callBack != null) {
                callBack.reconnect(args[0].toString());
            }
        }
    }
}
