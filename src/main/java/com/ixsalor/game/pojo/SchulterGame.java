/*
 * Holds the numbers for a row-by-col grid game on top of Game, generating them the first time they
 * are asked for.
 */
package com.ixsalor.game.pojo;

import com.ixsalor.utils.Util;

import java.util.List;

public class SchulterGame extends Game {
    /**
     * 存储最后的数组
     */
    List<Integer> numbers;
    /**
     * 横向的行数
     */
    private int row;
    /**
     * 竖向的列数
     */
    private int col;

    /**
     * Computed from row and col on every call, e.g. 4 rows by 5 columns gives 20 cells.
     */
    public int getSize() {
        return row * col;
    }

    public void setSize(int size) {
        this.size = size;
    }

    private int size;

    public List<Integer> getNumbers() {
        // Generates only when the list is null or empty, with getSize() as the last argument. The
        // first argument passed to Util.getRandoms grows with row: 10 for 3, 60 for 4 to 7, 150
        // for 8 to 10, 250 for 11 to 15. For any other row nothing is generated, and whatever list
        // is stored is returned.
        if (numbers == null || numbers.size() == 0) {
            if (row == 3) { //制作3*3的方格
                setNumbers(Util.getRandoms(10, 1, getSize()));
            } else if (row >= 4 && row <= 7) {
                setNumbers(Util.getRandoms(60, 1, getSize()));
            } else if (row >= 8 && row <= 10) {
                setNumbers(Util.getRandoms(150, 1, getSize()));
            } else if (row >= 11 && row <= 15) {
                setNumbers(Util.getRandoms(250, 1, getSize()));
            }
        }

        return numbers;
    }

    public void setNumbers(List<Integer> numbers) {
        this.numbers = numbers;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }
}
