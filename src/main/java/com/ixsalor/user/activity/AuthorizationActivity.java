/*
 * Sends the account's phone and the entered code from a worker thread through ServerStream, which
 * stores the reply under WHAT. The handler on the main thread then reads that reply and shows a
 * dialog chosen by its statuCode. The worker sends the message only after getData returns, so the
 * stored reply is already in place when the handler runs.
 */
package com.ixsalor.user.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ixsalor.R;
import com.ixsalor.user.pojo.JzyUser;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.InitActivity;
import com.ixsalor.utils.ServerStream;
import com.ixsalor.utils.Util;

/**
 * 在线授权：把账号的手机号和用户输入的授权码交给服务器，按服务器的回答提示。
 */
public class AuthorizationActivity extends AppCompatActivity {
    /**
     * Serves both as the key for this reply in ServerStream.httpContent and as the message what
     * for an answered request. That map is shared, so a request elsewhere using the same key could
     * overwrite this reply.
     */
    private static final int WHAT = 4;
    private DialogUtil dialogUtil = new DialogUtil(this);
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);
        InitActivity.initTitle(this, "在线授权");
        final EditText code = findViewById(R.id.auth_code);
        // A Handler created without a Looper argument binds to the creating thread's looper, here
        // the main thread, so the dialogs are shown there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // -1 means getData got no 2xx reply on any try.
                if (msg.what == -1) {
                    dialogUtil.publi("notInternet");
                    return;
                }
                JSONObject result = JSONObject.parseObject(ServerStream.httpContent.get(WHAT));
                int statuCode = result.getIntValue("statuCode");
                // 1 is success and -3 an expired code. Anything else, including a missing key, for
                // which getIntValue gives 0, is reported as incorrect.
                if (statuCode == 1) {
                    JzyUser user = result.getObject("data", JzyUser.class);
                    // Replaces the static current user only when the reply carries data; otherwise
                    // the previous user stays.
                    if (user != null) JzyUser.user = user;
                    dialogUtil.publi("succeed");
                } else if (statuCode == -3) {
                    dialogUtil.publi("codeExpired");
                } else {
                    dialogUtil.publi("isIncorrect");
                }
            }
        };
        findViewById(R.id.auth_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String c = code.getText().toString().trim();
                if (!Util.isConn(AuthorizationActivity.this)) {
                    dialogUtil.showNoNetWorkDlg();
                } else if (c.isEmpty()) {
                    Toast.makeText(AuthorizationActivity.this, "请输入授权码", Toast.LENGTH_SHORT).show();
                } else {
                    // Read on the main thread before the worker starts, so JzyUser.user must
                    // already be set or this throws.
                    final String phone = JzyUser.user.getPhone();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ServerStream serverStream = new ServerStream();
                            // The code is percent-encoded, so a '&' or '=' in it cannot split the
                            // query; ServerStream.escape leaves existing %XX sequences untouched.
                            serverStream.setUrlPath("http://203.0.113.10:8080/users/authorization?phone="
                                    + phone + "&code=" + Uri.encode(c));
                            serverStream.setWhatmsg(WHAT);
                            // getData(2) makes at most two tries.
                            handler.sendEmptyMessage(serverStream.getData(2) == -1 ? -1 : WHAT);
                        }
                    }).start();
                }
            }
        });
    }
}
