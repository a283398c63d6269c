package com.ixsalor.utils;

/**
 * Debug is a compile-time constant inlined into callers, so changing it needs them recompiled.
 */
public class Const {
    /**
     * 调试开关
     */
    public static final boolean Debug = true;
    /**
     * 服务器设置: the system property that, when set (e.g. http://127.0.0.1:8089), takes the place
     * of the scheme, host and port of every server address the code names.
     */
    public static final String SERVER = "ixsalor.server";

    /**
     * Returns the address unchanged unless the SERVER setting is given.
     */
    public static String url(String address) {
        String server = System.getProperty(SERVER);
        if (server == null || server.isEmpty() || address == null) {
            return address;
        }
        return address.replaceFirst("^https?://[^/]+", server);
    }
}
