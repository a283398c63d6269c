/*
 * Registers a user account through three server round trips from one screen. Tapping the verify
 * control checks the phone format and asks the server whether the number can be used. Only when
 * the format passed and that answer comes back usable does a second request ask for an SMS code,
 * while a 60-second countdown locks the control. The register button validates name and passwords,
 * requires a code, and sends everything in one request. Each request runs on its own thread and
 * reports back through one Handler, whose message what value (1 send code, 2 register, 3 phone
 * check, -1 failure) selects which stored reply in ServerStream.httpContent is parsed.
 */
package com.ixsalor.user.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ixsalor.R;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.InitActivity;
import com.ixsalor.utils.ServerStream;
import com.ixsalor.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SignActivity extends AppCompatActivity {
    public static final String TAG = "Debug";
    /**
     * Shared between the UI thread and the request threads: each request thread reassigns
     * serverStream and message before posting, and the listeners and handler set txtPhone,
     * phoneValid and security.
     */
    private ServerStream serverStream;
    private Runnable runnable;
    private Handler handler;
    private TextView txtvPhone;
    private String txtName;
    private String txtPwd;
    private String txtPhone;
    private String txtCode;
    private Message message;
    private DialogUtil dialogUtil=new DialogUtil(this);
    /**
     * Seconds left on the SMS countdown; the runnable counts it down and puts it back to 60 when
     * it runs out.
     */
    private Integer recLen = 60;
    EditText mTextName;
    EditText mTextPwd;
    EditText mTextPhone;
    EditText mTextCode;
    /**
     * Set only from the phone-check reply in case 3, and true only when that reply's statuCode is
     * 0; together with phoneValid it decides whether the SMS request is sent.
     */
    boolean security = false;
    /**
     * Eleven digits in all: a leading 1, a second digit from 3 to 9, then nine more; matches()
     * needs the whole string to fit, so 13 followed by nine digits passes, while a string starting
     * 12, or one only 10 digits long, fails.
     */
    final String num = "[1][3456789]\\d{9}";
    /**
     * Result of the format check at the last verify tap, read later in case 3 when the server's
     * answer arrives.
     */
    boolean phoneValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        mTextName = findViewById(R.id.user_name);
        mTextPwd = findViewById(R.id.user_pwd);
        mTextPhone = findViewById(R.id.phone_verify);
        mTextCode = findViewById(R.id.verify_code);
        // Built in onCreate on the main thread, so this Handler delivers to the main looper, and
        // handleMessage may touch views and show toasts even though the requests post from worker
        // threads.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // what doubles as the key into ServerStream.httpContent, so each case parses the
                // reply stored for its own request type; -1 only shows a toast.
                switch (msg.what) {
                    case -1://连接超时
                        Toast.makeText(SignActivity.this, "连接超时！", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // Send-code reply: status 1 and -1 each get a toast, and any other status
                        // is ignored.
                        JSONObject result = JSONObject.parseObject(ServerStream.httpContent.get(msg.what));
                        int statuCode = (Integer) result.get("statuCode");
                        if (statuCode == 1) {
                            Toast.makeText(SignActivity.this, "验证码发送成功！", Toast.LENGTH_SHORT).show();
                        } else if (statuCode == -1) {
                            Toast.makeText(SignActivity.this, "发送失败，请检查网络连接！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        JSONObject result2 = JSONObject.parseObject(ServerStream.httpContent.get(msg.what));
                        int statuCode2 = (Integer) result2.get("statuCode");
                        if (statuCode2 == 1) {
                            // Status 1 means the account was created, and the follow-up is left to
                            // DialogUtil with the register tag; -3 and 0 report an expired or
                            // wrong code.
                            dialogUtil.publi("register");
                        } else if (statuCode2 == -3) {
                            Toast.makeText(SignActivity.this, "验证码超时了，请重新获取验证码", Toast.LENGTH_SHORT).show();
                        } else if (statuCode2 == 0) {
                            Toast.makeText(SignActivity.this, "验证码错误，看看哪里错了吧！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        JSONObject result3 = JSONObject.parseObject(ServerStream.httpContent.get(msg.what));
                        int statuCode3 = (Integer) result3.get("statuCode");
                        // Reset before the check so that a true left over from an earlier number
                        // cannot carry over to this reply.
                        security = false;
                        if (statuCode3 == 0) {
                            Log.d(TAG, "handleMessage: 进入");
                            security=true;
                        }
                        // If the format check failed, its toast was already shown at tap time, so
                        // nothing more happens here.
                        if (phoneValid) {
                            if (security) {
                                // Connectivity is checked before the controls are locked, so an
                                // offline device keeps the verify control usable.
                                if (!Util.isConn(SignActivity.this)) {
                                    dialogUtil.showNoNetWorkDlg();
                                    return;
                                }
                                txtvPhone.setEnabled(false);
                                mTextPhone.setEnabled(false);
                                // The first countdown tick runs one second later and shows 59.
                                handler.postDelayed(runnable, 1000);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String url = "http://203.0.113.10:8080/users/sendSmsCode" + "?phone=" + txtPhone;
                                        serverStream = new ServerStream();
                                        Log.d(TAG, "run: 进来了" + " + url : " + url);
                                        serverStream.setUrlPath(url);
                                        serverStream.setWhatmsg(1);
                                        message = new Message();
                                        // A getData result of -1 becomes the failure message; any
                                        // other result is sent as what 1, so case 1 parses the
                                        // stored reply.
                                        message.what = serverStream.getData(1) == -1 ? -1 : 1;
                                        handler.sendMessage(message);
                                    }
                                }).start();
                            } else {
                                Toast.makeText(SignActivity.this, "手机号重复！", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                }
            }
        };
        InitActivity.initTitle(SignActivity.this, "用户注册");
        findViewById(R.id.head_pic).setBackgroundResource(0);
        txtvPhone = findViewById(R.id.user_verify);
        // Ticks once a second: each run decrements recLen, shows it, and queues itself again, so
        // the label goes 59, 58 and so on down to 0.
        runnable = new Runnable() {
            public void run() {
                recLen--;
                txtvPhone.setText(recLen.toString());
                handler.postDelayed(this, 1000);
                // On the 60th tick recLen reaches 0 and is reset to 60, and the control is
                // re-enabled. removeCallbacks then drops the post queued just above, which ends
                // the loop; without it the countdown would keep running.
                if (recLen < 1) {
                    recLen = 60;
                    txtvPhone.setEnabled(true);
                    txtvPhone.setText("验");
                    handler.removeCallbacks(runnable);
                }
            }
        };
        txtvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone is read and format-checked on the UI thread, and the existence request
                // below is sent whether or not the check passed; case 3 uses phoneValid to decide
                // what follows.
                txtPhone = mTextPhone.getText().toString();
                phoneValid = phoneExamine(txtPhone);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String url = "http://203.0.113.10:8080/users/sePhone" + "/?phone=" + txtPhone;
                        serverStream = new ServerStream();
                        serverStream.setUrlPath(url);
                        serverStream.setWhatmsg(3);
                        message = new Message();
                        message.what = serverStream.getData(3) == -1 ? -1 : 3;
                        handler.sendMessage(message);
                    }
                }).start();

            }
        });
        Button btn = findViewById(R.id.register);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Connectivity is checked first. The name and password rules run only when the
                    // device is online, and && stops at the first failing rule, so at most one
                    // toast appears.
                    if (!Util.isConn(SignActivity.this)){
                        dialogUtil.showNoNetWorkDlg();
                     }else if(nameVerifier()&&cipherVerifier()) {
                    txtName = mTextName.getText().toString();
                    txtPwd = mTextPwd.getText().toString();
                    txtCode = mTextCode.getText().toString();
                    Log.d(TAG, "验证码");
                    // An empty code stops here with a toast instead of a request.
                    if (txtCode != null && !"".equals(txtCode)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // registerDate comes from the device clock in the default time
                                // zone, in yyyy-MM-dd form.
                                String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                                // Name, password and code are URL-encoded; the phone is the value
                                // captured at the last verify tap, not the field's current text.
                                String url = "http://203.0.113.10:8080/users/register" + "?name=" + Uri.encode(txtName) + "&phone=" + txtPhone + "&registerDate=" + time + "&password=" + Uri.encode(txtPwd) + "&code=" + Uri.encode(txtCode);
                                serverStream = new ServerStream();
                                Log.d(TAG, "run: 进来了");
                                serverStream.setUrlPath(url);
                                serverStream.setWhatmsg(2);
                                message = new Message();
                                message.what = serverStream.getData(2) == -1 ? -1 : 2;
                                handler.sendMessage(message);
                            }
                        }).start();
                    } else {
                        Toast.makeText(SignActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 手机号规则
     */
    public  boolean phoneExamine(String str) {
        // Shows the format toast itself when the match fails, so callers only need the returned
        // flag.
        boolean b=true;
        if (!str.matches(num)) {
            Toast.makeText(this, "请输入正确的11位手机账号", Toast.LENGTH_SHORT).show();
            b=false;
        }
        return b;
    }
    /**
     *  用户名验证规则
     */
    private boolean nameVerifier() {
        boolean n=true;
        String str = mTextName.getText().toString();
        // Removes every run of spaces and then trims, so "  a b " becomes "ab" (length 2,
        // accepted) and "   " becomes "" (rejected); txtName is still read raw from the field.
        String nostr = str.replaceAll(" +","");
        nostr = nostr.trim();
        int length=nostr.length();
        if (length == 0) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            n=false;
        }
        return n;
    }

    /**
     *  密码验证规则
     */
    private boolean cipherVerifier(){
        boolean c=true;
        String str = mTextPwd.getText().toString();
        // The confirmation field is looked up on each call rather than held in a field.
        String str2 = ((EditText)findViewById(R.id.users_pwd)).getText().toString();
        int length=str.length();
        // The rules are checked in order (empty, shorter than 6, mismatch with the confirmation),
        // so only the first failure is reported; a 5-character password fails, while a 6-character
        // one that matches passes.
        if (length == 0) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            c=false;
        }else if(str.length()<6){
            Toast.makeText(this, "请输入6位数以上的密码", Toast.LENGTH_SHORT).show();
            c=false;
        }else if(!str.equals(str2)){
            Toast.makeText(this, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            c=false;
        }
        return c;
    }
}
