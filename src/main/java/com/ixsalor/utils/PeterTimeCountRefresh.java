/*
 * The game screen and this timer share one ReactionGame, so both change the same score and
 * counter. The constructor takes the number of questions already answered, and setOrder must be
 * called before a timeout needs the next question. onTick shows the remaining seconds, rounded up.
 * onFinish charges a miss, then either shows and times the next question or settles the score and
 * opens the result dialog.
 */
package com.ixsalor.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixsalor.game.pojo.ReactionGame;

/**
 * 斯特鲁普游戏每题的倒计时：count 显示剩余秒数；某题超时记为答错(扣分规则同
 * ReactionGameActivity.dispose)并显示下一题；最后一题结束后弹出成绩框。
 * i 是已答(含超时)的题数，答题时 setI 会停下本题的计时，随后 start() 为下一题重新计时。
 */
public class PeterTimeCountRefresh extends CountDownTimer {
    private final TextView count;
    private final TextView text;
    private final String[] colorName;
    private final String[] hue;
    /**
     * Per-question limit in milliseconds, used only to reset the count text for the next question;
     * with null, "0" stays until the first tick.
     */
    private final Integer sec;
    private final ReactionGame reactionGame;
    private final DialogUtil dialogUtil;
    private Integer[] order;
    private int i;

    public PeterTimeCountRefresh(long millisInFuture, long countDownInterval, TextView count, TextView text,
                                 int next, String[] colorName, String[] hue, Integer sec,
                                 ReactionGame reactionGame, DialogUtil dialogUtil) {
        super(millisInFuture, countDownInterval);
        this.count = count;
        this.text = text;
        this.i = next;
        this.colorName = colorName;
        this.hue = hue;
        this.sec = sec;
        this.reactionGame = reactionGame;
        this.dialogUtil = dialogUtil;
    }

    /**
     * 出题顺序(题号 -> 词库下标)，与游戏界面用的相同。
     */
    public void setOrder(Integer[] order) {
        this.order = order;
    }

    public int getI() {
        return i;
    }

    /**
     * 记下已答题数，并停下本题的计时。
     */
    public void setI(int i) {
        cancel();
        this.i = i;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up: 2500 ms left shows 3 and 1000 ms shows 1, so "0" never appears while time
        // remains.
        count.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        // Ignores a finish that arrives after the last question was already settled.
        if (i >= colorName.length) {
            return;
        }
        count.setText("0");
        // 超时算答错
        reactionGame.setJudgmentNum(reactionGame.getJudgmentNum() + 1);
        // getOne is 100 / extent from GameInitiator, for example 6 at grade 3.
        reactionGame.setScore(reactionGame.getScore() - reactionGame.getOne());
        i++;
        if (i < colorName.length) {
            // order maps question number to word index; it must have been set through setOrder, or
            // this throws.
            int index = order[i];
            text.setText(colorName[index]);
            text.setTextColor(Color.parseColor(hue[index]));
            if (sec != null) {
                count.setText(String.valueOf((sec + 999) / 1000));
            }
            // Restarts with the same duration the timer was constructed with.
            start();
        } else {
            cancel();
            // 与 ReactionGameActivity.follow 相同的结算
            if (reactionGame.getScore() == 90 && reactionGame.getDifficulty() == 3) {
                reactionGame.setScore(100);
            } else if (reactionGame.getScore() > 83 && reactionGame.getDifficulty() == 3) {
                reactionGame.setScore(reactionGame.getScore() + 6);
            }
            dialogUtil.showNormalDialog(reactionGame);
        }
    }
}
