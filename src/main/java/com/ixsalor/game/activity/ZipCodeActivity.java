/*
 * Runs a zip-code memory round. After a Timming countdown, startGame fills two lists from the raw
 * zipcode resource through GouJinW helpers and shows one entry of each in two text views. The
 * first button press clears the second view for typing and relabels the button "完成". The next
 * press checks the typed length against logg minus c, compares the typed text in six-character
 * entries against the stored ones and reports a score through the shared dialog. Background music
 * runs for the screen's life and is stopped in onDestroy.
 */
package com.ixsalor.game.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsalor.R;
import com.ixsalor.game.pojo.ZipcodeGame;
import com.ixsalor.utils.BackgroundMusic;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.GouJinW;

import java.io.BufferedReader;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

public class ZipCodeActivity extends AppCompatActivity{

    private  List<String> list=new ArrayList<String>();
    /**
     * Filled for the second view, then replaced by its first entry split on newlines when the
     * answer is checked.
     */
    private  List<String> list1=new ArrayList<String>();
    /**
     * Passed to cutout with the typed view and then read entry by entry as the typed side of the
     * comparison.
     */
    private  List<String> list1_1=new ArrayList<String>();
    Scanner scan;
    Scanner scan1;
    BufferedReader br1;
    BufferedReader br;
    StringBuffer sbr=new StringBuffer();
    StringBuffer sbr1=new StringBuffer();
    private TextView textn;
    private TextView text1v;
    ZipcodeGame zipcodeGame=new ZipcodeGame();
    DialogUtil dialogUtil;
    /**
     * Never assigned in the shown code, so it stays 0 and the first entry of each list is shown.
     */
    private  int index;
    private Activity activity;
    private String path ="http://203.0.113.10/file/music/yueguang.mp3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zip_code);

        dialogUtil=new DialogUtil(this);//公共弹对话框
        View  bar_back=findViewById(R.id.bar_back);
        bar_back.setOnTouchListener( //右上角关闭按钮
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == MotionEvent.ACTION_DOWN) {

                            v.setBackgroundColor(Color.parseColor("#4A8DFE"));

                        }
                        if(event.getAction() == MotionEvent.ACTION_UP) {

                            v.setBackgroundColor(Color.parseColor("#4399FE"));

                            dialogUtil.isExit();
                        }
                        return false;
                    }
                });


        //播放音乐
        BackgroundMusic.backgroundMusic = new BackgroundMusic(this);//背景音乐
        BackgroundMusic.backgroundMusic.setBackgroundVolume(50);
        Thread thread = new Thread(new Runnable() {
            public void run() {
                BackgroundMusic.backgroundMusic.playBackgroundMusic(path, true);
            }
        });
        thread.start();

        textn=findViewById(R.id.zipcode_txt);
        text1v=findViewById(R.id.zipcode_edtxt);
        text1v.setVisibility(View.GONE);
        textn.setVisibility(View.GONE);



        //开始倒计时
        Timming time=new Timming(ZipCodeActivity.this){
            @Override
            public void initGame() {
                super.initGame();
                startGame();
            }
        };
        time.startTiming();

    }

    public void  startGame(){
        // Missing extras give -1. logg caps the second view, loname caps the first, and c is
        // subtracted from logg to get the expected typed length.
        final Integer logg=getIntent().getIntExtra("logg",-1);
        final Integer loname=getIntent().getIntExtra("loname",-1);

        textn.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(loname)
        });
        text1v.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(logg)
        });

        textn.setVisibility(View.VISIBLE);
        text1v.setVisibility(View.VISIBLE);

        final Integer c=getIntent().getIntExtra("c",-1);


        Resources resources =super.getResources();
        // The same raw resource is opened twice, so each helper call below gets its own stream.
        InputStream inputStream=resources.openRawResource(R.raw.zipcode);
        InputStream inputStream1=resources.openRawResource(R.raw.zipcode);




        GouJinW.GJW(br,scan,sbr,inputStream,list);
        textn.setText(list.get(index));

        GouJinW.GJWzip(br1,scan1,sbr1,inputStream1,list1);
        text1v.setText(list1.get(index));
        activity=this;

        final Button btn=findViewById(R.id.zipcode_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reapplied on every press, so input is capped at logg minus c characters.
                text1v.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(logg-c)

                });
                // The button label serves as state: any label other than "完成" means this is the
                // first press.
                if(btn.getText().equals("完成")){
                    if(text1v.length()!=logg-c){
                        Toast.makeText(ZipCodeActivity.this,"请输入完整哦~",Toast.LENGTH_SHORT).show();
                    }else {
                        String[] arr=list1.get(0).split("\n");
                        list1=Arrays.asList(arr);
                        zipcodeGame.cutout(text1v,list1_1);
                        int n=0;
                        // Each six typed characters count as one entry, and only that many entries
                        // are compared; n counts the mismatches.
                        int num=text1v.getText().toString().length()/6;
                        int score;
                        for(int i=0;i<num;i++){
                            if(!list1.get(i).equals(list1_1.get(i)))n++;
                        }
                        // Each entry is worth 100 divided by the entry count, using integer
                        // division. With 24 characters that is 4 entries at 25 points, so one
                        // mismatch scores 75. With 18 characters each entry is worth 33, so three
                        // correct entries score 100 but three wrong entries score 1.
                        score=100/(text1v.getText().toString().length()/6);
                        zipcodeGame.setGameName("zipcode");
                        zipcodeGame.setScore(100-n*score);
                        zipcodeGame.setJudgmentNum(n);
                        dialogUtil.showNormalDialog(zipcodeGame);

                    }

                }
                else{
                    // First press: relabel the button, clear the shown code and make the view
                    // editable for recall.
                    btn.setText("完成");
                    text1v.setText(null);
                    text1v.setFocusableInTouchMode(true);
                }
            }
        });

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
