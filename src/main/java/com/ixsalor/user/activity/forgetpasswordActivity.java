/*
 * Resets a user's password using the phone number and an SMS code. Tapping the verify text checks
 * the phone format, locks that control and the phone field, starts a 60-second countdown and asks
 * the server to send a code. The change button reads the phone, code and both password fields, and
 * sends the update request only when the phone format is valid, code and password are non-empty,
 * and the two passwords match. Both requests run on worker threads and post back to one Handler,
 * where what 2 is the code-send reply, what 1 the update reply and -1 a failed request.
 */
package com.ixsalor.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ixsalor.R;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.ServerStream;
import com.ixsalor.utils.Util;

public class forgetpasswordActivity extends AppCompatActivity {
    public static final String TAG = "Debug";
    Activity activity=this;
    /**
     * Built at field initialisation with the activity as its context; it only shows the no-network
     * dialog.
     */
    DialogUtil dialogUtil=new DialogUtil(activity);
    private ServerStream serverStream;
    private Runnable runnable;
    private Handler handler;
    TextView tv_yan;
    private Message message;
    /**
     * Seconds left on the SMS countdown; it counts down from 60 and is reset when it runs out.
     */
    private Integer recLen = 60;
    String edi1,edi2,fpwd,fpwd1;
    /**
     * Looked up only inside the click listeners, so these stay null until the first tap; case 1
     * only follows a change-button tap, and by then that listener has assigned all four.
     */
    EditText edi_1,edi_2,forget_pwd,forget_pwd1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        Button btn=findViewById(R.id.btn_xg);
        // Created on the main thread, so replies posted from the worker threads are handled on the
        // main looper, where toasts and view changes are allowed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case -1://连接超时
                        Toast.makeText(activity, "连接超时！", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // what is also the key into ServerStream.httpContent, so the update reply
                        // is read under key 1.
                        JSONObject result3 = JSONObject.parseObject(ServerStream.httpContent.get(msg.what));
                        int statuCode3 = (Integer) result3.get("statuCode");
                        // Status 0 clears all four fields so the user starts again; any status
                        // other than 0, -3 or 1 gets the generic failure toast.
                        if (statuCode3 == 0) {
                            Toast.makeText(activity, "请检查手机号是否存在", Toast.LENGTH_SHORT).show();
                            edi_1.setText("");
                            forget_pwd.setText("");
                            forget_pwd1.setText("");
                            edi_2.setText("");
                        } else if (statuCode3 == -3) {
                            Toast.makeText(activity, "验证码超时了，请重新获取验证码", Toast.LENGTH_SHORT).show();
                        }else if (statuCode3 == 1) {
                            Log.d(TAG, "handleMessage: "+statuCode3);
                            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(activity, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK discards the current task, this screen
                            // included, so the login screen becomes the only activity and Back
                            // does not return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else{
                            Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case 2:
                        JSONObject result = JSONObject.parseObject(ServerStream.httpContent.get(msg.what));
                        int statuCode = (Integer) result.get("statuCode");
                        if (statuCode == 1) {
                            Toast.makeText(activity, "验证码发送成功！", Toast.LENGTH_SHORT).show();
                        } else if (statuCode == -1) {
                            Toast.makeText(activity, "发送失败，请检查网络连接！", Toast.LENGTH_SHORT).show();
                        }else if (statuCode == 0) {
                            Toast.makeText(activity, "验证码错误，看看哪里错了吧！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };
        // Same one-second countdown as the verify flow: shows 59 down to 0, then resets recLen to
        // 60 and re-enables tv_yan. removeCallbacks drops the post queued just before it, which
        // stops the loop.
        runnable = new Runnable() {
            public void run() {
                recLen--;
                tv_yan.setText(recLen.toString());
                handler.postDelayed(this, 1000);
                if (recLen < 1) {
                    recLen = 60;
                    tv_yan.setEnabled(true);
                    tv_yan.setText("验");
                    handler.removeCallbacks(runnable);
                }
            }
        };
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                edi_1=findViewById(R.id.edi_1);
                edi_2=findViewById(R.id.edi_2);
                forget_pwd=findViewById(R.id.forget_pwd);
                forget_pwd1=findViewById(R.id.forget_pwd1);
                edi1=edi_1.getText().toString();
                edi2=edi_2.getText().toString();
                fpwd=forget_pwd.getText().toString();
                fpwd1=forget_pwd1.getText().toString();
               // && stops at the first failing check, so only one toast appears: phone format
               // first, then code and password presence, then the match.
               if(phone(edi1)&&bnull(fpwd,edi2)&&pwd(fpwd,fpwd1)){
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        serverStream = new ServerStream();
                                        String url = "http://203.0.113.10:8080/users/updatePwd" + "?phone=" + edi1 +"&pwd="+Uri.encode(fpwd)+ "&code=" + Uri.encode(edi2);
                                        serverStream.setUrlPath(url);
                                        serverStream.setWhatmsg(1);
                                        message = new Message();
                                        // A -1 from getData becomes the failure message; any other
                                        // result is sent as what 1 for the update case.
                                        message.what = serverStream.getData(2) == -1 ? -1 : 1;
                                        handler.sendMessage(message);
                                    }
                                }).start();
                   // This check runs after the request thread has started and only adds the
                   // no-network dialog; it does not stop the request.
                   if (!Util.isConn(activity)){
                       dialogUtil.showNoNetWorkDlg();
                   }
                            }
            }
        });
        // Bound after the countdown runnable is built; the runnable only reads tv_yan once a tap
        // has started the countdown.
        tv_yan=findViewById(R.id.tv_yan);
        tv_yan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                edi_1=findViewById(R.id.edi_1);
                edi1=edi_1.getText().toString();
                // Only a well-formed number locks the controls and starts the countdown; a bad
                // number leaves them unchanged after the toast.
                if(phone(edi1)){
                    tv_yan.setEnabled(false);
                    edi_1.setEnabled(false);
                    handler.postDelayed(runnable, 1000);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            serverStream = new ServerStream();
                            String url = "http://203.0.113.10:8080/users/sendSmsCode" + "?phone=" + edi1;
                            serverStream.setUrlPath(url);
                            serverStream.setWhatmsg(2);
                            message = new Message();
                            // what 2 sends the reply to the code-send case, whose statuses 1, -1
                            // and 0 each get their own toast.
                            message.what = serverStream.getData(1) == -1 ? -1 : 2;
                            handler.sendMessage(message);
                        }
                    }).start();
                }
            }
        });
        }

    /**
     * 验证密码
     */
    private boolean pwd(String pwd1,String pwd2){
        // Exact, case-sensitive comparison; two empty strings count as equal, so the caller runs
        // bnull first to reject an empty password.
        if(pwd1.equals(pwd2)){
            return true;
        }else{
            Toast.makeText(activity, "密码不一致！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    /**
     * 验证手机格式
     */
    private boolean phone(String phone){
        // The same eleven-digit rule as registration: a leading 1, a second digit from 3 to 9,
        // then nine more digits.
        boolean num = phone.matches("[1][3456789]\\d{9}");
        if(num){
            return true;
        }else{
            Toast.makeText(activity, "手机号格式错误！", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
    /**
     * 验证是否为null
     */

    private boolean bnull(String fpwd, String codes) {
        // The code is checked before the password, so when both are empty only the code toast
        // appears.
        if (codes != null && !codes.equals("")) {
            if (fpwd != null && !fpwd.equals("")) {
                return true;
            } else {
                Toast.makeText(activity, "请填写密码！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "请填写验证码！", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
    }
