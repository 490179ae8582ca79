/*
 * Receives a web socket's events: the open with its handshake response, a failure, each incoming
 * message body, pong payloads and the close code with its reason.
 */
package com.ixveLor.okhttp.ws;

import com.ixveLor.a.d;
import com.ixveLor.okhttp.Response;
import com.ixveLor.okhttp.ResponseBody;

import java.io.IOException;

public interface WebSocketListener {
    void onOpen(WebSocket webSocket, Response response);
    void onFailure(IOException e, Response response);
    void onMessage(ResponseBody message) throws IOException;
    void onPong(d payload);
    void onClose(int code, String reason);
}
