package com.ixveLor.service;

import android.app.Service;
import android.os.Bundle;

import com.ixveLor.b.c.a;
import com.ixveLor.b.c.b;
import com.ixveLor.b.c.e;
import com.ixveLor.service.a.f;
import com.ixveLor.service.api.ActionCallBack;
import com.ixveLor.service.api.SocketEventCallBack;

/**
 * Service base that owns one socket; initSocket must run before connect, disconnect or
 * sendRequest.
 */
public abstract class BaseService extends Service{

    private e mSocket;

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
            final b.a options = new b.a();
            options.a = true;
            // Timeout in milliseconds: 5000 ms is five seconds.
            options.e = 5000;
            options.m = authQuery;
            // Transport order lists websocket before polling.
            options.i = new String[]{"websocket", "polling"};
            mSocket = b.a(url, options);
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
        mSocket.a("connect", f.b(getSocketEventCallBack()));
        mSocket.a("connect_error", f.a(getSocketEventCallBack()));
        mSocket.a("connect_timeout", f.k(getSocketEventCallBack()));
        mSocket.a("disconnect", f.c(getSocketEventCallBack()));
        mSocket.a("error", f.d(getSocketEventCallBack()));
        mSocket.a("message", f.e(getSocketEventCallBack()));
        mSocket.a("reconnect", f.j(getSocketEventCallBack()));
        mSocket.a("reconnect_attempt", f.f(getSocketEventCallBack()));
        mSocket.a("reconnect_error", f.g(getSocketEventCallBack()));
        mSocket.a("reconnect_failed", f.h(getSocketEventCallBack()));
        mSocket.a("reconnecting", f.i(getSocketEventCallBack()));
        mSocket.b();
    }

    /**
     * Removes each listener from the same event name it was registered on, then closes the socket.
     */
    protected void disconnect() {
        checkSocket();
        mSocket.c("connect", f.b(getSocketEventCallBack()));
        mSocket.c("connect_error", f.a(getSocketEventCallBack()));
        mSocket.c("connect_timeout", f.k(getSocketEventCallBack()));
        mSocket.c("disconnect", f.c(getSocketEventCallBack()));
        mSocket.c("error", f.d(getSocketEventCallBack()));
        mSocket.c("message", f.e(getSocketEventCallBack()));
        mSocket.c("reconnect", f.j(getSocketEventCallBack()));
        mSocket.c("reconnect_attempt", f.f(getSocketEventCallBack()));
        mSocket.c("reconnect_error", f.g(getSocketEventCallBack()));
        mSocket.c("reconnect_failed", f.h(getSocketEventCallBack()));
        mSocket.c("reconnecting", f.i(getSocketEventCallBack()));
        mSocket.d();

    }

    protected boolean isConnected() {
        return mSocket != null && mSocket.f();
    }

    /**
     * Sends on the "message" event with an ack; when disconnected the callback gets FAILURE at
     * once and nothing is sent.
     */
    protected void sendRequest(final ActionCallBack callBack, Object... params) {
        checkSocket();
        if (isConnected()) {
            mSocket.a("message", params, new a() {
                // ack arguments: first the error, second the result
                @Override
                public void a(Object... args) {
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
