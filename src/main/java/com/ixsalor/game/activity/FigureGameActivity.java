/*
 * Shows a grid of random numbers to memorise, with size and layout set by the grade string passed
 * in the intent. onCreate starts background music on a worker thread, reads the grade and starts a
 * Timming instance whose initGame hook calls gameStart. gameStart turns the figureArray result
 * into spaced, line-broken text in a TextView and wires the button. The button sends that
 * displayed text to ExamActivity under "numbers".
 */
package com.ixsalor.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.utils.ArrayComment;
import com.ixsalor.utils.BackgroundMusic;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.InitActivity;

public class FigureGameActivity extends AppCompatActivity {
    public static final String TAG = "Debug";

    /**
     * Read from the "phoneType" extra, defaulting to 1.
     */
    private Integer phoneType = 1;  //手机类型
    private Integer gameGrade = null; //游戏等级
    Activity activity; // 本活动 this
    public Integer[] figure; //获取数字数组
    String number=""; //展示数字字符串
    private DialogUtil dialogUtil;

    /**
     * Source of the number arrays through figureArray; its three arguments differ per grade.
     */
    private ArrayComment arrayComment = new ArrayComment();

    private String path="http://203.0.113.10/file/music/yueguang.mp3";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_figure_game);
        dialogUtil=new DialogUtil(FigureGameActivity.this);
        InitActivity.initTitle(this,"数字记忆");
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
        // This overwrites the shared static instance; onDestroy stops and ends whatever instance
        // the field holds at that time.
        BackgroundMusic.backgroundMusic = new BackgroundMusic(this);
        BackgroundMusic.backgroundMusic.setBackgroundVolume(50);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BackgroundMusic.backgroundMusic
                        .playBackgroundMusic(path, true);
            }
        }).start();
        // A missing or non-numeric "gameGrade" extra makes Integer.valueOf throw
        // NumberFormatException, so the caller must pass the grade as a numeric string.
        gameGrade = Integer.valueOf( getIntent().getStringExtra("gameGrade"));
        phoneType = getIntent().getIntExtra("phoneType", 1);
        activity = this;   //本活动 this
        // gameStart runs only after super.initGame() from this Timming subclass's initGame hook,
        // so the grid is built when Timming calls that hook, not directly in onCreate.
        new Timming(this) {
            @Override
            public void initGame() {
                super.initGame();
                gameStart();
            }
        }.startTiming();
    }
    // 游戏开始运行方法
    public void gameStart(){
        TextView textView=findViewById(R.id.figureGame);
        // Grades other than 1–4 match no case, so the text is left unchanged, but the button below
        // is still wired.
        switch (gameGrade) {
            case 4:
                textView.setTextSize(28);
                number="";
                //获取数字数组
                figure=arrayComment.figureArray(25,9999,1008);
                for (int i = 0; i< figure.length; i++){
                    // A blank line follows indices 4, 9, 14, 19, 24 and 29, which gives rows of
                    // five; for example, index 4 appends " n\n\n".
                    if(i == 4 || i == 9 || i == 14 || i == 19 || i == 24 || i == 29){
                        number=number +" "+ figure[i]+"\n\n";
                    }else{
                        number=number+" "+ figure[i];
                    }
                }
                textView.setText(number);
                break;
            case 3:
                textView.setTextSize(35);
                number="";
                //获取数字数组
                figure=arrayComment.figureArray(25,999,380);
                for (int i = 0; i< figure.length; i++){
                    // As in grade 4, the breaks after indices 4, 9, 14 and 19 give rows of five
                    // numbers.
                    if(i == 4 || i == 9 || i == 14 || i == 19){
                        number=number +" "+ figure[i]+"\n\n";
                    }else{
                        number=number+" "+ figure[i];
                    }
                }
                textView.setText(number);
                break;
            case 2:
                textView.setTextSize(42);
                //获取数字数组
                figure=arrayComment.figureArray(16,666,101);
                for (int i = 0; i< figure.length; i++){
                    // Breaks after indices 3, 7 and 11 give rows of four, so 16 numbers make four
                    // rows.
                    if(i == 3 || i == 7 || i == 11){
                        number=number +" "+ figure[i]+"\n\n";
                    }else{
                        number=number+" "+ figure[i];
                    }
                }
                textView.setText(number);
                break;
            case 1:
                textView.setTextSize(80);
                figure=arrayComment.figureArray(9,99,38);
                Log.d(TAG, "FigureGame: "+figure);
                for (int i = 0; i< figure.length; i++){
                    // Breaks after indices 2 and 5 use a single newline, so nine numbers make
                    // three rows of three in large text.
                    if(i == 2 || i == 5 ){
                        number=number +" "+ figure[i]+"\n";
                    }else{
                        number=number+" "+ figure[i];
                    }
                }
                textView.setText(number);
                break;
        }
        Button button=findViewById(R.id.gameButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(activity,ExamActivity.class);
                // Passes the TextView's text, including the leading spaces and newlines, rather
                // than the figure array itself.
                intent.putExtra("numbers",((TextView)findViewById(R.id.figureGame)).getText().toString());
                startActivity(intent);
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
