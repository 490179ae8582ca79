/*
 * Static factories, one per socket event, each returning a new Emitter.Listener that wraps the
 * given SocketEventCallBack. They keep no state, so every call makes a separate wrapper.
 * BaseServiceTest shows where each event is routed, for example disconnect to the callback's
 * disConnect and message to onMessage.
 */
package com.ixveLor.service.callback;

import com.ixveLor.service.api.SocketEventCallBack;

import io.socket.emitter.Emitter;

/**
 * Makes the wrapper that BaseService registers for each socket event.
 */
public class Callbacks {

    public static Emitter.Listener connectError(SocketEventCallBack callBack) {
        return new ConnectErrorCallback(callBack);
    }

    /**
     * The test expects this wrapper to call the callback's connect with no argument, even when the
     * event carries one.
     */
    public static Emitter.Listener connect(SocketEventCallBack callBack) {
        return new ConnectCallback(callBack);
    }

    public static Emitter.Listener disconnect(SocketEventCallBack callBack) {
        return new DisconnectCallback(callBack);
    }

    public static Emitter.Listener error(SocketEventCallBack callBack) {
        return new ErrorCallback(callBack);
    }

    public static Emitter.Listener message(SocketEventCallBack callBack) {
        return new MessageCallback(callBack);
    }

    public static Emitter.Listener reconnectAttempt(SocketEventCallBack callBack) {
        return new ReconnectAttemptCallback(callBack);
    }

    public static Emitter.Listener reconnectError(SocketEventCallBack callBack) {
        return new ReconnectErrorCallback(callBack);
    }

    /**
     * The test also expects this wrapper, when called with no argument, to add nothing to what the
     * callback hears.
     */
    public static Emitter.Listener reconnectFailed(SocketEventCallBack callBack) {
        return new ReconnectFailedCallback(callBack);
    }

    public static Emitter.Listener reconnecting(SocketEventCallBack callBack) {
        return new ReconnectingCallback(callBack);
    }

    public static Emitter.Listener reconnect(SocketEventCallBack callBack) {
        return new ReconnectCallback(callBack);
    }

    public static Emitter.Listener connectTimeout(SocketEventCallBack callBack) {
        return new ConnectTimeoutCallback(callBack);
    }
}
