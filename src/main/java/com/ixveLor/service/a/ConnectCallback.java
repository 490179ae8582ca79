package com.ixveLor.service.a;

import com.ixveLor.service.api.SocketEventCallBack;

/**
 * Forwards connect without reading args, so it fires even with no arguments.
 */
class ConnectCallback extends a {

    public ConnectCallback(SocketEventCallBack callBack) {
        super(callBack);
    }

    @Override
    public void call(Object... args) {
        if (a != null)
            a.connect();
    }
}
