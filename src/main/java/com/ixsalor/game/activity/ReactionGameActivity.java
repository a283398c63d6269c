/*
 * Runs a timed quiz in which a word from colorName is shown in the text color from hue, and the
 * player answers yes or no. A Timming countdown calls gameStart, which builds a
 * PeterTimeCountRefresh timer, shows the first item and starts the timer. Each button judges the
 * item on screen against identity, advances the shared count kept in timer.getI(), then shows the
 * next item in reactionArray order and restarts the timer, or calls follow once the count reaches
 * colorName.length. Every mistake is recorded on the ReactionGame from the intent, and follow
 * shows that object in the result dialog.
 */
package com.ixsalor.game.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.game.pojo.ReactionGame;
import com.ixsalor.utils.BackgroundMusic;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.InitActivity;
import com.ixsalor.utils.PeterTimeCountRefresh;

public class ReactionGameActivity extends AppCompatActivity{

    public static final String TAG="Debug";
    /**
     * Expected answer per item, compared in dispose against 1 for yes and 0 for no; always read
     * through reactionArray, never by screen position.
     */
    public int[] identity;  //判断用数组
    public String[] colorName;  //文字
    public String[] hue;   //文字颜色
    private TextView textView;
    private TextView btnRefresh;
    ReactionGame reactionGame;
    private Integer sec ;
    /**
     * Position in reactionArray of the item on screen; both buttons reload it from timer.getI()
     * before use, so its own value between clicks does not matter.
     */
    int next=0;
    private Activity activity;
    /**
     * Question order: each entry is one index used for colorName, hue and identity together, so
     * all three arrays must have the same length.
     */
    Integer[] reactionArray; //出题顺序
    private String path = "http://203.0.113.10/file/music/yueguang.mp3";   //背景音乐
    PeterTimeCountRefresh timer;
    DialogUtil dialogUtil;  //游戏结果

