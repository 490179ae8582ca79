package com.ixveLor.service.a;

import com.ixveLor.service.api.SocketEventCallBack;

/**
 * Forwards the reconnecting argument as text; events without a non-null first argument are
 * dropped.
 */
class ReconnectingCallback extends a {

    public ReconnectingCallback(SocketEventCallBack call) {
        super(call);
    }

    @Override
    public void call(Object... args) {
        if (args != null && args[0] != null) {
            if (a != null) {
                a.reconnecting(args[0].toString());
            }
        }
    }
}
