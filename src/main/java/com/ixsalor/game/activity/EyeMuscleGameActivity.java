/*
 * Plays one of four looping eye-training videos picked by a button and shows an elapsed-time clock
 * beside it. onCreate wires the buttons, starts background music off the main thread and builds a
 * timer Runnable. onClick must set uri and the rule text before videoStart, which hides the
 * picker, plays the video at the speed held by eyeMuscle and starts the clock. The clock keeps
 * itself going by re-posting to the Handler each second until onDestroy removes it and stops the
 * music.
 */
package com.ixsalor.game.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixsalor.R;
import com.ixsalor.game.pojo.EyeMuscle;
import com.ixsalor.utils.BackgroundMusic;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.InitActivity;

public class EyeMuscleGameActivity extends AppCompatActivity implements View.OnClickListener {

    private Button trackBtn,trackBtn1,circleBtn,divergenceBtn;
    private TextView timeText,textView;
    private VideoView videoView;
    private Uri uri;
    /**
     * Elapsed seconds shown by the clock. It starts at 0 and each tick adds one.
     */
    private Integer play_time=0;
    private EyeMuscle eyeMuscle=new EyeMuscle();
    private String path="http://203.0.113.10/file/music/yueguang.mp3";

    private Handler handler;
    private Runnable runnable;
    private DialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_muscle_game);
        dialogUtil=new DialogUtil(EyeMuscleGameActivity.this);
        InitActivity.initTitle(this,"眼肌训练");
        // Darkens the back bar on press and restores it on release, where dialogUtil.isExit() is
        // called; returning false leaves the event unconsumed.
        findViewById(R.id.bar_back).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    v.setBackgroundColor(Color.parseColor("#4A8DFE"));
                }
                if(event.getAction()==MotionEvent.ACTION_UP){
                    v.setBackgroundColor(Color.parseColor("#4399FE"));
                    dialogUtil.isExit();
                }
                return false;
            }
        });
        // backgroundMusic is a static field, so this replaces any instance another activity stored
        // there, and onDestroy stops whichever instance the field holds at that point.
        BackgroundMusic.backgroundMusic = new BackgroundMusic(this);
        BackgroundMusic.backgroundMusic.setBackgroundVolume(50);
        // playBackgroundMusic runs on a new worker thread rather than the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BackgroundMusic.backgroundMusic
                        .playBackgroundMusic(path, true);
            }
        }).start();
        handler = new Handler();
        textView=findViewById(R.id.eye_rule_txt);
        videoView= findViewById(R.id.videoView);
        trackBtn= findViewById(R.id.eye_track_btn);
        trackBtn1= findViewById(R.id.eye_track_btn_1);
        circleBtn= findViewById(R.id.eye_circle_btn);
        divergenceBtn= findViewById(R.id.eye_divergence_btn);
        timeText= findViewById(R.id.eye_time_txt);

        trackBtn.setOnClickListener(this);
        divergenceBtn.setOnClickListener(this);
        circleBtn.setOnClickListener(this);
        trackBtn1.setOnClickListener(this);

        //计时器
        runnable=new Runnable() {
            public void run() {
                // For play_time 3725: h = 1, m = (3725 % 3600) / 60 = 2, s = 3725 % 60 = 5, which
                // formats as "1:02:05".
                int h = play_time / 3600;
                int m = (play_time % 3600) / 60;
                int s = (play_time % 60);
                String formatTime = String.format("%d:%02d:%02d", h, m, s);
                Log.d("Debug", "play_time: " + String.valueOf(play_time));
                timeText.setText(formatTime);
                play_time++;
                // Re-posting the Runnable one second later is what repeats the tick; it keeps
                // running until removeCallbacks in onDestroy.
                handler.postDelayed(this, 1000);
            }
        };
    }

    // 开始
    private void runTime() {
        // post runs the first tick at once, so the label shows 0:00:00 before any second passes.
        handler.post(runnable);
    }

    public void videoStart(){
        //初始化view can see
        timeText.setVisibility(View.VISIBLE);
        // These four buttons are the only views using this activity as click listener, so once
        // they are gone onClick cannot fire again from them.
        trackBtn.setVisibility(View.GONE);
        divergenceBtn.setVisibility(View.GONE);
        circleBtn.setVisibility(View.GONE);
        trackBtn1.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        //播放视频
        videoView.setVideoURI(uri);
        videoView.setMediaController(new MediaController(this));
        // The null replaces the controller set just above, so no playback controls are attached.
        videoView.setMediaController(null);//关闭拖动
        //实现视频播放速度
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            @RequiresApi(api = 23)
            public void onPrepared(MediaPlayer mp) {
                PlaybackParams params = mp.getPlaybackParams();
                params.setSpeed(eyeMuscle.getSpeed());
                mp.setPlaybackParams(params);
                //循环播放
                mp.setLooping(true);
            }
        });
        // VideoView may not be prepared yet here; it defers the actual start until preparation
        // finishes.
        videoView.start();
        runTime();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.eye_track_btn:
                textView.setText("  眼球随着图标大幅度迅速移动，让眼球周围肌肉更加发达,眼球灵活性更高训练后在日常生活中眼球能过迅速捕捉需要的信息，学习与工作效率大大提高，达到快速阅读的效果。\n" +
                        "    注意训练时长，如果感觉到眼睛有明显的疲劳和酸胀请适当休息。");
                // The resource URI is built from the package name and the raw resource id; the
                // other cases differ only in text and resource.
                uri=Uri.parse("android.resource://"+getPackageName()+"/raw/"+R.raw.eye_track);
                break;
            case R.id.eye_circle_btn:
                textView.setText("  眼球随着图标大幅度迅速移动，让眼球周围肌肉更加发达,眼球灵活性更高训练后在日常生活中眼球能过迅速捕捉需要的信息，学习与工作效率大大提高，达到快速阅读的效果。\n" +
                        "    注意训练时长，如果感觉到眼睛有明显的疲劳和酸胀请适当休息。");
                uri=Uri.parse("android.resource://"+getPackageName()+"/raw/"+R.raw.eye_circle);
                break;
            case R.id.eye_divergence_btn:
                textView.setText("  发散练习,眼睛跟着箭头散开，增加视幅(可视范围)可以达到在阅读的时候一目多行的效果，并且可有非常有效的配合照相式记忆联系，凭借强大的可视范围，配合照相式记忆，能很好的把更大更全的影像保存在大脑中。");
                uri=Uri.parse("android.resource://"+getPackageName()+"/raw/"+R.raw.eye_divergence);
                break;
            case R.id.eye_track_btn_1:
                textView.setText("  眼球随着图标大幅度迅速移动，让眼球周围肌肉更加发达,眼球灵活性更高训练后在日常生活中眼球能过迅速捕捉需要的信息，学习与工作效率大大提高，达到快速阅读的效果。\n" +
                        "    注意训练时长，如果感觉到眼睛有明显的疲劳和酸胀请适当休息。");
                uri=Uri.parse("android.resource://"+getPackageName()+"/raw/"+R.raw.eye_track_1);
                break;
        }
        // Runs after every click; if the id matches no case, uri keeps its previous value.
        videoStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止计时器
        handler.removeCallbacks(runnable);
        BackgroundMusic.backgroundMusic.stopBackgroundMusic();
        BackgroundMusic.backgroundMusic.end();
    }
    @Override
    public void onBackPressed() {
        dialogUtil.isExit();
    }
}
