/*
 * Forwards a disconnect to the receiver's disConnect as the text of the event's first argument.
 */
package com.ixveLor.service.callback;

import com.ixveLor.service.api.SocketEventCallBack;

class DisconnectCallback extends BaseCallback {

    public DisconnectCallback(SocketEventCallBack callBack) {
        super(callBack);
    }

    @Override
    public void call(Object... args) {
        // A null argument array or a null first argument drops the event without notifying.
        if (args != null && args[0] != null) {
            if (callBack != null) {
                callBack.disConnect(args[0].toString());
            }
        }
    }
}
