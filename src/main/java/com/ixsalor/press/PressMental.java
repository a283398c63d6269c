/*
 * Shows a screen of two tappable news entries about a memory contest and opens PressParticulars
 * with the chosen article. Each entry's click handler fills the one shared Intent with the
 * article's text blocks and drawable resource IDs, then starts the detail screen. Handlers reuse
 * the Activity's picture fields as scratch slots before copying each ID into the Intent as text.
 */
package com.ixsalor.press;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixsalor.R;
import com.ixsalor.utils.InitActivity;

public class PressMental extends AppCompatActivity {
    public static final String TAG = "Debug";
    /**
     * Created in onCreate before either listener is set, so a click never finds it null.
     */
    Intent intent;
    /**
     * Scratch slots for drawable resource IDs. They are boxed Integers so toString() yields the
     * decimal text that goes into the img extras.
     */
    Integer picture1;
    Integer picture2;
    Integer picture3;
    Integer picture4;
    Integer picture5;
    Integer picture6;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.press_mental);

        InitActivity.initTitle(this,"脑力大赛");
        // One Intent is built here and shared by both click handlers; each click first clears what
        // an earlier click put.
        intent=new Intent(this,PressParticulars.class);

        ConstraintLayout mental1=findViewById(R.id.mental1);
        mental1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast picks the replaceExtras(Bundle) overload, since a bare null would be
                // ambiguous with replaceExtras(Intent). Passing null drops every extra left by an
                // earlier click.
                intent.replaceExtras((Bundle) null);
                // The "choice" key tells the detail screen which article was opened;
                // "press_mental1" marks the first entry.
                intent.putExtra("choice","press_mental1");
                intent.putExtra("title","2018大事件|中国脑力锦标赛全国联赛在京取得圆满成功");
                intent.putExtra("particulars1Q","2018中国脑力锦标赛全国联赛闭幕式于12月16日在首都北京举行，为期两天（12月15日——16日）的中国脑力锦标赛取得圆满成功。");
                intent.putExtra("txt1","本次比赛吸引了近三百名来自全国各地的小学、初中、高中、大学及成人选手报名参与，他们在两天的时间里，参与段位赛（一级、二级、三级3个级别，数字、字母、中文三个类别）、马拉松赛（数字、字母、中文三个类别）、魔方赛（二阶、三阶、塔形）的激烈角逐，表现出了脑力竞技者的良好风貌");
                intent.putExtra("txt2","参赛选手考场全情投入，这是一场速度、激情、高效记忆的赛事。 “幼儿脑力大赛”及“国学记忆大赛”的启动，在这次比赛中得到了社会各界的高度好评，很多家长及学校老师纷纷表示，此次参赛打开了孩子全新的思维模式，帮助孩子从小培养科学高效用脑的习惯，对于今后的学习是一件非常有益的事。 " +
                        "少年智则国智，少年强则国强，少年是这个时代的新生力量，是祖国现代化建设的接班人和传承者。因此，从小培养孩子高效学习，积极引领孩子传承和发扬国学文化，全面推动国人学习国学是时代赋予我们的光荣使命。 ");
                intent.putExtra("txt3","中国脑力锦标赛首席发起人李明老师代表组委会在闭幕上做了总结性发言，对各位参赛选手及支持本届比赛的社会各界人士致以衷心的感谢。并宣布已启动2019年全国城市联赛，将在济南、石家庄、福州、郑州、沈阳、广州等城市举办赛事，预计2019年报名选手将超过1000人次。赛事运营也将加大投入，扩大全国影响力，从而更好地实现脑力运动的推广普及。 ");
                intent.putExtra("txt4","本次比赛共计颁发十多个奖项，包含段位赛（一级、二级、三级3个级别，数字、字母、中文三个类别）、马拉松赛（数字、字母、中文三个类别）、魔方赛（二阶、三阶、塔形），按照年龄段，对幼儿组、青少组、成人组进行奖项颁发。其中段位赛28人获奖，马拉松赛12人获奖，魔方46人获奖，赛事成绩良好，给本次赛事写下了辉煌的第一笔。最高奖项马拉松记忆赛冠军奖获奖选手陈小雨，规定时间内记忆字母数量创下本届赛事的最高记录，100%完全正确无误，获得2万元奖金。 " +
                        "本届赛事在三百多名参赛选手中评选出了第一届形象大使及幼儿形象天使并对其颁发奖项，进行了中国脑力锦标赛十佳选手基地、培训机构、中国脑力锦标赛赛事生源地的授牌。同时，完成了2019中国脑力锦标赛城市联赛的旗帜交接仪式，意味着中国脑力锦标赛的新一届城市联赛负责人产生。");
                intent.putExtra("txt5","2018中国脑力锦标赛全国联赛已画上句号，本届中国脑力健儿在这里写下的拼搏篇章，值得铭记与共享。一场比赛的结束，既是终点也是起点，人生处处皆是赛场，让我们厚积薄发、扬帆起航，挥舞中国脑力锦标赛的旗帜，迈向更快、更高、更强。 " +
                        "中国脑力锦标赛组委会感谢大家的参与，祝福各位，祝福我们的祖国，释放脑潜能，共筑中国梦！让我们相约2019，续写新的华章！ \n");

                picture1 = R.drawable.menatal1_back1;
                picture2 = R.drawable.menatal1_back2;
                picture3 = R.drawable.menatal1_back3;
                picture4 = R.drawable.menatal1_back4;
                picture5 = R.drawable.menatal1_back5;
                picture6 = R.drawable.menatal1_back6;
                // IDs travel as strings, not int extras. For example, an ID of 2131165300 becomes
                // "2131165300", so the receiver must read them with getStringExtra.
                intent.putExtra("img1",picture1.toString());
                intent.putExtra("img2",picture2.toString());
                intent.putExtra("img3",picture3.toString());
                intent.putExtra("img4",picture4.toString());
                intent.putExtra("img5",picture5.toString());
                intent.putExtra("img6",picture6.toString());
                // The same Intent object is handed to startActivity on every click, which is why
                // each handler resets its extras first.
                startActivity(intent);
            }
        });

        ConstraintLayout mental2=findViewById(R.id.mental2);
        mental2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing here keeps txt2 to txt5 and img4 to img6 from an earlier first-entry
                // click out of this article.
                intent.replaceExtras((Bundle) null);
                // Only title, particulars1Q, txt1 and img1 to img3 are set here.
                intent.putExtra("choice","press_mental2");
                intent.putExtra("title","中国脑力锦标赛全国联赛考试满分成绩单公告");
                intent.putExtra("particulars1Q","2018中国脑力锦标赛全国联赛闭幕式于12月16日在首都北京举行，为期两天（12月15日——16日）的中国脑力锦标赛取得圆满成功。");
                intent.putExtra("txt1","中国脑力锦标赛全国联赛于12月15日在北京正式开幕! 本次比赛吸引了近三百名来自全国各地的小学、初中、高中、大学及成人选手报名参与，他们在两天的时间里，参与段位赛（一级、二级、三级3个级别，数字、字母、中文三个类别）、马拉松赛（数字、字母、中文三个类别）、魔方赛（二阶、三阶、塔形）的激烈角逐，表现出了脑力竞技者的良好风貌。\n" +
                        "经过了两天激烈的比赛，以下是在比赛当中获得满分成绩的名单:");
                // picture4 to picture6 are not reassigned here and may still hold the first
                // entry's IDs, but they are never added to this Intent.
                picture1=R.drawable.menatal2_back1;
                intent.putExtra("img1",picture1.toString());

                picture2 = R.drawable.menatal2_back2;
                intent.putExtra("img2",picture2.toString());

                picture3=R.drawable.menatal2_back3;
                intent.putExtra("img3",picture3.toString());

                // The extras sent are choice, title, particulars1Q, txt1 and img1 to img3, so a
                // reader of the remaining keys gets nothing for them.
                startActivity(intent);
            }
        });
    }
}
