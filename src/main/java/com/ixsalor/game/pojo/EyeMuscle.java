/*
 * Adds two eye-muscle game values to Game: an int secondCorrect and a float speed that starts at
 * 1.2.
 */
package com.ixsalor.game.pojo;

public class EyeMuscle extends Game{
    private int secondCorrect;
    private float speed = 1.2f;

    public int getSecondCorrect() {
        return secondCorrect;
    }

    public void setSecondCorrect(int secondCorrect) {
        this.secondCorrect = secondCorrect;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
