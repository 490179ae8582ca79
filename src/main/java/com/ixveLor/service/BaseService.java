/*
 * Wraps a Socket.IO client for an Android service whose subclass supplies the event receiver.
 * initSocket builds the socket from bundle arguments. connect attaches one listener per connection
 * event, each made by Callbacks to forward to getSocketEventCallBack(), and then opens the
 * connection. disconnect passes listeners from the same factory calls to off and then closes the
 * connection. sendRequest emits a "message" event and reports the acknowledgement through an
 * ActionCallBack. initSocket must run first: connect, disconnect and sendRequest throw
 * IllegalArgumentException while the socket is null.
 */
package com.ixveLor.service;

import android.app.Service;
import android.os.Bundle;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import com.ixveLor.service.callback.Callbacks;
import com.ixveLor.service.api.ActionCallBack;
import com.ixveLor.service.api.SocketEventCallBack;

public abstract class BaseService extends Service{

    /**
     * Null until initSocket succeeds; a failing IO.socket call is only printed, which leaves the
     * previous value in place.
     */
    private Socket mSocket;

    protected final static String query = "query";
    protected final static String URL = "url";

    protected abstract SocketEventCallBack getSocketEventCallBack();


    protected void initSocket(Bundle args) {
        try {

            // Missing keys yield empty strings, not null; the query string goes to the server as
            // the connection's query parameters.
            String authQuery = args.getString(query, "");
            String url = args.getString(URL, "");
            final IO.Options options = new IO.Options();
            // forceNew gives this socket its own manager instead of one shared per URL; the
            // connect timeout is 5000 ms, and websocket is listed first, so it is the first
            // transport tried.
            options.forceNew = true;
            options.timeout = 5000;
            options.query = authQuery;
            options.transports = new String[]{"websocket", "polling"};
            mSocket = IO.socket(url, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void connect() {
        checkSocket();
        // Listeners are attached before connect() so that the first connect event cannot arrive
        // unhandled.
        mSocket.on("connect", Callbacks.connect(getSocketEventCallBack()));
        mSocket.on("connect_error", Callbacks.connectError(getSocketEventCallBack()));
        mSocket.on("connect_timeout", Callbacks.connectTimeout(getSocketEventCallBack()));
        mSocket.on("disconnect", Callbacks.disconnect(getSocketEventCallBack()));
        mSocket.on("error", Callbacks.error(getSocketEventCallBack()));
        mSocket.on("message", Callbacks.message(getSocketEventCallBack()));
        mSocket.on("reconnect", Callbacks.reconnect(getSocketEventCallBack()));
        mSocket.on("reconnect_attempt", Callbacks.reconnectAttempt(getSocketEventCallBack()));
        mSocket.on("reconnect_error", Callbacks.reconnectError(getSocketEventCallBack()));
        mSocket.on("reconnect_failed", Callbacks.reconnectFailed(getSocketEventCallBack()));
        mSocket.on("reconnecting", Callbacks.reconnecting(getSocketEventCallBack()));
        mSocket.connect();
    }

    protected void disconnect() {
        checkSocket();
        mSocket.off("connect", Callbacks.connect(getSocketEventCallBack()));
        mSocket.off("connect_error", Callbacks.connectError(getSocketEventCallBack()));
        mSocket.off("connect_timeout", Callbacks.connectTimeout(getSocketEventCallBack()));
        mSocket.off("disconnect", Callbacks.disconnect(getSocketEventCallBack()));
        mSocket.off("error", Callbacks.error(getSocketEventCallBack()));
        mSocket.off("message", Callbacks.message(getSocketEventCallBack()));
        mSocket.off("reconnect", Callbacks.reconnect(getSocketEventCallBack()));
        mSocket.off("reconnect_attempt", Callbacks.reconnectAttempt(getSocketEventCallBack()));
        mSocket.off("reconnect_error", Callbacks.reconnectError(getSocketEventCallBack()));
        mSocket.off("reconnect_failed", Callbacks.reconnectFailed(getSocketEventCallBack()));
        mSocket.off("reconnecting", Callbacks.reconnecting(getSocketEventCallBack()));
        mSocket.disconnect();

    }

    protected boolean isConnected() {
        // Returns false rather than throwing when initSocket has not run.
        return mSocket != null && mSocket.connected();
    }

    protected void sendRequest(final ActionCallBack callBack, Object... params) {
        checkSocket();
        // When disconnected, the request fails at once and nothing is emitted.
        if (isConnected()) {
            // params go out as the event's arguments. The ack takes (error, result): (null, "ok")
            // reports SUCCESS with "ok", ("bad", x) reports FAILURE with "bad", and (null, null)
            // calls nothing.
            mSocket.emit("message", params, new Ack() {
                // ack arguments: first the error, second the result
                @Override
                public void call(Object... args) {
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

    private void checkSocket() {
        if (mSocket == null) {
            throw new IllegalArgumentException("please call the function named initSocket to init socket");
        }
    }
}
