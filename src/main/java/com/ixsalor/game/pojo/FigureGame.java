/*
 * Carries the state of a number game on top of Game: a double score, a mistake count, the numbers
 * shown, the answer string, and type, polymorphism and one values. It only stores them and has no
 * logic of its own.
 */
package com.ixsalor.game.pojo;

public class FigureGame extends Game {
    private  double points; //得分
    private int mistake; //错误多少次
    /**
     * Public, so callers can read or replace the array directly as well as through the accessors;
     * getFigure returns this same array, not a copy.
     */
    public Integer figure[]; //数字数组
    private String result; //答案
    /**
     * Stays 0 until setPolymorphism is called.
     */
    private int polymorphism = 0; //形态
    private int type;
    private double one;

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public int getMistake() {
        return mistake;
    }

    public void setMistake(int mistake) {
        this.mistake = mistake;
    }

    public Integer[] getFigure() {
        return figure;
    }

    public void setFigure(Integer[] figure) {
        this.figure = figure;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getPolymorphism() {
        return polymorphism;
    }

    public void setPolymorphism(int polymorphism) {
        this.polymorphism = polymorphism;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getOne() {
        return one;
    }

    public void setOne(double one) {
        this.one = one;
    }
}
