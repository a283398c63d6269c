/*
 * Logs a user in by phone and password. A click checks connectivity and validates input with
 * userExamine, then a background thread calls the login endpoint through ServerStream and posts a
 * Message whose what is -1 on timeout or 1 otherwise. A Handler on the main thread reads the
 * stored response and maps its data object to JzyUser. On success it publishes the user to the
 * static JzyUser fields, saves the credentials to the login preferences and starts MainActivity in
 * a fresh task. Those saved credentials fill the form on later launches.
 */
package com.ixsalor.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixsalor.MainActivity;
import com.ixsalor.R;
import com.ixsalor.user.pojo.JzyUser;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.InitActivity;
import com.ixsalor.utils.ServerStream;
import com.ixsalor.utils.Util;

public class LoginActivity extends AppCompatActivity {

    private Intent intent=null;
    private ServerStream serverStream;
    private Handler handler;
    private Message message;
    private  String phone;
    String pwd;
    EditText editText1;
    EditText editText2;
    private Activity activity;
    DialogUtil dialogUtil=new DialogUtil(this);
    private JzyUser user;
    /**
     * Accepts exactly eleven digits: a leading 1, then a digit from 3 to 9, then nine more;
     * matches() requires the whole string to fit.
     */
    final String num="[1][3456789]\\d{9}";
    public static final String TAG="Debug";
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity =this;
        InitActivity.initTitle(this, "登录");
        ImageView i=findViewById(R.id.head_pic);
        i.setVisibility(View.GONE);
        i.setBackgroundResource(R.mipmap.sign);
        Button button=findViewById(R.id.logoboot);
        findViewById(R.id.register_bot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent=new Intent(activity,SignActivity.class);
                activity.startActivity(intent);
            }
        });
        findViewById(R.id.forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent=new Intent(activity,forgetpasswordActivity.class);
                startActivity(intent);
            }
        });
        editText1=findViewById(R.id.user);
        editText2=findViewById(R.id.password);
        SharedPreferences s=getSharedPreferences("login", Context.MODE_PRIVATE);
        // On the first launch the flag is only cleared and the fields stay empty; on later
        // launches the phone and password saved after a successful login are put back in.
        if(s.getBoolean("FIRST",true)) {
            s.edit().putBoolean("FIRST", false).apply();
        }else
        {
            editText1.setText(s.getString("userPhone",null));
            editText2.setText(s.getString("userPwd",null));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Util.isConn(activity)) {
                    dialogUtil.showNoNetWorkDlg();
                    return;
                }
                phone=editText1.getText().toString();
                pwd=editText2.getText().toString();
                // Created on the click thread, which is the main thread, so handleMessage runs
                // there and may show Toasts and start activities; each click replaces the field
                // with a new Handler.
                handler=new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what){
                            case -1://连接超时
                                Toast.makeText(activity, "连接超时！", Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                // The response is looked up in ServerStream's static httpContent
                                // by msg.what, which is 1 here, the same value given to
                                // setWhatmsg.
                                String s = ServerStream.httpContent.get(msg.what);
                                // A NullPointerException while parsing, such as from a null body,
                                // shows the notInternet dialog and leaves the handler without
                                // changing login state.
                                try {
                                    JSONObject j = (JSONObject) JSON.parseObject(s).get("data");
                                    user=JSONObject.toJavaObject(j,JzyUser.class);
                                } catch (NullPointerException e) {
                                    new DialogUtil(activity).publi("notInternet");
                                    return;
                                }
                                Log.d(TAG, "handleMessage"+s);
                                if (user==null)
                                Toast.makeText(activity, "账号或密码不正确", Toast.LENGTH_SHORT).show();
                                else {
                                    Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                                    Intent i=new Intent(LoginActivity.this,MainActivity.class);
                                    // JzyUser.user is set before MainActivity starts, but isLogin
                                    // becomes 1 only after startActivity returns; the stored phone
                                    // and password come from the server's user object, not from
                                    // the form.
                                    JzyUser.user=user;
                                    SharedPreferences preferences=getSharedPreferences("login", Context.MODE_PRIVATE);
                                    preferences.edit().putString("userPhone",user.getPhone()).
                                            putString("userPwd",user.getPassword()).apply();
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    JzyUser.isLogin=1;
                                }
                                break;
                        }
                    }
                };
                // Invalid input stops here after userExamine shows its Toast, so no thread starts.
                if (userExamine(phone,pwd))
                    new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serverStream=new ServerStream();
                        // Only the password is URL-encoded, since the phone already matched the
                        // digit-only pattern; the debug log writes the URL without the password.
                        String urlPath="http://203.0.113.10:8080/users/login?phone="+phone+"&pwd="+Uri.encode(pwd);
                        Log.d(TAG, "run: 进来了 + url : "+"http://203.0.113.10:8080/users/login?phone="+phone);
                         serverStream.setUrlPath(urlPath);
                         serverStream.setWhatmsg(1);
                         message=new Message();
                        // A result of -1 from getData is treated as a timeout; any other value
                        // sends what 1 and leaves the handler to read the body.
                        if (serverStream.getData(2) ==-1){
                            Log.d(TAG, "连接超时");
                            message.what=-1;
                        }else {
                            message.what = 1;
                        }
                         handler.sendMessage(message);
                    }
                }).start();
            }
        });
    }

    /**
     * The phone is checked first, so only one problem is reported: for phone 123 the eleven-digit
     * message shows even if the password is short, while a valid phone with password abc gets the
     * password message. Six characters is the minimum, and there is no upper limit.
     */
    private boolean userExamine(String phone, String pwd) {
        if (phone.length()>0&&phone.matches(num))
        {
            if (pwd.length()<6){
                Toast.makeText(this, "请输入有效的密码！", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }
        Toast.makeText(this, "手机账号是11位哦~", Toast.LENGTH_SHORT).show();
        return false;
    }
}
