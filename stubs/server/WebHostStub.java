package server;

import com.sun.net.httpserver.HttpServer;

/** Stand-in for the web host and the file server (issue 6). */
public class WebHostStub {
    public static void register(HttpServer server) {
        server.createContext("/", StubServer::file);
    }
}
