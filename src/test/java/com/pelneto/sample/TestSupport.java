package com.pelneto.sample;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for the app's background work, and takes a host away for the error paths. */
public class TestSupport {
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public interface Work {
        void run() throws Exception;
    }

    /** Runs the work with the proxy setting pointed at a port where nothing answers. */
    public static void withNothingAt(String proxyPortSetting, Work work) throws Exception {
        String port = System.getProperty(proxyPortSetting);
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(proxyPortSetting, String.valueOf(closed.getLocalPort()));
        }
        try {
            work.run();
        } finally {
            System.setProperty(proxyPortSetting, port);
        }
    }
}
