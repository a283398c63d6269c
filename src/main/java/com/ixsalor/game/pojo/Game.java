/*
 * Base record shared by the games: name, running score, a counter and an accuracy value. It
 * travels between screens as a Serializable intent extra, and subclasses add per-game settings.
 */
package com.ixsalor.game.pojo;

import java.io.Serializable;

public class Game implements Serializable {
    private String gameName;
    private int score;
    /**
     * PeterTimeCountRefresh raises this by one for each timed-out question.
     */
    private int judgmentNum;
    private float accuracy;

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getJudgmentNum() {
        return judgmentNum;
    }

    public void setJudgmentNum(int judgmentNum) {
        this.judgmentNum = judgmentNum;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
