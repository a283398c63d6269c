/*
 * Stores three int settings of a speed-reading game on top of Game: an interval, a font height and
 * the game's length in seconds. Each stays 0 until set.
 */
package com.ixsalor.game.pojo;

public class SpeedReadGame extends Game{
    private int interval;//间隔
    private int height;//字体高度
    private int second;//游戏时长

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
