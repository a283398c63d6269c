/*
 * Holds settings and color data for a reaction game on top of Game. The treating methods fill
 * three parallel arrays, a color name, a hex color string and a 0/1 marker, in blocks of five;
 * each one first calls the one before it, so treating4 fills indices 0 to 19. reactionArray works
 * apart from these arrays and draws length distinct random Integers between min and max.
 */
package com.ixsalor.game.pojo;

public class ReactionGame extends Game{
    /**
     * These three fields have package access and are read only by reactionArray.
     */
    int length; //需要生成的数组长度
    int max; //生成的最大值
    int min; //生成的最小
    private int difficulty; //难度
    private int one;  //速度
    private int extent;  //数组的长度
    private Integer sec;
    private String[] colorName;
    private String[] hue;
    private int[] identity;

    /**
     * 治疗第一部分
     */
    public void treating1(){

        // Arrays are sized from extent, which must be set first: treating1 needs at least 5,
        // treating2 10, treating3 15 and treating4 20, or an ArrayIndexOutOfBoundsException is
        // thrown. Each call replaces any earlier arrays with new ones.
        colorName = new String[extent];

        hue = new String[extent];

        identity = new int[extent];

        colorName[0] = "黄色";
        colorName[1] = "黑色";
        colorName[2] = "绿色";
        colorName[3] = "红色";
        colorName[4] = "橘色";

        hue[0] = "#1BD17A";
        hue[1] = "#1D1D1D";
        hue[2] = "#4299FE";
        hue[3] = "#D20A0A";
        hue[4] = "#FF6501";

        identity[0] = 0; //前景
        identity[1] = 1; //背景
        identity[2] = 0; //前景
        identity[3] = 1; //背景
        identity[4] = 1; //背景
    }

    /**
     * 治疗第二部分
     */
    public void treating2(){
        // Goes through treating1, which allocates fresh arrays and fills indices 0 to 4, so
        // indices 5 to 9 are written on top of that.
        treating1();

        colorName[5] = "粉色";
        colorName[6] = "黑色";
        colorName[7] = "绿色";
        colorName[8] = "紫色";
        colorName[9] = "蓝色";

        hue[5] = "#F6B9C9";
        hue[6] = "#FF4CBA";
        hue[7] = "#02A33B";
        hue[8] = "#D20A0A";
        hue[9] = "#000000";

        identity[5] = 1;
        identity[6] = 0;
        identity[7] = 1;
        identity[8] = 0;
        identity[9] = 0;
    }

    /**
     * 治疗第三部分
     */
    public void treating3(){

        // Goes through treating2, so indices 0 to 9 are rebuilt before 10 to 14 are set.
        treating2();

        colorName[10] = "灰色";
        colorName[11] = "青色";
        colorName[12] = "红色";
        colorName[13] = "紫色";
        colorName[14] = "褐色";

        hue[10] = "#777777";
        hue[11] = "#F4E3AB";
        hue[12] = "#FFE600";
        hue[13] = "#8552A1";
        hue[14] = "#BFA970";

        identity[10] = 1;
        identity[11] = 0;
        identity[12] = 0;
        identity[13] = 1;
        identity[14] = 1;
    }

    /**
     * 治疗第四部分
     */
    public void treating4(){

        // Goes through treating3, so all of indices 0 to 14 are rebuilt before 15 to 19 are set.
        treating3();

        colorName[15] = "暗红色";
        colorName[16] = "黄白色";
        colorName[17] = "骆驼色";
        colorName[18] = "浓蓝色";
        colorName[19] = "郁金色";

        hue[15] = "#777777";
        hue[16] = "#1D953F";
        hue[17] = "#F15A22";
        hue[18] = "#11264F";
        hue[19] = "#FDB933";

        identity[15] = 0;
        identity[16] = 0;
        identity[17] = 0;
        identity[18] = 1;
        identity[19] = 1;
    }

    /**
     * 制作不重复随机数数组的方法
     */
    public Integer[] reactionArray(){
        // Needs max - min + 1 >= length, or the retry loop never ends. For example, min 1, max 3
        // and length 3 always give some order of 1, 2 and 3.
        Integer arr[] = new Integer[length]; //定义一个长度为length的数组
        for(int i = 0 ;i<arr.length;i++){
            // Math.random() is in [0, 1), so scaling by max-min+1 and truncating gives min to max
            // inclusive. For min 2 and max 5, 0.99 becomes 0.99*4+2 = 5.96, which truncates to 5.
            arr[i] = (int)(Math.random()*(max-min+1)+min);//产生随机数
            for(int j = 0;j<i;j++){
                // equals compares values; == on boxed Integers could miss equal numbers.
                if(arr[j].equals(arr[i])){
                    // Cancels the outer loop's increment, so the same slot is drawn again.
                    i--;
                    break;
                }
            }
        }
        return arr;
    }


    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }


    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public int getExtent() {
        return extent;
    }

    public void setExtent(int extent) {
        this.extent = extent;
    }

    public Integer getSec() {
        return sec;
    }

    public void setSec(Integer sec) {
        this.sec = sec;
    }

    public String[] getColorName() {
        return colorName;
    }

    public void setColorName(String[] colorName) {
        this.colorName = colorName;
    }

    public String[] getHue() {
        return hue;
    }

    public void setHue(String[] hue) {
        this.hue = hue;
    }

    public int[] getIdentity() {
        return identity;
    }

    public void setIdentity(int[] identity) {
        this.identity = identity;
    }
}
