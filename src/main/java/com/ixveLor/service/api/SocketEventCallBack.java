/*
 * Receives Socket.IO connection events, one method per event; every method except connect gets the
 * event's first argument as a string.
 */
package com.ixveLor.service.api;

public interface SocketEventCallBack {
    void connect();
    void connectError(String args);
    void connectTimeout(String args);
    void onMessage(String args);
    void disConnect(String args);
    void reconnectAttempt(String args);
    void reconnect(String args);
    void error(String args);
    void reconnectError(String args);
    void reconnectFailed(String args);
    void reconnecting(String args);
}
