package com.ixsalor.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixsalor.game.pojo.ReactionGame;

public class PeterTimeCountRefresh extends CountDownTimer {
    public PeterTimeCountRefresh(long millisInFuture, long countDownInterval, TextView count, TextView text,
                                 int next, String[] colorName, String[] hue, Integer sec,
                                 ReactionGame reactionGame, DialogUtil dialogUtil) {
        super(millisInFuture, countDownInterval);
    }

    public int getI() {
        return 0;
    }

    public void setI(int i) {
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
