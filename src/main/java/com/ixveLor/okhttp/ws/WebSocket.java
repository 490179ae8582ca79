/*
 * Declares the sending side of a web socket: message bodies, pings and a close with a code and
 * reason, with TEXT and BINARY as the media types that mark a body's kind.
 */
package com.ixveLor.okhttp.ws;

import com.ixveLor.a.d;
import com.ixveLor.okhttp.MediaType;
import com.ixveLor.okhttp.RequestBody;

import java.io.IOException;

public interface WebSocket {
    public static final MediaType TEXT = MediaType
            .parse("application/vnd.okhttp.websocket+text; charset=utf-8");
    public static final MediaType BINARY = MediaType
            .parse("application/vnd.okhttp.websocket+binary");

    void sendMessage(RequestBody message) throws IOException;
    void sendPing(d payload) throws IOException;
    void close(int code, String reason) throws IOException;
}
