/*
 * Shows a reading passage for a timed speed-read round, then hands off to the answer screen.
 * onCreate reads the title, text, answer lists and SpeedReadGame settings from the launching
 * Intent, starts looping background music on its own thread and runs a Timming countdown. Only
 * when that countdown ends does initContent reveal the passage and start the progress animation.
 * The OK button leads to toAnswer, which forwards the answers and settings and finishes this
 * screen, and onDestroy stops the shared music player.
 */
package com.ixsalor.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.game.pojo.SpeedReadGame;
import com.ixsalor.utils.BackgroundMusic;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.InitActivity;
import com.ixsalor.utils.ViewSizeChangeAnimation;

import java.io.Serializable;
import java.util.List;

public class SpeedReadGameActivity extends AppCompatActivity implements View.OnClickListener, Serializable {
    private String path = "http://203.0.113.10/file/music/yueguang.mp3";
    private String stitle;//标题
    private String scontent;//文章内容
    /**
     * Cast from a Serializable extra and passed on unchanged to the answer screen in toAnswer.
     */
    private List<List<String>> sanswer;//答案内容


    ImageButton okButton; //确定按钮
    TextView timeView; //倒计时
    TextView text_sufficient; //进度条
    private View contentLayout;




    private Timming tim;//倒计时工具
    private DialogUtil dialogUtil;//弹出公共窗口



    private SpeedReadGame speedReadGame; //游戏属性
    /**
     * Copy of the game's second value taken in onCreate and written back into speedReadGame before
     * it is passed on.
     */
    private int seconds;



    /**
     * Static handle to the latest instance; this is the activity the countdown below is given.
     */
    static  SpeedReadGameActivity activity;//当前正在执行的activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_read_game);


        InitActivity.initTitle(this,"快速阅读");

        activity=this;

        text_sufficient=findViewById(R.id.sufficient);
        contentLayout=findViewById(R.id.content_layout);
        timeView=findViewById(R.id.time_txt);


        dialogUtil=new DialogUtil(this);

//右上角X的监听函数
        View  bar_back=findViewById(R.id.bar_back);
        // Touch down darkens the close bar, and touch up restores its color and opens the exit
        // dialog; returning false leaves the touch unconsumed.
        bar_back.setOnTouchListener(new View.OnTouchListener() { //右上角关闭按钮
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(Color.parseColor("#4A8DFE"));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.parseColor("#4399FE"));
                    dialogUtil.isExit();
                }
                return false;
            }
        });




        this.stitle=getIntent().getStringExtra("title");
        this.scontent=getIntent().getStringExtra("content");
        // Unchecked cast; the answer screen receives the same object under the same key.
        this.sanswer=(List<List<String>>) getIntent().getSerializableExtra("answer");

        //播放音乐
        BackgroundMusic.backgroundMusic = new BackgroundMusic(this);//背景音乐
        BackgroundMusic.backgroundMusic.setBackgroundVolume(50);
        // Playback is started off the UI thread, so onCreate does not wait on it.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                BackgroundMusic.backgroundMusic.playBackgroundMusic(path, true);
            }
        });
        thread.start();

        // Must be read before the countdown starts, because initContent uses its second value for
        // the animation length.
        speedReadGame=(SpeedReadGame)getIntent().getSerializableExtra("initData");
        this.seconds=speedReadGame.getSecond();

        TextView title_txt=findViewById(R.id.title_txt);
        title_txt.setText(stitle);

        TextView content_txt=findViewById(R.id.content_txt);
        content_txt.setText(scontent);



        okButton=findViewById(R.id.read_ok_btn);
        okButton.setOnClickListener(this);



        //开始倒计时
        tim = new Timming(activity){
            @Override
            public void initGame() {
                super.initGame();
                initContent();

            }
        };
        tim.startTiming();
    }



    /**
     * Makes the timer, progress bar, passage, button and title visible, then animates the progress
     * bar using the screen width in pixels.
     */
    private void initContent(){
        timeView.setVisibility(View.VISIBLE);
        text_sufficient.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.VISIBLE);


        findViewById(R.id.title_txt).setVisibility(View.VISIBLE);


        //进度条
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Animation animation = new ViewSizeChangeAnimation(text_sufficient,10000,dm.widthPixels);
        // The duration is second × 1800 ms; for example, 10 seconds gives 10*3*600 = 18000 ms.
        animation.setDuration(speedReadGame.getSecond()*3*600);
        text_sufficient.startAnimation(animation);
    }

    //跳转到答题界面
    private void toAnswer(){
        speedReadGame.setSecond(seconds);
        Intent intent=new Intent(SpeedReadGameActivity.this,SpeedReadAnswerActivity.class);

        intent.putExtra("answer", (Serializable)sanswer);
        intent.putExtra("initData",speedReadGame);

        startActivity(intent);
        // Finishing removes this screen from the back stack and leads to onDestroy, which stops
        // the music.
        finish();
    }



    /**
     * Only the OK button is registered with this listener, so every click here goes to the answer
     * screen.
     */
    @Override
    public void onClick(View v) {
        toAnswer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BackgroundMusic.backgroundMusic.stopBackgroundMusic();
        BackgroundMusic.backgroundMusic.end();
    }


    @Override
    public void onBackPressed() {
        dialogUtil.isExit();
    }
}
