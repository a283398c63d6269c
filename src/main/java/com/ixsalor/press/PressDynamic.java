/*
 * Shows a company news screen with two tappable entries, each opening PressParticulars with its
 * own content. Both click listeners fill the one Intent made in onCreate with a "choice" key and a
 * title. They add drawable resource ids under img1/img2 and paragraph text under txt1/txt2, then
 * start it. The ids are sent as their decimal strings via toString, not as int extras.
 */
package com.ixsalor.press;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixsalor.R;
import com.ixsalor.utils.InitActivity;

public class PressDynamic extends AppCompatActivity {
    public static final String TAG = "Debug";//打印

    /**
     * One Intent is shared by both listeners; each click first clears what an earlier click put.
     */
    Intent intent;
    /**
     * Hold the latest drawable ids as boxed Integers so toString can turn them into the string
     * extras.
     */
    Integer picture1;
    Integer picture2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.press_dynamic);
        InitActivity.initTitle(this, "公司动态");

        // Built once here, so both listeners below reuse this same object on every tap.
        intent = new Intent(this, PressParticulars.class);

        final ConstraintLayout dynamic1 = findViewById(R.id.dynamic1);
        dynamic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this reset, img2 and txt2 left over from a tap on the second entry would
                // still go to PressParticulars when the first entry is opened.
                intent.replaceExtras((Bundle) null);
                intent.putExtra("choice", "press_dynamic1");

                intent.putExtra("title", "深圳示例科技有限公司介绍");

                picture1 = R.drawable.dynamic1_back1;//背景图1
                intent.putExtra("img1", picture1.toString());
                intent.putExtra("txt1", "深圳示例科技有限公司，是一家致力于提供全脑教育及成人ESP脑波音乐疗愈耳机等智慧产品一站式方案服务商及技术支持服务。并提供智慧机、启智机、心智能量提升仪硬件产品、全脑潜能开发师培训、全脑教育课程课件研发等产品服务。示例将硬件、软件、师资、培训、招商、运营等结合为一个综合性素质教育平台，欢迎各大机构、品牌、团队领导人前来洽谈合作。\n联系电话↓\n张老师:10000000000,10000000001");

                startActivity(intent);
            }
        });

        final ConstraintLayout dynamic2 = findViewById(R.id.dynamic2);
        dynamic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry sets every key the first one does, plus img2 and txt2; the reset
                // still drops any other extras.
                intent.replaceExtras((Bundle) null);
                intent.putExtra("choice", "press_dynamic2");

                intent.putExtra("title", "智慧机厂家源头|全脑潜能开发|师资培训");

                picture1 = R.drawable.dynamic2_back1;//背景图1
                // Only this listener assigns picture2; the first listener never reads it.
                picture2 = R.drawable.dynamic2_back2;//背景图2
                intent.putExtra("img1", picture1.toString());
                intent.putExtra("img2", picture2.toString());
                intent.putExtra("txt1", "智慧机的功能概括：激发右脑的无限潜能，提高孩子的专注力，感知力，思维力，记忆力，好奇心和创造力，从而达到提高孩子学习能力智商和情商。一个耳机有这么神奇吗？我们来看看这个图");
                intent.putExtra("txt2", "可以看出当您感到睡意朦胧时，脑电波就变成θ波；进入深睡时，变成δ波；当您的身体放松，大脑活跃，灵感不断的时候，就导出了α脑电波。智慧机设置了与人脑电波相同的振荡频率，通过α波刺激来诱导大脑产生共鸣共振，让大脑波段迅速与音频段同频，诱发大脑激活右脑的潜能（8-13hz）当大脑处于α波时人的大脑清醒而放松，此时人的注意力是聚焦状态，很容易高度专注的思考和做事。通过结合训练：呼吸训练，余象训练，ESP训练等来提高孩子的专注力，记忆力，观察力，想象力，思考力等各大能力，示例集硬件，软件，师资，培训，招商，运营为一体，一站式解决服务商和技术支持。\n");
                startActivity(intent);
            }
        });
    }
}
