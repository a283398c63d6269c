/*
 * Streams one audio track chosen by the caller while an image spins, with pause and play buttons
 * controlling both. onCreate starts the rotation and reads the "data" and "text" extras sent by
 * MusicActivity. It uses "text" as the title and starts a worker thread that maps "data" to a
 * track. onClick pauses and resumes the shared BackgroundMusic, and onDestroy stops and ends it.
 */
package com.ixsalor.data.fragment.activity_datum.other.music;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.ixsalor.R;
import com.ixsalor.utils.BackgroundMusic;
import com.ixsalor.utils.InitActivity;

public class BrainwaveOneActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView iv;
    private ObjectAnimator mAnimator;
    private MediaPlayer mPlayer;
    private String path;
    private int data;
    private BackgroundMusic backgroundMusic;

    /**
     * Turns iv a full 0 to 360 degrees every 9000 ms at constant speed. With INFINITE and RESTART
     * it jumps back to 0 after each turn, which looks seamless because 0 and 360 are the same
     * angle. It starts right away, before any audio plays.
     */
    private void initAnimator(){
        mAnimator = ObjectAnimator.ofFloat(iv,"rotation",0.0F, 360.0F);
        mAnimator.setDuration(9000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brainwave_one);

        iv = findViewById(R.id.headportrait);
        initAnimator();

        // Defaults to -1 when the extra is missing. No case in the thread matches -1, so no track
        // starts, but the rotation and buttons still work.
        data = intent.getIntExtra("data",-1);
        //初始化toolbar头布局
        String label = intent.getStringExtra("text");
        InitActivity.initTitle(this,label);

        backgroundMusic=new BackgroundMusic(this);

        //播放音乐
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (data) {
                    case R.id.meditation_btn:
                        backgroundMusic.playBackgroundMusic("http://203.0.113.46/brainmusic_05.mp3",true);
                        break;
                    case R.id.enlighten_btn:
                        backgroundMusic.playBackgroundMusic("http://203.0.113.46/brainmusic_04.mp3",true);
                        break;
                    case R.id.music1:
                        backgroundMusic.playBackgroundMusic("http://203.0.113.46/brainmusic_01.mp3",true);
                        break;
                    case R.id.music2:
                        backgroundMusic.playBackgroundMusic("http://203.0.113.46/brainmusic_02.mp3",true);
                        break;
                    case R.id.crystal:
                        backgroundMusic.playBackgroundMusic("http://203.0.113.46/brainmusic_03.mp3",true);
                        break;
                    case R.id.peachblossom:
                        backgroundMusic.playBackgroundMusic("http://203.0.113.46/brainmusic_06.mp3",true);
                        break;
                }
            }
        }).start();

        ImageView pause = findViewById(R.id.pause);
        ImageView play = findViewById(R.id.play);
        pause.setOnClickListener(this);
        play.setOnClickListener(this);

    }

    /**
     * Each tap hides the tapped button and shows the other one. It moves music and animator
     * together, so the image stands still exactly while the audio is paused.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        ImageView pause = findViewById(R.id.pause);
        ImageView play = findViewById(R.id.play);
        switch (view.getId()){
            case R.id.pause:
                backgroundMusic.pauseBackgroundMusic();
                pause.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                mAnimator.pause();
                break;
            case R.id.play:
                backgroundMusic.resumeBackgroundMusic();
                pause.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);
                mAnimator.resume();
                break;
        }
    }

    /**
     * The INFINITE animator would keep running after the activity is gone, so it is cancelled
     * here. The music is then stopped, and end() is called on backgroundMusic, in that order.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAnimator.cancel();
        backgroundMusic.stopBackgroundMusic();
        backgroundMusic.end();
    }
}
