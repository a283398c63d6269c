/*
 * Two paths. getData opens a GET request on Const.url of the escaped address and tries up to n
 * times. It stores the first 2xx body under whatmsg in the static map and returns the status, and
 * the caller then messages its handler to read the map. downloadApk needs the Activity
 * constructor: it writes update.apk to the files directory on a worker thread, then on the UI
 * thread either starts the installer through FileProvider or shows a failure toast. The map is
 * shared by all instances, so two requests with the same key leave only the later reply.
 */
package com.ixsalor.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 访问服务器: getData 在调用者的子线程里发 GET 请求，回复按 whatmsg 存入 httpContent；
 * downloadApk 下载新版本安装包并交给系统安装程序。
 */
public class ServerStream {
    /** 服务器回复，键为 whatmsg (各线程同时写入) */
    public static Map<Integer, String> httpContent = new ConcurrentHashMap<>();
    /** 新版本安装包的下载地址 */
    public static final String APK_URL = "http://203.0.113.10:8080/app/download";
    /**
     * Milliseconds, applied to both connecting and each wait for data.
     */
    private static final int TIMEOUT = 8000;
    /**
     * Set only by the one-argument constructor; downloadApk and install rely on it.
     */
    private Activity activity;
    private String urlPath;
    private int whatmsg;

    public ServerStream() {
    }

    public ServerStream(Activity activity) {
        this.activity = activity;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setWhatmsg(int whatmsg) {
        this.whatmsg = whatmsg;
    }

    /**
     * 发 GET 请求 (阻塞，只在子线程调用)，最多试 n 次 (发短信的调用只试一次)。
     * 有回复时存入 httpContent.get(whatmsg) 并返回 HTTP 状态码；都没有回复时返回 -1。
     */
    public int getData(int n) {
        // An n of 0 or less still makes one try.
        for (int i = 0; i < Math.max(n, 1); i++) {
            HttpURLConnection conn = null;
            try {
                conn = open(urlPath);
                int code = conn.getResponseCode();
                // A non-2xx status moves to the next try without storing anything; for example,
                // two 404 replies with n = 2 return -1 and leave any older reply under the key.
                if (code / 100 != 2) {
                    Log.d("Debug", "getData: HTTP " + code);
                    continue;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(conn.getInputStream(), body);
                // Decoded as UTF-8 whatever the response headers say.
                httpContent.put(whatmsg, body.toString("UTF-8"));
                return code;
            } catch (IOException e) {
                Log.d("Debug", "getData: " + e);
            } finally {
                if (conn != null) conn.disconnect();
            }
        }
        // Returned both after failed statuses and after IOExceptions.
        return -1;
    }

    /**
     * 在子线程下载安装包到 files 目录，然后用 FileProvider 的 uri 打开安装界面。
     */
    public void downloadApk() {
        // Must run on the main thread, since Toast.makeText needs a looper.
        Toast.makeText(activity, "正在下载新版本...", Toast.LENGTH_SHORT).show();
        // Fixed name, so each download overwrites the previous file.
        final File apk = new File(activity.getFilesDir(), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                boolean ok = false;
                try {
                    conn = open(APK_URL);
                    // Only 200 counts. A copy that fails partway throws into the catch, which
                    // leaves ok false.
                    if (conn.getResponseCode() == 200) {
                        // try-with-resources closes the file before install opens it.
                        try (OutputStream out = new FileOutputStream(apk)) {
                            copy(conn.getInputStream(), out);
                        }
                        ok = true;
                    }
                } catch (IOException e) {
                    Log.d("Debug", "downloadApk: " + e);
                } finally {
                    if (conn != null) conn.disconnect();
                }
                // Copied into a final local so the UI-thread Runnable can read it.
                final boolean done = ok;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (done) install(apk);
                        else Toast.makeText(activity, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private void install(File apk) {
        // The authority is the package name, so a FileProvider with that authority must cover the
        // files directory, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content uri; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    private static HttpURLConnection open(String address) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(escape(Const.url(address))).openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    /** 把地址里不合法的字符 (空格、中文等) 按 UTF-8 转成 %XX，已有的 %XX 不动 */
    private static String escape(String address) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (byte b : address.getBytes("UTF-8")) {
            // Bytes are signed, so every UTF-8 byte of 0x80 or above is negative and gets escaped.
            // A space becomes %20, and each byte of a multi-byte character becomes its own %XX.
            // '%' (0x25) passes through, so existing escapes stay intact.
            if (b > 0x20 && b < 0x7f && "\"<>\\^`{|} ".indexOf(b) < 0) sb.append((char) b);
            else sb.append(String.format("%%%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** 把 in 全部写入 out，读完关闭 in */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream is = in) {
            byte[] buf = new byte[8192];
            // Copies 8 KB at a time until read returns -1. Only in is closed here; out is left to
            // the caller.
            for (int len; (len = is.read(buf)) > 0; ) out.write(buf, 0, len);
        }
    }
}
