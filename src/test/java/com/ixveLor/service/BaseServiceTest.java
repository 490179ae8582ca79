/*
 * Tests BaseService against a real Socket.IO server on a free loopback port, shared by all tests.
 * The server greets each client with a message naming its token query parameter. It acks "message"
 * events: "fail" gets the single argument "refused fail", and anything else gets null plus "done
 * <data>". Every callback event and action result goes into one queue as "name:argument" text,
 * which next() takes with a 10 s timeout.
 */
package com.ixveLor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.ixveLor.service.callback.Callbacks;
import com.ixveLor.service.api.ActionCallBack;
import com.ixveLor.service.api.SocketEventCallBack;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.emitter.Emitter;

@RunWith(RobolectricTestRunner.class)
public class BaseServiceTest {

    /**
     * Started once for the class in startServer and stopped in stopServer.
     */
    private static SocketIOServer server;
    private static int port;

    /** Each event and result heard, as "name:argument". */
    private final BlockingQueue<String> heard = new LinkedBlockingQueue<>();
    private final SocketEventCallBack callBack = (SocketEventCallBack) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{SocketEventCallBack.class},
            (proxy, method, args) -> {
                heard.add(method.getName() + (args == null ? "" : ":" + args[0]));
                return null;
            });
    /**
     * Records, for example, "SUCCESS:done hello".
     */
    private final ActionCallBack actionCallBack = (result, obj) -> heard.add(result + ":" + obj);
    private TestService service;

    /**
     * connect sets callBack before initSocket and connect run.
     */
    public static class TestService extends BaseService {
        SocketEventCallBack callBack;

        @Override
        protected SocketEventCallBack getSocketEventCallBack() {
            return callBack;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        port = freePort();
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        // connect passes the query "token=t", so the greeting is "welcome t".
        server.addConnectListener(client -> client.sendEvent("message",
                "welcome " + client.getHandshakeData().getSingleUrlParam("token")));
        // The two ack shapes show that BaseService reports a null first ack argument as SUCCESS
        // with the second, and a lone argument as FAILURE with it.
        server.addEventListener("message", String.class, (client, data, ack) -> {
            if (data.equals("fail"))
                ack.sendAckData("refused " + data);
            else
                ack.sendAckData(null, "done " + data);
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void connectAndPushedMessageReachCallback() throws Exception {
        connectToServer();
        service.disconnect();
    }

    @Test
    public void sendRequestReportsAckedResultAndError() throws Exception {
        connectToServer();
        service.sendRequest(actionCallBack, "hello");
        assertEquals("SUCCESS:done hello", next());
        service.sendRequest(actionCallBack, "fail");
        assertEquals("FAILURE:refused fail", next());
        service.disconnect();
    }

    @Test
    public void disconnectClosesAndTakesListenersOff() throws Exception {
        connectToServer();
        service.disconnect();
        // Polls for up to 50 × 100 ms = 5 s, as the socket may close after disconnect returns.
        for (int i = 0; i < 50 && service.isConnected(); i++)
            Thread.sleep(100);
        assertFalse(service.isConnected());
        service.sendRequest(actionCallBack, "hello");
        // Once the socket is closed, the request fails at once with the service's own message,
        // without reaching the server.
        assertEquals("FAILURE:socket已断开", next());
        // With nothing heard for a second, no socket event reached the callback after disconnect.
        assertNull(heard.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void callsBeforeInitSocketThrow() {
        service = Robolectric.buildService(TestService.class).create().get();
        // Without initSocket, connect throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, service::connect);
    }

    @Test
    public void unreachableUrlGivesConnectError() throws Exception {
        // A freshly freed port has no listener, so the connection is refused and reported through
        // connectError.
        connect("http://127.0.0.1:" + freePort());
        assertTrue(next().startsWith("connectError:"));
        service.disconnect();
    }

    @Test
    public void factoryWrapsEachEventToItsOwnMethod() throws Exception {
        Method[] factories = Callbacks.class.getDeclaredMethods();
        // Sorting by name fixes the order: connect, connectError, connectTimeout, disconnect,
        // error, message, and the five reconnect factories. The expected list follows that order.
        Arrays.sort(factories, Comparator.comparing(Method::getName));
        for (Method factory : factories)
            ((Emitter.Listener) factory.invoke(null, callBack)).call("x");
        // The expected list has no entries for these two bare calls, so wrappers called without an
        // argument must reach no callback method.
        Callbacks.reconnectFailed(callBack).call(); // reconnect_failed and a bare message carry no argument
        Callbacks.message(callBack).call();
        assertEquals(Arrays.asList("connect", "connectError:x", "connectTimeout:x", "disConnect:x", "error:x",
                "onMessage:x", "reconnect:x", "reconnectAttempt:x", "reconnectError:x", "reconnectFailed:x",
                "reconnecting:x"), new ArrayList<>(heard));
    }

    /** Connects to the test server; it greets with a message naming the query's token. */
    private void connectToServer() throws InterruptedException {
        connect("http://127.0.0.1:" + port);
        // The connect event and the greeting may arrive in either order, so they are compared as a
        // set.
        assertEquals(new HashSet<>(Arrays.asList("connect", "onMessage:welcome t")),
                new HashSet<>(Arrays.asList(next(), next())));
    }

    private void connect(String url) {
        service = Robolectric.buildService(TestService.class).create().get();
        service.callBack = callBack;
        Bundle args = new Bundle();
        args.putString(BaseService.URL, url);
        args.putString(BaseService.query, "token=t");
        service.initSocket(args);
        service.connect();
    }

    private String next() throws InterruptedException {
        // poll returns null on timeout, which the assertion turns into a readable failure.
        String event = heard.poll(10, TimeUnit.SECONDS);
        assertNotNull("no event within 10 s", event);
        return event;
    }

    private static int freePort() throws Exception {
        // Port 0 lets the OS pick a free port. The socket is closed on return so the server can
        // bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
