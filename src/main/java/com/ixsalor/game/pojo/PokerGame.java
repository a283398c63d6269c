/*
 * Holds two poker-game settings on top of Game: how many cards are shown each time and for how
 * many seconds. Both are Integer and stay null until set.
 */
package com.ixsalor.game.pojo;

public class PokerGame extends Game {

    private Integer eachShowCardNum;

    private Integer showSecond;

    public Integer getEachShowCardNum() {
        return eachShowCardNum;
    }

    public void setEachShowCardNum(Integer eachShowCardNum) {
        this.eachShowCardNum = eachShowCardNum;
    }

    public Integer getShowSecond() {
        return showSecond;
    }

    public void setShowSecond(Integer showSecond) {
        this.showSecond = showSecond;
    }
}
