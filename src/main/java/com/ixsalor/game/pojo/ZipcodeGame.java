/*
 * Stores settings of a zip-code game on top of Game and splits a TextView's text into
 * six-character pieces. It overrides Game's gameName and judgmentNum accessors so that they use
 * fields declared here.
 */
package com.ixsalor.game.pojo;

import android.widget.TextView;

import java.util.List;

public class ZipcodeGame extends Game{
    private String gameName;//游戏名
    private String gameScore;//游戏分数,游戏持续时长
    private int rowNumber; //总列数
    private int rowName;//行号
    private int lineRow;//单行行数
    private int judgmentNum;//判定长度
    /**
     * Appends length/6 pieces of six characters each. A remainder shorter than six is not added,
     * e.g. 14 characters give pieces at 0 to 5 and 6 to 11, and the last two characters are left
     * out.
     */
    public void cutout(TextView names,List list){
        int num = 0;
        int start = 0;
        int end = 6;

        // 把文本每6个字符截取一段加入list
        while (num < names.getText().toString().length()/6){
            list.add(names.getText().toString().substring(start,end));
            num++;
            start = end;
            end = end + 6;
        }
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public int getRowName() {
        return rowName;
    }

    public void setRowName(int rowName) {
        this.rowName = rowName;
    }

    public int getLineRow() {
        return lineRow;
    }

    public void setLineRow(int lineRow) {
        this.lineRow = lineRow;
    }

    @Override
    public String getGameName() {
        return gameName;
    }

    @Override
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameScore() {
        return gameScore;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    @Override
    public int getJudgmentNum() {
        return judgmentNum;
    }

    @Override
    public void setJudgmentNum(int judgmentNum) {
        this.judgmentNum = judgmentNum;
    }
}
