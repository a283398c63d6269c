package com.ixsalor.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ServerStream {
    public static Map<Integer, String> httpContent = new HashMap<>();

    public ServerStream() {
    }

    public ServerStream(Activity activity) {
    }

    public void setUrlPath(String urlPath) {
    }

    public void setWhatmsg(int whatmsg) {
    }

    public int getData(int n) {
        return -1;
    }

    public void downloadApk() {
    }
}
