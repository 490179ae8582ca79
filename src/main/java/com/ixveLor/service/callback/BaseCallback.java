package com.ixveLor.service.callback;

import com.ixveLor.service.api.SocketEventCallBack;

import java.util.Objects;

import io.socket.emitter.Emitter;

/**
 * Base of the event wrappers. Two wrappers of the same class around the same callback are equal,
 * so a fresh wrapper takes an earlier one off.
 */
abstract class BaseCallback implements Emitter.Listener {

    protected final SocketEventCallBack callBack;

    public BaseCallback(SocketEventCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers are equal only for the exact same class, so a connect wrapper never matches
        // an error wrapper built on the same callback.
        return o != null && o.getClass() == getClass()
                && Objects.equals(((BaseCallback) o).callBack, callBack);
    }

    @Override
    public int hashCode() {
        // Equal wrappers must hash alike. Hashing on the class alone keeps that true even when the
        // callback is null.
        return getClass().hashCode();
    }
}
