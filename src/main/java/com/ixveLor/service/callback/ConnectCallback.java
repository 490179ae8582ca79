/*
 * Forwards the socket's connect event to the receiver's connect method, ignoring the event
 * arguments; nothing happens when no receiver was given.
 */
package com.ixveLor.service.callback;

import com.ixveLor.service.api.SocketEventCallBack;

class ConnectCallback extends BaseCallback {

    public ConnectCallback(SocketEventCallBack callBack) {
        super(callBack);
    }

    @Override
    public void call(Object... args) {
        if (callBack != null)
            callBack.connect();
    }
}
