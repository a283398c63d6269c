/*
 * Runs three rounds of a grid game in which the player taps numbered cells that are checked
 * against ascending order. After a Timming countdown, initTable lays out the numbers from the
 * SchulterGame in rows of getCol() cells and then sorts the same list in ascending order, so that
 * it holds the expected tap order. onClick records each tapped number. Once there are as many taps
 * as cells, it counts the positions that differ, clears both lists and either enlarges the grid
 * and redraws it, or, after the third grid, computes the accuracy and shows the result dialog.
 */
package com.ixsalor.game.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.game.pojo.SchulterGame;
import com.ixsalor.utils.BackgroundMusic;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.InitActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SchulterTBGameActivity extends AppCompatActivity implements View.OnClickListener {
    private TableLayout tableLayout;
    private String path = "http://203.0.113.10/file/music/yueguang.mp3";   //背景音乐
    /**
     * Number of finished grids; reaching 3 ends the game.
     */
    private int index; //三次循环体
    private List<Integer> numbers;
    /**
     * Numbers tapped in the current grid, in tap order; compared position by position with the
     * sorted numbers.
     */
    private List<Integer> numbersCheck = new ArrayList<>();
    private SchulterGame schulterGame;
    private DialogUtil dialogUtil;
    private Timming timming;
    //动画渐变效果变量
    private AlphaAnimation mHideAnimation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schulter_tbgame);
        InitActivity.initTitle(SchulterTBGameActivity.this,"舒尔特表");
        tableLayout = findViewById(R.id.sctable_tbr_layout);
        dialogUtil = new DialogUtil(SchulterTBGameActivity.this);

        //返回箭头
        findViewById(R.id.bar_back).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    // 按下时的背景色
                    v.setBackgroundColor(Color.parseColor("#4A8DFE"));
                }
                if (event.getAction()==MotionEvent.ACTION_UP){
                    v.setBackgroundColor(Color.parseColor("#4399FE"));
                   dialogUtil.isExit();
                }
                return false;
            }
        });

        //初始化背景音乐
        BackgroundMusic.backgroundMusic=new BackgroundMusic(SchulterTBGameActivity.this);
        BackgroundMusic.backgroundMusic.setBackgroundVolume(50);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BackgroundMusic.backgroundMusic.playBackgroundMusic(path,true);
            }
        }).start();

        //获取数据
        schulterGame=(SchulterGame) this.getIntent().getSerializableExtra("initData");

        // 初始化游戏，进行预备倒数
        timming = new Timming(SchulterTBGameActivity.this) {
            @Override
            public void initGame() {
                initTable();  //开始有关功能区
            }
        };
        timming.startTiming();
    }

    public void initTable() {
        //该列不随表格宽度缩放
        tableLayout.setColumnStretchable(schulterGame.getCol(),false);
        // Drops the previous grid's rows, so each round starts with an empty table.
        tableLayout.removeAllViews();
        numbers = schulterGame.getNumbers();

        // One row is added before the loop, and a fresh row follows every getCol() cells, e.g.
        // with 4 columns after cells 4, 8 and 12. A size that is a multiple of the column count
        // therefore leaves one trailing empty row.
        TableRow tableRow = new TableRow(this);
        tableLayout.addView(tableRow);
        for(int i = 0;i < schulterGame.getSize();i++) {
            tableRow.setId(View.generateViewId());
            // Reading the row's layout params works only because the row was already added to
            // tableLayout; the cell's params below likewise depend on the addView before them.
            TableLayout.LayoutParams param = (TableLayout.LayoutParams)tableRow.getLayoutParams();
            param.width = TableLayout.LayoutParams.MATCH_PARENT;
            param.height = TableLayout.LayoutParams.WRAP_CONTENT;
            tableRow.setLayoutParams(param);

            TextView textView = new TextView(this);
            textView.setText(String.valueOf(numbers.get(i)));
            textView.setTextColor(Color.parseColor("#ffffff"));
            tableRow.addView(textView);
            //各个单元的具体属性设置
            TableRow.LayoutParams params = (TableRow.LayoutParams) textView.getLayoutParams();
            params.width = TableRow.LayoutParams.MATCH_PARENT;
            textView.setTextSize(33);
            // Cell height and text size depend on the row count: 140 and 33 by default, 120 and 21
            // for 9 rows, 100 and 16 for 10 to 15 rows.
            params.height = 140;
            if (schulterGame.getRow() == 9){
                params.height = 120;
                textView.setTextSize(21);
            }else if (schulterGame.getRow() >= 10 && schulterGame.getRow() <= 15){
                params.height = 100;
                textView.setTextSize(16);
            }
            textView.setLayoutParams(params);

            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(this);

            if((i+1) % schulterGame.getCol() == 0) {
                tableRow = new TableRow(this);
                tableLayout.addView(tableRow);
            }
        }
        // The sort must come after the cells are filled, because it reorders the same list the
        // cells were read from; afterwards the list is the expected tap order.
        Collections.sort(numbers);  //升序
    }

    /**
     * 点击事件，记录点击的数字并判断顺序
     */
    @Override
    public void onClick(View v) {
        TextView textView = (TextView) v;     //接收字段
        Long time = 300L;
        // 创建文本显示动画效果
        mHideAnimation = new AlphaAnimation(1.0f, 0.4f);
        mHideAnimation.setDuration(time);
        mHideAnimation.setFillAfter(true);
        // 启动渐变动画
        v.startAnimation(mHideAnimation);

        // The value is parsed back from the cell's text, so cell text must stay a plain integer.
        int number = Integer.valueOf(textView.getText().toString());
        Log.d("Debug","number is "+number);
        numbersCheck.add(number);
        // Judging waits for as many taps as there are cells. Tapping 1, 3, 2 against 1, 2, 3
        // counts 2 errors, because each out-of-place number counts once.
        if(numbersCheck.size() >= schulterGame.getSize()) {
            for(int i = 0;i < schulterGame.getSize();i++) {  //判断
                if(numbers.get(i).intValue() != numbersCheck.get(i).intValue()) {
                    schulterGame.setJudgmentNum(schulterGame.getJudgmentNum() + 1); //错误次数
                }
            }  //判断结束
            // removeAll with the list itself empties it; both lists must be empty before initTable
            // refills numbers for the next grid.
            numbers.removeAll(numbers);   //将数据和数组清空
            numbersCheck.removeAll(numbersCheck); //将检验数据清空
            index++;
            if(index == 3) {
                int row = schulterGame.getRow();
                int col = schulterGame.getCol();
                int numberCount = 0;
                // Walks back from the current size, which is one step larger per finished grid, to
                // sum all three grids. Starting at 3 by 3, the final 5 by 5 gives 25 + 16 + 9 = 50
                // cells.
                for(int i = 0;i < 3;i++) {  //总的数据
                    numberCount = numberCount + row * col;
                    Log.d("Debug", "row:"+row + "col" + col);
                    row = row -1;
                    col = col - 1;
                }
                Log.d("Debug","numberCount is "+numberCount + "错误次数" + schulterGame.getJudgmentNum());
                // With 50 cells and 5 errors, accuracy is (50 - 5) / 50 = 0.9.
                float accuracy = (float)(numberCount - schulterGame.getJudgmentNum()) / numberCount;
                schulterGame.setAccuracy(accuracy);
                dialogUtil.showNormalDialog(schulterGame);
            }else {
                // Columns stop growing at 13, while rows grow by one every round.
                if(schulterGame.getCol() < 13) {
                    schulterGame.setCol(schulterGame.getCol() + 1);
                }
                schulterGame.setRow(schulterGame.getRow() + 1);
                initTable();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Music is stopped on destroy, and end() is then called on the shared instance.
        BackgroundMusic.backgroundMusic.stopBackgroundMusic();
        BackgroundMusic.backgroundMusic.end();
    }

    @Override
    public void onBackPressed() {
        dialogUtil.isExit();
    }


}
