/*
 * Runs a digit-recall exam: the expected digits arrive as the "numbers" extra, are stripped of
 * whitespace, and their length (18, 48, 75 or 100) picks the text size, an input length cap and
 * the spacing tables built by flock. While the user types, a TextWatcher rewrites the field so
 * digits sit in space-separated groups. On OK the typed digits are stripped, padded with zeros to
 * the answer length, and both strings are split by ArrayComment.splitFigures using the group
 * settings stored in figureGame. Matching groups are compared one by one, points are deducted per
 * miss, and DialogUtil shows the result.
 */
package com.ixsalor.game.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixsalor.R;
import com.ixsalor.game.pojo.FigureGame;
import com.ixsalor.utils.ArrayComment;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.InitActivity;

public class ExamActivity extends AppCompatActivity {
    private ArrayComment arrayComment = new ArrayComment();
    FigureGame figureGame = new FigureGame();
    String resultHis;
    String resultMy;
    /**
     * Indices in the spaced text where a space is kept rather than dropped; filled by flock.
     */
    int[] one = new int[25];
    /**
     * Builder lengths at which a space is slipped in before the last appended character; filled by
     * flock.
     */
    int[] both = new int[25];
    int textSize;
    int type;
    DialogUtil dialogUtil;
    private Activity activity;
    /**
     * Zeros still needed to make the typed digits as long as the answer; negative when the user
     * typed more, in which case the padding loop never runs.
     */
    int padCount;
    public static final String TAG = "Debug";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        InitActivity.initTitle(ExamActivity.this, "数字记忆");
        dialogUtil = new DialogUtil(ExamActivity.this);
        // Darkens the back bar while pressed and restores it on release, then asks DialogUtil
        // whether to leave the exam.
        findViewById(R.id.bar_back).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(Color.parseColor("#4A8DFE"));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.parseColor("#4399FE"));
                    dialogUtil.isExit();
                }
                // Returning false leaves the touch unconsumed, so the view's normal handling still
                // runs.
                return false;
            }
        });

        //接收传回来得数据
        Bundle bundle = ExamActivity.this.getIntent().getExtras();
        // Expects a "numbers" string extra; if the intent has no extras this line throws.
        String resultStr2 = bundle.getString("numbers");
        //去除字符串中空格,换行
        resultStr2 = resultStr2.replaceAll("\r|\n", "").replaceAll(" +", "").trim();
        figureGame.setResult(resultStr2);
        resultHis = figureGame.getResult();
        Log.d(TAG, resultHis.length() + "数字记忆答案: " + resultHis);

        activity = this;
        final EditText editText = findViewById(R.id.exame_txt);
        // The cleaned answer length picks the group size: 2 digits for 18, 3 for 48 and 75, 4 for
        // 100. The length cap is digits plus separators, e.g. 18 digits in 9 pairs need 8 spaces,
        // so 26; 48 in 16 triples give 63, 75 in 25 triples give 99, 100 in 25 quads give 124. Any
        // other length matches no case, leaving both tables all zero, textSize 0 and no cap.
        switch (resultHis.length()) {
            case 18:
                type = 1;
                textSize = 80;
                flock(one, 2, 3, both, 3, 3);

                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(26)});
                break;


            case 48:
                type = 2;
                textSize = 47;
                flock(one, 3, 4, both, 4, 4);

                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
                break;

            case 75:
                textSize = 35;
                flock(one, 3, 4, both, 4, 4);

                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(99)});
                break;
            case 100:
                textSize = 30;
                flock(one, 4, 5, both, 5, 5);

                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(124)});
                break;
        }

        final Button button = findViewById(R.id.exam_OK);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText editText = findViewById(R.id.exame_txt);

                // The same cleaning as the answer, so the spaces the watcher inserted do not count
                // toward the length.
                figureGame.setResult(editText.getText().toString().replaceAll("\r|\n", "").replaceAll(" +", "").trim());
                resultMy = figureGame.getResult();


                //按答案长度设置每题分值、题型，并用0补齐输入
                switch (resultHis.length()) {
                    // Per-case settings: points per missed group, the group size as type, and the
                    // group count as polymorphism (48/3 = 16, 100/4 = 25, 75/3 = 25, 18/2 = 9).
                    case 48:
                        figureGame.setOne(6.25);
                        figureGame.setType(2);
                        figureGame.setPolymorphism(resultHis.length() / 3);
                        padCount = 48 - resultMy.length();
                        for (int i = 0; i < padCount; i++) {
                            resultMy += "0";
                        }
                        break;
                    case 100:
                        figureGame.setOne(4);
                        figureGame.setType(4);
                        figureGame.setPolymorphism(resultHis.length() / 4);
                        padCount = 100 - resultMy.length();
                        for (int i = 0; i < padCount; i++) {
                            resultMy += "0";
                        }
                        break;
                    case 75:
                        figureGame.setOne(4);
                        figureGame.setType(3);
                        figureGame.setPolymorphism(resultHis.length() / 3);
                        padCount = 75 - resultMy.length();
                        for (int i = 0; i < padCount; i++) {
                            resultMy += "0";
                        }
                        break;
                    case 18:
                        figureGame.setOne(11.11);
                        figureGame.setType(1);
                        figureGame.setPolymorphism(resultHis.length() / 2);
                        Log.d(TAG, "onClick: "+figureGame.getPolymorphism());
                        padCount = 18 - resultMy.length();
                        for (int i = 0; i < padCount; i++) {
                            resultMy += "0";
                        }
                        break;
                }
                Log.d(TAG, resultMy.length()+"数字记忆您输入得结果: " + resultMy);
                Log.d(TAG, resultHis.length()+"数字记忆系统答案   : " + resultHis);


                Integer[] figureArrayMy;
                //判断二
                try {
                    figureArrayMy = arrayComment.splitFigures(resultMy, figureGame);
                    Integer[] figureArrayHis;
                    // A first element of 1 from splitFigures is treated as too little input, and
                    // nothing is scored.
                    if (figureArrayMy[0] == 1) {
                        Toast.makeText(ExamActivity.this, "您输入的答案太少啦，相信自己在输入一些吧", Toast.LENGTH_SHORT).show();
                    } else {

                        // Scoring starts from 100 and counts down, so these two fields are reset
                        // on every press before the comparison.
                        figureGame.setPoints(100);
                        figureGame.setMistake(0);
                        figureArrayHis = arrayComment.splitFigures(resultHis, figureGame);//一个答案结构得到

                        //判断一下作对没有，一样OK，不一样ON
                        for (int i = 0; i < figureArrayHis.length; i++) {
                            if (figureArrayMy[i].intValue() == figureArrayHis[i].intValue()) {
                                Log.d(TAG, figureArrayMy[i] + "---OK---" + figureArrayHis[i] + "---得分：" + figureGame.getPoints());
                            } else {
                                // Each mismatch removes one group's worth of points: with 48
                                // digits, 2 wrong groups give 100 - 2 × 6.25 = 87.5; with 18
                                // digits and all 9 wrong, 100 - 9 × 11.11 leaves about 0.01.
                                figureGame.setPoints(figureGame.getPoints() - figureGame.getOne());
                                figureGame.setMistake(figureGame.getMistake() + 1);
                                Log.d(TAG, figureArrayMy[i] + "---ON---" + figureArrayHis[i] + "---得分：" + figureGame.getPoints());
                            }

                        }
                        Log.d(TAG, "错误次数 " + figureGame.getMistake() + "分数" + figureGame.getPoints());
                        figureGame.setGameName("examActivity");
                        dialogUtil = new DialogUtil(activity);
                        figureGame.setJudgmentNum(figureGame.getMistake());
                        // The int cast drops the fraction, so 87.5 becomes 87 and 0.01 becomes 0.
                        figureGame.setScore((int) figureGame.getPoints());
                        dialogUtil.showNormalDialog(figureGame);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ExamActivity.this, "请输入符合标准的正确的答案", Toast.LENGTH_SHORT).show();
                }

            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {

                    // The larger digit size is applied only once the field holds text.
                    if (s.length() != 0) editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);


                    if (s == null || s.length() == 0) {
                        return;
                    }
                    // Rebuilds the text: a space is copied only at an index listed in one, and
                    // every other space is dropped. After each append, if the length hits a value
                    // in both and the last character is not a space, a space goes in before it.
                    // With pairs (both 3, 6, …), typing "123" reaches length 3 and becomes "12 3".
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < s.length(); i++) {
                        if (i == one[0] || i == one[1] || i == one[2] || i == one[3] || i == one[4] || i == one[5] ||
                                i == one[6] || i == one[7] || i == one[8] || i == one[9] || i == one[10] || i == one[11] ||
                                i == one[12] || i == one[13] || i == one[14] || i == one[15] || i == one[16] || i == one[17] ||
                                i == one[18] || i == one[19] || i == one[20] || i == one[21] || i == one[22] || i == one[23] ||
                                i == one[24] || s.charAt(i) != ' ') {
                            sb.append(s.charAt(i));
                            if ((sb.length() == both[0] || sb.length() == both[1] || sb.length() == both[2] || sb.length() == both[3] || sb.length() == both[4] || sb.length() == both[5] ||
                                    sb.length() == both[6] || sb.length() == both[7] || sb.length() == both[8] || sb.length() == both[9] || sb.length() == both[10] || sb.length() == both[11] ||
                                    sb.length() == both[12] || sb.length() == both[13] || sb.length() == both[14] || sb.length() == both[15] || sb.length() == both[16] || sb.length() == both[17] ||
                                    sb.length() == both[18] || sb.length() == both[19] || sb.length() == both[20] || sb.length() == both[21] || sb.length() == both[22] || sb.length() == both[23])
                                    && sb.charAt(sb.length() - 1) != ' ') {

                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                    // setText triggers this watcher again, and that pass finds the text already
                    // formatted, so this check ends the cycle.
                    if (!sb.toString().equals(s.toString())) {
                        // Places the cursor after the edit. On an insert that landed on an
                        // inserted space it moves past the space. On a deletion at a space it
                        // drops the trailing character and steps back one. A single-character
                        // deletion elsewhere also steps back one.
                        int index = start + 1;
                        if (sb.charAt(start) == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                editText.setText(sb.subSequence(0, sb.length() - 1));
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }
                        editText.setText(sb.toString());
                        editText.setSelection(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ExamActivity.this, "请慢点操作", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    //生成空格分隔位置表，参数为两组初始位置和间隔
    public void flock(int[] one, int oneStart, int oneStep, int[] both, int bothStart, int bothStep) {
        // With (2, 3) and (3, 3), one becomes 2, 5, 8, … and both becomes 3, 6, 9, …, each holding
        // 25 entries, which matches the group-of-two layout.
        one[0] = oneStart;
        both[0] = bothStart;
        for (int i = 1, j = 0; i < 25; i++, j++) {
            one[i] = one[j] + oneStep;
            both[i] = both[j] + bothStep;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit dialog as the title bar.
        dialogUtil.isExit();
    }
}
