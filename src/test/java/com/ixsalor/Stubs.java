package com.ixsalor;

import com.ixsalor.utils.Const;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import server.StubServer;

/** Starts the server stand-ins of stubs/ once per test class loader and points the setting at them. */
public class Stubs {
    private static HttpServer server;

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(Const.SERVER, base);
        return base;
    }
}
