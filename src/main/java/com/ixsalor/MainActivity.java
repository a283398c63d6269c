/*
 * Main screen: shows the main layout and routes a tap on the head picture to the login page or the
 * personal centre, based on the static JzyUser.isLogin flag. On a fresh start it also puts a
 * TrainFragment into the main container.
 */
package com.ixsalor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixsalor.train.fragment.TrainFragment;
import com.ixsalor.user.activity.CentreActivity;
import com.ixsalor.user.activity.LoginActivity;
import com.ixsalor.user.pojo.JzyUser;
import com.ixsalor.utils.ReplaceFragment;

/**
 * 启动页: 标题栏, 底部导航 (NavigationBarFragment, in the layout) and the fragment container,
 * which opens on the training centre.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 头像: 未登录去登录页, 已登录去个人中心
        findViewById(R.id.head_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An isLogin of 0 means logged out and opens the login page; any other value opens
                // the centre.
                Class<?> target = JzyUser.isLogin == 0 ? LoginActivity.class : CentreActivity.class;
                startActivity(new Intent(MainActivity.this, target));
            }
        });

        // On recreation the fragment manager restores the fragment already in the container, so
        // replacing only on a fresh start avoids stacking a second TrainFragment.
        if (savedInstanceState == null) {
            ReplaceFragment.replaceFragment
                    .replaceFragment(this, new TrainFragment(), R.id.main_train_fragment, 0);
        }
    }
}
