package com.ixveLor.service.a;

import com.ixveLor.service.api.SocketEventCallBack;

import io.socket.emitter.Emitter;

/**
 * Makes the wrapper that BaseService registers for each socket event.
 */
public class f {

    public static Emitter.Listener a(SocketEventCallBack callBack) {
        return new ConnectErrorCallback(callBack);
    }

    public static Emitter.Listener b(SocketEventCallBack callBack) {
        return new ConnectCallback(callBack);
    }

    public static Emitter.Listener c(SocketEventCallBack callBack) {
        return new DisconnectCallback(callBack);
    }

    public static Emitter.Listener d(SocketEventCallBack callBack) {
        return new ErrorCallback(callBack);
    }

    public static Emitter.Listener e(SocketEventCallBack callBack) {
        return new MessageCallback(callBack);
    }

    public static Emitter.Listener f(SocketEventCallBack callBack) {
        return new ReconnectAttemptCallback(callBack);
    }

    public static Emitter.Listener g(SocketEventCallBack callBack) {
        return new ReconnectErrorCallback(callBack);
    }

    public static Emitter.Listener h(SocketEventCallBack callBack) {
        return new ReconnectFailedCallback(callBack);
    }

    public static Emitter.Listener i(SocketEventCallBack callBack) {
        return new ReconnectingCallback(callBack);
    }

    public static Emitter.Listener j(SocketEventCallBack callBack) {
        return new ReconnectCallback(callBack);
    }

    public static Emitter.Listener k(SocketEventCallBack callBack) {
        return new ConnectTimeoutCallback(callBack);
    }
}
