package com.ixveLor.service.a;

import com.ixveLor.service.api.SocketEventCallBack;

/**
 * Forwards the error text; nothing is sent when args or its first element is null.
 */
class ConnectErrorCallback extends a {

    public ConnectErrorCallback(SocketEventCallBack callBack) {
        super(callBack);
    }

    @Override
    public void call(Object... args) {
        if (args != null && args[0] != null) {
            if (a != null) {
                a.connectError(args[0].toString());
            }
        }
    }
}