    /**
     * 初始化游戏
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reaction_game);
        InitActivity.initTitle(this,"斯特鲁普");

        //播放背景音乐
        BackgroundMusic.backgroundMusic=new BackgroundMusic(this); //初始化背景音乐
        BackgroundMusic.backgroundMusic.setBackgroundVolume(50);  //设置音量大小
        // Playback runs on its own thread rather than inside onCreate on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BackgroundMusic.backgroundMusic.playBackgroundMusic(path,true);
            }
        }).start();

        activity=this;
        //返回箭头
        findViewById(R.id.bar_back).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    // 按下时的背景色
                    v.setBackgroundColor(Color.parseColor("#4A8DFE"));
                }
                // On release the normal color comes back and the exit dialog opens; returning
                // false still passes the event on to the view.
                if (event.getAction() == MotionEvent.ACTION_UP){
                    v.setBackgroundColor(Color.parseColor("#4399FE"));
                    dialogUtil.isExit();
                }
                return false;
            }
        });

        // This one ReactionGame object supplies the items, the time limit and the scoring fields,
        // and dispose and follow change it in place.
        reactionGame = (ReactionGame) getIntent().getSerializableExtra("initData");

        //游戏题库初始
        colorName=reactionGame.getColorName();
        hue=reactionGame.getHue();
        identity=reactionGame.getIdentity();
        sec = reactionGame.getSec();
        reactionArray = reactionGame.reactionArray();

        textView=findViewById(R.id.reaction_txt);

        final Button yes=findViewById(R.id.yes);
        final Button no=findViewById(R.id.no);
        dialogUtil = new DialogUtil(activity);

        btnRefresh = findViewById(R.id.reaction_count);

        yes.setOnClickListener(new View.OnClickListener() { //是按钮响应
            @Override
            public void onClick(View v) {
                // No question is shown before the 3-2-1 ends and gameStart creates the timer.
                if (timer == null) return;
                // timer.getI() counts answered questions, timed-out ones included. Once it
                // reaches colorName.length, the round is over and the result is shown.
                next = timer.getI();
                if(timer.getI() < colorName.length) {
                    dispose(1, identity[reactionArray[next]], reactionGame);
                    //判断完成后
                    timer.setI(timer.getI() + 1);   //次数更新
                    next++;
                    // The count is checked again before reading reactionArray[next], because next
                    // has just moved past the item answered: with 10 items, answering the tenth
                    // makes the count 10 and goes to follow instead of reading index 10.
                    if (timer.getI() < colorName.length) {
                        textView.setText(colorName[reactionArray[next]]);
                        textView.setTextColor(Color.parseColor(hue[reactionArray[next]]));
                        timer.start();//再次开始
                    } else {
                        follow();   //调用结束
                    }
                }else {
                    follow();
                }
            }
        });

        //否
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer == null) return;
                Log.d(TAG,"no"+timer.getI());
                next = timer.getI();
                if(timer.getI() < colorName.length){
                    // The no button passes 0 as the player's answer, and the item is judged before
                    // the count moves on.
                    dispose(0,identity[reactionArray[next]], reactionGame);
                    textView.setText(colorName[reactionArray[next]]);
                    textView.setTextColor(Color.parseColor(hue[reactionArray[next]]));
                    timer.setI(timer.getI() + 1);
                    next++;

                    if(timer.getI() < colorName.length) {
                        textView.setText(colorName[reactionArray[next]]);
                        textView.setTextColor(Color.parseColor(hue[reactionArray[next]]));
                        timer.start();//再次开始
                    }else {
                        follow();
                    }
                }else {
                    follow();   //调用结束
                }

            }
        });
        //游戏预备倒数开始
        new Timming(this){
            @Override
            public void initGame() {
                super.initGame();
                gameStart();
            }
        }.startTiming();
    }

    /**
     * 开始测试活动
     */
    public void gameStart(){
        // next is an int passed by value; the answer buttons read it back from timer.getI().
        timer = new PeterTimeCountRefresh(reactionGame.getSec(), 1000, btnRefresh,textView,
                next,colorName,hue,sec,reactionGame,dialogUtil);
        // The timer shows the next question itself when one times out, in the same order.
        timer.setOrder(reactionArray);

        // next is still 0 here because neither button can change it before the timer exists, so
        // the first shown item is reactionArray[0].
        textView.setText(colorName[reactionArray[next]]);
        textView.setTextColor(Color.parseColor(hue[reactionArray[next]]));

        timer.start();
    }

    /**
     * 判断答案，错误时更新错误次数并扣分
     * @param answer   玩家的回答：1 是，0 否
     * @param expected 正确答案
     */
    public void dispose(int answer, int expected, ReactionGame reactionGame){
        // Only a mismatch changes state: with score 100 and getOne() 10, one wrong answer leaves
        // score 90 and judgment count 1.
        if(answer != expected) {
            reactionGame.setJudgmentNum(reactionGame.getJudgmentNum()+1);    //判断错误次数更新
            reactionGame.setScore(reactionGame.getScore()-reactionGame.getOne()); //扣掉对应分数
        }
    }

    /**
     * 结束
     * 当测试结束后，显示游戏结果
     */
    public void follow(){
        // On difficulty 3, a score of 90 becomes 100 and any other score above 83 gets 6 extra
        // points, for example 84 becomes 90.
        if (reactionGame.getScore() == 90 && reactionGame.getDifficulty() == 3) {
            reactionGame.setScore(100);
        } else if(reactionGame.getScore() > 83 && reactionGame.getDifficulty() == 3) {
            reactionGame.setScore(reactionGame.getScore() + 6);
        }
        // 显示游戏结果
        dialogUtil.showNormalDialog(reactionGame);
        //停止计时器
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止计时器
        if (timer != null) {
            timer.cancel();
        }
        //停止背景音乐
        BackgroundMusic.backgroundMusic.stopBackgroundMusic();
        //结束
        BackgroundMusic.backgroundMusic.end();
    }

    @Override
    public void onBackPressed() {
        // The back key opens the same exit dialog as the toolbar arrow instead of closing the
        // screen at once.
        dialogUtil.isExit();
    }
}
