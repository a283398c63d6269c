/*
 * Reads the installed version code, fetches the latest version from a fixed server address on a
 * worker thread, and reports the outcome through a Handler. The worker only signals success (1) or
 * no answer (-1). The handler then parses the stored response body, reads "data" as an AppSystem,
 * and compares its id to the installed code, showing the new-version dialog or a Toast.
 * checkUpdate must run on a thread with a Looper, since the Handler binds to the calling thread
 * and shows UI.
 */
package com.ixsalor.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixsalor.user.pojo.AppSystem;

/**
 * 检查app版本是否是最新
 */
public class CheckVersions {
    private Activity activity;
    /**
     * Filled before the worker starts and read later by the handler to compare against the
     * server's id.
     */
    private long vcode;
    private Message message;
    private Handler handler;
    private ServerStream serverStream;

    public CheckVersions(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获取当前版本，并与服务器上的最新版本比较
     */
    public void checkUpdate() {
        try{
            // 1.获取PackageManager
            PackageManager pm = activity.getPackageManager();
            // 2.获取PackageInfo
            String packageName = activity.getPackageName();
            PackageInfo pInfo = pm.getPackageInfo(packageName, 0);
            /*
             * 3.获取版本号
             * API 28 及以上
             *      versionCode         long getLongVersionCode();
             * API 28 以下
             *      versionCode         versionCode
             */
            vcode = 0;
            // API 28 added getLongVersionCode; older devices read the int versionCode field, which
            // widens to long.
            if (Build.VERSION.SDK_INT >= 28) {
                vcode = pInfo.getLongVersionCode();
            } else {
                vcode = pInfo.versionCode;
            }
            /**
             * 获取 联网服务器上 最新版本号
             */
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        // 查询出 最新版本号
                        AppSystem appSystem = JSONObject.toJavaObject(
                                (JSONObject) JSON.parseObject(ServerStream.httpContent.get(msg.what))
                                        .get("data"), AppSystem.class);
                        Log.d("Debug", "handleMessage: " + appSystem.getId());
                        // The id field is used as the server's version number: for example, id 15
                        // against installed 14 opens the dialog, while 14 shows the up-to-date
                        // Toast.
                        if (appSystem.getId() > vcode) {
                            DialogUtil dialogUtil = new DialogUtil(activity);
                            dialogUtil.loadNewVersionAlertDialog();
                        } else {
                            Toast.makeText(activity, "该版本是最新版", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any value other than 1 is shown as a timeout.
                        Toast.makeText(activity, "连接超时！", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            new Thread(new Runnable() {
                @Override
                public void run() {
                    serverStream = new ServerStream();                  //设置请求get ，并传入url 地址
                    Log.d("Debug", "run: 进来了 + url : " + "http://203.0.113.10:8080/app/newVersions");
                    serverStream.setUrlPath("http://203.0.113.10:8080/app/newVersions");
                    serverStream.setWhatmsg(1);
                    message = new Message();
                    //发送消息更新UI，无应答时为 -1
                    message.what = serverStream.getData(1) == -1 ? -1 : 1;
                    handler.sendMessage(message);
                }
            }).start();
            Log.d("Debug", "版本:"+ vcode);

        } catch (Exception e) {

            // Failures in the version lookup land here before the worker thread starts, so no
            // server check is made.
            Log.e("VersionInfo", "Exception", e);
        }

    }
}
