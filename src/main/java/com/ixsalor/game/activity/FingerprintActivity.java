/*
 * Shows a set of fingerprint images with names for memorising, then hands the shown set to
 * FingerprintAnswerActivity. onCreate reads a FingerprintGame from the "initData" extra, takes the
 * image ids from it and the names from a separately built FingerprintGame, then starts a Timming
 * whose initGame hook calls startGame. startGame makes the needed table rows visible, fills cells
 * in order and records each shown index. The button passes the lists and "cont" on, then finishes
 * this screen.
 */
package com.ixsalor.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.game.pojo.FingerprintGame;
import com.ixsalor.utils.BackgroundMusic;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.InitActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FingerprintActivity extends AppCompatActivity {
    private FingerprintGame fingerprintGame; //游戏对象
    private List<Integer> fingerprintIds;    //指纹id
    private List<String> fingerName;         //指纹名称
    /**
     * Filled in startGame with the index of each cell shown, so five fingerprints give [0, 1, 2,
     * 3, 4].
     */
    private List<Integer> fingerId=new ArrayList<>();//指纹id
    Intent intent;
    private String path="http://203.0.113.10/file/music/yueguang.mp3";
    private DialogUtil dialogUtil;
    //入口
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        InitActivity.initTitle(this,"指纹记忆");
        dialogUtil=new DialogUtil(this);
        findViewById(R.id.bar_back).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    v.setBackgroundColor(Color.parseColor("#4A8DFE"));
                }
                if(event.getAction()==MotionEvent.ACTION_UP){
                    v.setBackgroundColor(Color.parseColor("#4399FE"));
                    dialogUtil.isExit();
                }
                return false;
            }
        });
        // This replaces the shared static instance; onDestroy stops whatever the static field then
        // holds.
        BackgroundMusic.backgroundMusic = new BackgroundMusic(this);
        BackgroundMusic.backgroundMusic.setBackgroundVolume(50);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BackgroundMusic.backgroundMusic
                        .playBackgroundMusic(path, true);
            }
        }).start();
        //1、获取初始化数据
        fingerprintGame  = (FingerprintGame)getIntent().getSerializableExtra("initData");
        fingerprintIds=fingerprintGame.getFingerprint();
        // Names come from a new FingerprintGame("a"), not from the passed-in object, and are
        // matched to images by the same index n.
        fingerName=new FingerprintGame("a").getFingername();
        //2、启动游戏准备
        new Timming(this) {
            @Override
            public void initGame() {
                super.initGame();
                startGame();
            }
        }.startTiming();
    }
    public void startGame(){
        // Defaults to -1 when the extra is absent and is forwarded unchanged to the answer screen.
        Integer cont=getIntent().getIntExtra("cont",-1);
        Integer n=0;
        ViewGroup viewGroup=findViewById(R.id.fingerprint_layout);
        TableRow tableRow;
        ConstraintLayout constraintLayout;
        TextView textView;
        ImageView imageView;
        int temp;
        // The row count is getNumber()/2 rounded up: 5 gives 2 + 1 = 3 rows, 4 gives 2.
        if (fingerprintGame.getNumber()%2==0){
            temp=(fingerprintGame.getNumber()/2);
        }else {
            temp=(fingerprintGame.getNumber()/2)+1;
        }
        for (int i=0;i<temp;i++){
            // Rows are taken by position, so fingerprint_layout needs at least temp TableRow
            // children.
            tableRow=(TableRow)viewGroup.getChildAt(i);
            tableRow.setVisibility(View.VISIBLE);
            for (int j=0;j<tableRow.getChildCount();j++){
                constraintLayout=(ConstraintLayout)tableRow.getChildAt(j);
                //判断最后一个
                if (fingerprintGame.getNumber()%2==1){
                    // For an odd count, the last cell of the last row is skipped, so its image is
                    // never made visible; with 5 items the third row shows one cell.
                    if (j==(tableRow.getChildCount()-1)&&i==(temp-1)){
                        break;
                    }
                }
                imageView=(ImageView)constraintLayout.getChildAt(0);
                imageView.setVisibility(View.VISIBLE);
                textView=(TextView) constraintLayout.getChildAt(1);
                // n indexes both fingerprintIds and fingerName, so each list needs at least as
                // many entries as the cells filled.
                imageView.setImageResource(fingerprintIds.get(n));
                textView.setText(fingerName.get(n));
                fingerId.add(n);
                n++;
            }

        }
        ImageButton btn=findViewById(R.id.read_fingerprint);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(FingerprintActivity.this,FingerprintAnswerActivity.class);
                intent.putExtra("fingerprintIds",(Serializable)fingerprintIds);
                intent.putExtra("fingerName",(Serializable) fingerName);
                intent.putExtra("fingerId",(Serializable) fingerId);
                intent.putExtra("cont",cont);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so leaving the answer
                // screen does not return to the memorising grid.
                finish();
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
