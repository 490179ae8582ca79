package com.ixveLor.service;

import android.app.Service;
import android.os.Bundle;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import com.ixveLor.service.a.f;
import com.ixveLor.service.api.ActionCallBack;
import com.ixveLor.service.api.SocketEventCallBack;

/**
 * Service base that owns one socket; initSocket must run before connect, disconnect or
 * sendRequest.
 */
public abstract class BaseService extends Service{

    private Socket mSocket;

    protected final static String query = "query";
    protected final static String URL = "url";

    protected abstract SocketEventCallBack getSocketEventCallBack();


    /**
     * Failures here are only printed, so mSocket stays null and later calls throw from
     * checkSocket.
     */
    protected void initSocket(Bundle args) {
        try {

            String authQuery = args.getString(query, "");
            String url = args.getString(URL, "");
            final IO.Options options = new IO.Options();
            options.forceNew = true;
            // Timeout in milliseconds: 5000 ms is five seconds.
            options.timeout = 5000;
            options.query = authQuery;
            // Transport order lists websocket before polling.
            options.transports = new String[]{"websocket", "polling"};
            mSocket = IO.socket(url, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners are registered before the final call opens the socket, so early events reach the
     * callback.
     */
    protected void connect() {
        checkSocket();
        // Each registration builds a fresh wrapper from getSocketEventCallBack, which is called
        // once per event.
        mSocket.on("connect", f.b(getSocketEventCallBack()));
        mSocket.on("connect_error", f.a(getSocketEventCallBack()));
        mSocket.on("connect_timeout", f.k(getSocketEventCallBack()));
        mSocket.on("disconnect", f.c(getSocketEventCallBack()));
        mSocket.on("error", f.d(getSocketEventCallBack()));
        mSocket.on("message", f.e(getSocketEventCallBack()));
        mSocket.on("reconnect", f.j(getSocketEventCallBack()));
        mSocket.on("reconnect_attempt", f.f(getSocketEventCallBack()));
        mSocket.on("reconnect_error", f.g(getSocketEventCallBack()));
        mSocket.on("reconnect_failed", f.h(getSocketEventCallBack()));
        mSocket.on("reconnecting", f.i(getSocketEventCallBack()));
        mSocket.connect();
    }

    /**
     * Removes each listener from the same event name it was registered on, then closes the socket.
     */
    protected void disconnect() {
        checkSocket();
        mSocket.off("connect", f.b(getSocketEventCallBack()));
        mSocket.off("connect_error", f.a(getSocketEventCallBack()));
        mSocket.off("connect_timeout", f.k(getSocketEventCallBack()));
        mSocket.off("disconnect", f.c(getSocketEventCallBack()));
        mSocket.off("error", f.d(getSocketEventCallBack()));
        mSocket.off("message", f.e(getSocketEventCallBack()));
        mSocket.off("reconnect", f.j(getSocketEventCallBack()));
        mSocket.off("reconnect_attempt", f.f(getSocketEventCallBack()));
        mSocket.off("reconnect_error", f.g(getSocketEventCallBack()));
        mSocket.off("reconnect_failed", f.h(getSocketEventCallBack()));
        mSocket.off("reconnecting", f.i(getSocketEventCallBack()));
        mSocket.disconnect();

    }

    protected boolean isConnected() {
        return mSocket != null && mSocket.connected();
    }

    /**
     * Sends on the "message" event with an ack; when disconnected the callback gets FAILURE at
     * once and nothing is sent.
     */
    protected void sendRequest(final ActionCallBack callBack, Object... params) {
        checkSocket();
        if (isConnected()) {
            mSocket.emit("message", params, new Ack() {
                // ack arguments: first the error, second the result
                @Override
                public void call(Object... args) {
                    // A non-null first argument wins over the result; if both are null the
                    // callback is never called.
                    if (args[0] != null) {
                        if (callBack != null)
                            callBack.onLoadActionResult(ActionCallBack.ActionResult.FAILURE, args[0].toString());
                    } else if (args[1] != null) {
                        if (callBack != null)
                            callBack.onLoadActionResult(ActionCallBack.ActionResult.SUCCESS, args[1].toString());
                    }
                }


            });
        } else {
            if (callBack != null)
                callBack.onLoadActionResult(ActionCallBack.ActionResult.FAILURE, "socket已断开");
        }
    }

    /**
     * Guards every socket call against use before initSocket succeeded.
     */
    private void checkSocket() {
        if (mSocket == null) {
            throw new IllegalArgumentException("please call the function named initSocket to init socket");
        }
    }
}
