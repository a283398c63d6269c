/*
 * Asks a set of multiple-choice questions from the "answer" extra one at a time, in shuffled
 * order, and scores them into the SpeedReadGame from "initData". In each question list the
 * question text comes first and the options follow; an option containing "-Y" is correct. checkId
 * remembers the selected button id per question, so initAnswer can restore it when the player
 * returns. checkJudge holds 1 or 0 per question and is written by checkSelect whenever the player
 * leaves a question with next, back or ok. The ok button deducts an equal share of 100 for each
 * question judged 0 and shows the result dialog.
 */
package com.ixsalor.game.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.game.pojo.SpeedReadGame;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.InitActivity;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SpeedReadAnswerActivity extends AppCompatActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, Serializable {
    private RadioGroup radioGroup;
    private Button nextBtn, backBtn, okBtn;
    /**
     * Each inner list is the question text at position 0 followed by its options.
     */
    private List<List<String>> answer;
    private int answerIndex;
    /**
     * A checkId of 0 means never chosen, because button ids start at 1. checkJudge starts at 0 for
     * every question, so a question never answered is scored as wrong.
     */
    private int[] checkId, checkJudge;
    private SpeedReadGame readGame;
    private DialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_read_answer);
        InitActivity.initTitle(SpeedReadAnswerActivity.this,"细节回忆");

        readGame = (SpeedReadGame) getIntent().getSerializableExtra("initData");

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

        dialogUtil = new DialogUtil(this);

        // 绑定监听事件
        findViewById(R.id.answer_ok_btn).setOnClickListener(this);
        backBtn = findViewById(R.id.answer_back_btn);
        backBtn.setOnClickListener(this);
        nextBtn = findViewById(R.id.answer_next_btn);
        nextBtn.setOnClickListener(this);
        okBtn = findViewById(R.id.answer_ok_btn);
        okBtn.setOnClickListener(this);
        radioGroup=findViewById(R.id.answer_radio_group);
        radioGroup.setOnCheckedChangeListener(this);

        // 将问题打乱
        answer =(List<List<String>>)getIntent().getSerializableExtra("answer");
        Collections.shuffle(answer);
        checkId = new int[answer.size()];
        checkJudge = new int[answer.size()];

        // 初始化问题
        initAnswer();
    }

    public void initAnswer() {
        // 是否显示上一题和下一题按钮
        if (answer.size() > 1) {
            if (answerIndex == answer.size()-1) {
                nextBtn.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
            }else if (answerIndex == 0){
                nextBtn.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.GONE);
            } else {
                nextBtn.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);

            }
        }
        // 更新问题和答案
        ((TextView)findViewById(R.id.question_txt)).setText(answer.get(answerIndex).get(0));
        radioGroup.removeAllViews();
        // Clears the selection; onCheckedChanged ignores -1, so this reset does not erase the
        // stored choice in checkId.
        radioGroup.check(-1);

        for (int index = 1;index < answer.get(answerIndex).size();index ++) {
            RadioButton radioButton = new RadioButton(this);
            // Ids are answerIndex plus the option number, e.g. question 2 gets 3, 4, 5. Ids repeat
            // across questions, but only one question's buttons exist at a time.
            radioButton.setId(answerIndex + index);

            // 以 "-Y" 结尾的选项为正确答案
            String ans = answer.get(answerIndex).get(index);
            if (ans.indexOf("-Y") != -1){
                radioButton.setTag("1");
                // The marker is stripped for display, so "Paris-Y" is shown as "Paris" and tagged
                // "1".
                ans = ans.substring(0,ans.indexOf("-Y"));
            }else {
                radioButton.setTag("0");
            }

            radioButton.setText(ans);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
                    this.getResources().getDisplayMetrics()));
            radioButton.setHeight(150);
            radioGroup.addView(radioButton);
        }

        Log.d("Debug","checkId="+checkId[answerIndex]);
        // Restores an earlier choice by its stored id, which matches the rebuilt button because
        // ids are derived the same way.
        if (checkId[answerIndex] != 0 && checkId[answerIndex] != -1){
            RadioButton rb = findViewById(checkId[answerIndex]);
            rb.setChecked(true);
        }
    }

    /**
     * 文录回忆测试点击监听事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 判断答案是否正确，记录下结果，并显示结果
            case R.id.answer_ok_btn:
                checkSelect();
                // With 3 questions each wrong answer costs 33 and the remainder is 1; from a score
                // of 100, three wrong answers leave 1, which this check turns into 0.
                int remainder = 100 % checkJudge.length;
                int points = 100 / checkJudge.length;
                for (int temp : checkJudge) {
                    if (temp == 0) {
                        readGame.setScore(readGame.getScore() - points);
                        readGame.setJudgmentNum(readGame.getJudgmentNum() + 1);
                    }
                }
                if(readGame.getScore() == remainder) {
                    readGame.setScore(0);
                }
                dialogUtil.showNormalDialog(readGame);
                break;
            case R.id.answer_next_btn:
                // Next requires an answer, while back saves one only if a choice is made.
                if(!checkSelect()){  //未选择答案时不进入下一题
                    return;
                }
                answerIndex ++;
                initAnswer();
                break;
            case R.id.answer_back_btn:
                checkSelect();
                answerIndex --;
                initAnswer();
                break;
        }
    }

    private boolean checkSelect() {
        int id = radioGroup.getCheckedRadioButtonId();
        // With nothing selected, checkJudge keeps its previous value for this question.
        if (id == -1) {
            return false;
        }
        // 点击之后保存数据到数组中
        RadioButton rb = findViewById(id);
        checkJudge[answerIndex] = Integer.valueOf(rb.getTag().toString());
        for (int temp :checkJudge){
            Log.d("Debug",""+temp);
        }
        Log.d("Debug","answerIndex: "+answerIndex);
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.d("Debug","onCheckedChanged: i="+checkedId);
        if (checkedId != -1){
            // Stores the choice for the question on screen, so it can be restored later.
            checkId[answerIndex] = checkedId;
        }
    }

    @Override
    public void onBackPressed() {
        // Also finishes the reading screen through its static activity reference, so back leaves
        // both screens.
        SpeedReadGameActivity.activity.finish();
        super.onBackPressed();
    }
}
