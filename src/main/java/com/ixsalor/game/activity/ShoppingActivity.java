/*
 * Shows a product page built from the intent extras: the title, the price with a ￥ prefix, and a
 * Glide-backed image banner chosen by the "type" extra. Only "position1" adds images, four
 * drawable resource URIs. "position2" and any other value start the banner with an empty list.
 */
package com.ixsalor.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.utils.GlideImageLoader;
import com.ixsalor.utils.InitActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ShoppingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        InitActivity.initTitle(ShoppingActivity.this,"产品详情");

        Log.d("TAG","进入ShoppingActivity");
        Intent intent=getIntent();  //获取上个活动传过来的信息
        // Every field below is read from this bundle, so all of them depend on the extras being
        // present.
        Bundle bundle = intent.getExtras();

        //创建轮播图对象
        Banner banner = findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        List<String> imagePaths = new ArrayList<>();

        TextView price = findViewById(R.id.price);
        TextView title = findViewById(R.id.shopping_name);
        title.setText(bundle.getString("title"));
        price.setText("￥" + bundle.getString("price"));
        String position = bundle.getString("type");
        // Switching on a String throws NullPointerException when the "type" extra is missing.
        switch (position){
            case "position1":
                Log.d("TAG","onCreate:txt_shopping");
                // Each URI is built from the package name and the numeric drawable id under the
                // raw path.
                imagePaths.add("android.resource://" + getPackageName() + "/raw/" + R.drawable.gb1);
                imagePaths.add("android.resource://" + getPackageName() + "/raw/" + R.drawable.gb2);
                imagePaths.add("android.resource://" + getPackageName() + "/raw/" + R.drawable.gb3);
                imagePaths.add("android.resource://" + getPackageName() + "/raw/" + R.drawable.gb4);
                break;
            case "position2":
                Log.d("TAG","position2: ");
                break;
        }
        // The image list must be set before start() for the banner to show it.
        banner.setImages(imagePaths);
        banner.start();

    }

}
