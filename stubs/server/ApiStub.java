package server;

import com.sun.net.httpserver.HttpServer;

/** Stand-in for the API server (issue 5). */
public class ApiStub {
    public static void register(HttpServer server) {
    }
}
