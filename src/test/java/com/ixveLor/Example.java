/*
 * Runs the library end to end under Robolectric, with system properties choosing the inputs. It
 * prints the request headers and compresses the listed images, pumping the main looper until the
 * listener reports. It then starts ExampleService with a url and query. If the connect event
 * arrives within 10 s, it sends each comma-separated request in turn and waits for its result.
 * Last, it destroys the service.
 */
package com.ixveLor;

import android.content.Intent;
import android.os.IBinder;

import com.ixveLor.image.ImageCompressManager;
import com.ixveLor.image.OnCompressListener;
import com.ixveLor.service.BaseService;
import com.ixveLor.service.api.SocketEventCallBack;
import com.ixveLor.system.HeaderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Uses the library as an app would, with Robolectric as the host; run it as the README shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {

    /**
     * Static, so the service instance that Robolectric builds and the test method share it; only
     * the proxy's connect branch counts it down.
     */
    static final CountDownLatch connected = new CountDownLatch(1);

    public static class ExampleService extends BaseService {
        /**
         * The dynamic proxy implements every SocketEventCallBack method the same way: it prints
         * the method name and its first argument, if there is one.
         */
        private final SocketEventCallBack callBack = (SocketEventCallBack) Proxy.newProxyInstance(
                Example.class.getClassLoader(), new Class<?>[]{SocketEventCallBack.class}, (proxy, method, args) -> {
                    System.out.println("event " + method.getName() + (args == null ? "" : " " + args[0]));
                    if (method.getName().equals("connect"))
                        connected.countDown();
                    return null;
                });

        @Override
        protected SocketEventCallBack getSocketEventCallBack() {
            return callBack;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // initSocket must run before connect; BaseServiceTest shows that connect throws
            // IllegalArgumentException otherwise.
            initSocket(intent.getExtras());
            connect();
            // START_NOT_STICKY tells Android not to recreate the service after its process is
            // killed.
            return START_NOT_STICKY;
        }

        @Override
        public void onDestroy() {
            disconnect();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        /**
         * Sends one request and counts down done once the ActionCallBack reports, so the caller
         * can wait for each request before sending the next.
         */
        void request(String request, CountDownLatch done) {
            sendRequest((result, obj) -> {
                System.out.println("request \"" + request + "\": " + result + " " + obj);
                done.countDown();
            }, request);
        }
    }

    @Test
    public void run() throws Exception {
        System.out.println("headers " + HeaderUtils.getHeaderMap(System.getProperty("appId", "demo")));

        List<File> images = new ArrayList<>();
        // Blank entries are skipped, so the default empty property gives an empty list
        // ("".split(",") yields one blank entry).
        for (String path : System.getProperty("images", "").split(","))
            if (!path.isEmpty())
                images.add(new File(path));
        CountDownLatch compressed = new CountDownLatch(1);
        // The order is load, then listener, then launch; ImageCompressManagerTest shows that
        // launch without load throws.
        new ImageCompressManager().load(images).setCompressListener(new OnCompressListener() {
            public void onStart() {
                System.out.println("compressing " + images);
            }

            public void onSuccess(List<File> files) {
                for (File file : files)
                    System.out.println("compressed " + file + " " + file.length() + " bytes");
                compressed.countDown();
            }

            public void onError(Throwable e) {
                System.out.println("compression failed: " + e);
                compressed.countDown();
            }
        }).launch();
        // Waits at most 600 × 50 ms = 30 s. Idling the main looper runs the queued onStart and
        // onSuccess/onError calls, which would otherwise never be delivered.
        for (int i = 0; i < 600 && compressed.getCount() > 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        Intent intent = new Intent()
                .putExtra("url", System.getProperty("url", "http://127.0.0.1:3000"))
                .putExtra("query", System.getProperty("query", ""));
        // startCommand(0, 1) passes flags 0 and startId 1 to onStartCommand, which initialises the
        // socket and connects.
        ServiceController<ExampleService> controller =
                Robolectric.buildService(ExampleService.class, intent).create().startCommand(0, 1);
        // If connect does not arrive in 10 s, no requests are sent, but the service is still
        // destroyed.
        if (connected.await(10, TimeUnit.SECONDS)) {
            // The limit -1 keeps trailing blanks: "a,,b," gives four requests, "a", "", "b" and
            // "". The default "" sends one empty request.
            for (String request : System.getProperty("requests", "").split(",", -1)) {
                CountDownLatch done = new CountDownLatch(1);
                controller.get().request(request, done);
                // The await result is ignored, so a request that gets no answer only costs 10 s.
                done.await(10, TimeUnit.SECONDS);
            }
            Thread.sleep(500); // lets the last pushed message arrive
        }
        controller.destroy();
    }
}
