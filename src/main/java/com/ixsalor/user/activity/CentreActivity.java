/*
 * Shows the personal centre: a header with the user's name, licence end date and avatar, and a
 * grid of seven entries from the static title list whose taps are handled by position. Login state
 * and user data come from static fields on JzyUser, which the header reads once in onCreate and
 * the logout entry clears. Logging out wipes the saved credentials and restarts MainActivity in a
 * fresh task.
 */
package com.ixsalor.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsalor.MainActivity;
import com.ixsalor.R;
import com.ixsalor.user.pojo.JzyUser;
import com.ixsalor.utils.CheckVersions;
import com.ixsalor.utils.InitActivity;
import com.ixsalor.view.adapter.PersonageAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CentreActivity extends AppCompatActivity {

    GridView gridView;
    /**
     * 授权到期时间
     */
    Date dateTime;
    String stringTime;
    SimpleDateFormat simpleDateFormat;
    /**
     * Built once in the static block and shared by every instance; each label's index is the case
     * number handled in the grid click switch, so reordering or inserting entries means changing
     * the switch too.
     */
    private static List<String> title;

    static {
        title = new ArrayList<>();
        title.add("我的排名");
        title.add("检查更新");
        title.add("在线授权");
        title.add("查看业绩");
        title.add("关于我们");
        title.add("帮助与反馈");
        title.add("退出账号");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centre);
        InitActivity.initTitle(this, "个人中心");
        ImageView i = findViewById(R.id.userImage);
        TextView view1, view2;
        view1 = findViewById(R.id.tev1);
        view2 = findViewById(R.id.tev2);
        Date date = new Date();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // stringTime is an instance field, so on a new activity it is null here and today's date
        // is formatted; the branch that formats JzyUser.user's activation end date runs only if
        // the field already holds a value.
        if (stringTime == null) {
            stringTime = simpleDateFormat.format(date);
        } else {
            dateTime = JzyUser.user.getActivateEndDate();
            stringTime = simpleDateFormat.format(dateTime);
        }
        // Any nonzero isLogin counts as logged in, and only then is JzyUser.user read for the
        // header.
        if (JzyUser.isLogin != 0) {
            view1.setText("用户名：" + JzyUser.user.getName());
            view2.setText("授权到期时间：" + stringTime);
            i.setBackgroundResource(R.drawable.userback);

        } else {
            i.setBackgroundResource(R.mipmap.portrait);
        }
        gridView = findViewById(R.id.gridv);
        PersonageAdapter adapter = new PersonageAdapter(this, title) {

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The view tag must be an Integer matching the title index or the cast throws; tag
                // 5 does nothing, and values outside 0 to 6 match no case.
                int where = (int) v.getTag();
                switch (where) {
                    case 0://我的排名
                        Toast.makeText(CentreActivity.this, "正在维护！", Toast.LENGTH_SHORT).show();
                        break;
                    case 1://检查更新
                        new CheckVersions(CentreActivity.this).checkUpdate();
                        break;
                    case 2://在线授权
                        // Only an isActivate value of 1 counts as licensed and shows stringTime;
                        // every other value opens AuthorizationActivity.
                        if (JzyUser.user.getIsActivate() == 1)
                            Toast.makeText(CentreActivity.this, "您已授权成功！到期时间" + stringTime, Toast.LENGTH_SHORT).show();
                        else {
                            startActivity(new Intent(CentreActivity.this, AuthorizationActivity.class));
                        }
                        break;
                    case 3://查看业绩
                        startActivity(new Intent(CentreActivity.this, WisdomActivity.class));
                        break;
                    case 4:
                        Toast.makeText(CentreActivity.this, "此版本目前为内测版", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        break;
                    case 6://退出登录
                        // FIRST is set false, so on its next start LoginActivity fills its fields
                        // from these now-null values instead of treating it as a first launch.
                        SharedPreferences s = getSharedPreferences("login", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = s.edit();
                        editor.putBoolean("FIRST", false).putString("userPhone", null).
                                putString("userPwd", null).apply();
                        JzyUser.isLogin = 0;
                        finish();
                        Intent intent = new Intent(CentreActivity.this, com.ixsalor.MainActivity.class);
                        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back from
                        // MainActivity cannot return to this screen after logout.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        break;
                }
            }
        };
        gridView.setAdapter(adapter);

    }
}
