package com.prinorix.testsupport;

import com.prinorix.stub.ApiServer;

import java.io.IOException;

/**
 * The API stand-in for the tests: one server on a free loopback port for the whole run, put back
 * to its seed data before each test, and the app's setting pointing at it. The setting is one for
 * the whole JVM, so every test runs in the one Robolectric sandbox (sdk 35, default modes): a test
 * with its own @Config or graphics mode would get a second sandbox and a second server.
 */
public class Api {
    private static ApiServer server;

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = new ApiServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ApiServer.SETTING, server.url());
        }
        return server;
    }

    static void reset() {
        server().reset();
    }
}
