package com.ixveLor.service.a;

import com.ixveLor.service.api.SocketEventCallBack;

import java.util.Objects;

import io.socket.emitter.Emitter;

/**
 * Base of the event wrappers. Two wrappers of the same class around the same callback are equal,
 * so a fresh wrapper takes an earlier one off.
 */
abstract class a implements Emitter.Listener {

    protected final SocketEventCallBack a;

    public a(SocketEventCallBack callBack) {
        this.a = callBack;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(((a) o).a, a);
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
