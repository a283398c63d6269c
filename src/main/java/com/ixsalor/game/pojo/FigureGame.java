package com.ixsalor.game.pojo;

/**
 * The figure array is public and also exposed through its getter, so either route reaches the same
 * array.
 */
public class FigureGame extends Game {
    private  double come; //创建游戏时间
    private int mistake; //错误多少次
    public Integer figure[]; //分数
    private String Result; //答案
    /**
     * Stays 0 until set.
     */
    private int polymorphism = 0; //形态
    private int type;
    private double one;

    public double getCome() {
        return come;
    }

    public void setCome(double come) {
        this.come = come;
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
        return Result;
    }

    public void setResult(String result) {
        Result = result;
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
