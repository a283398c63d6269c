/*
 * Shows a screen with the standard title bar and loops background music for as long as it stays
 * open. Playback uses the shared static BackgroundMusic instance at volume 50 and starts on a new
 * thread. onDestroy stops and ends that same instance, and both back paths open the exit dialog.
 */
package com.ixsalor.game.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.ixsalor.R;
import com.ixsalor.utils.BackgroundMusic;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.InitActivity;

public class EyeActivity extends AppCompatActivity {
    DialogUtil dialogUtil;
    /**
     * Source passed to playBackgroundMusic with looping turned on.
     */
    private String path = "http://203.0.113.46/file/music/yueguang.mp3";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye);
        InitActivity.initTitle(EyeActivity.this, "黄卡");
        dialogUtil = new DialogUtil(EyeActivity.this);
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
        // The static field is replaced each time this screen is created, so onDestroy acts on the
        // most recently created instance.
        BackgroundMusic.backgroundMusic = new BackgroundMusic(this);
        BackgroundMusic.backgroundMusic.setBackgroundVolume(50);
        //后台线程播放音乐
        new Thread(new Runnable() {
            @Override
            public void run() {
                BackgroundMusic.backgroundMusic.playBackgroundMusic(path,true);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped before end() is called on the player.
        BackgroundMusic.backgroundMusic.stopBackgroundMusic();
        BackgroundMusic.backgroundMusic.end();
    }
    @Override
    public void onBackPressed() {
        dialogUtil.isExit();
    }
}
