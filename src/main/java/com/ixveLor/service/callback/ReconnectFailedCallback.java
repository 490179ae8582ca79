/*
 * Forwards a final reconnect failure to the receiver as the text of the event's first argument.
 */
package com.ixveLor.service.callback;

import com.ixveLor.service.api.SocketEventCallBack;

class ReconnectFailedCallback extends BaseCallback {
    public ReconnectFailedCallback(SocketEventCallBack call) {
        super(call);
    }

    @Override
    public void call(Object... args) {
        // Null, empty or null-first argument arrays are dropped, so the receiver never receives
        // null.
        if (args != null && args.length > 0 && args[0] != null) {
            if (callBack != null) {
                callBack.reconnectFailed(args[0].toString());
            }
        }
    }
}
