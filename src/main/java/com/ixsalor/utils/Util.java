package com.ixsalor.utils;

import android.content.Context;

import java.util.List;

public class Util {
    public static List<Integer> getRandoms(int max, int min, int count) {
        return null;
    }

    public static int getRandom(int max, int min) {
        return min;
    }

    public static boolean isConn(Context context) {
        return true;
    }
}
