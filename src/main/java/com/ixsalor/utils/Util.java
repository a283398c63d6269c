/*
 * Two random-number helpers that share one static Random, plus a network check that asks the
 * system ConnectivityManager whether the active network is connected.
 */
package com.ixsalor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

//随机数与网络状态工具类
public class Util {
    private static final Random random = new Random();

    /**
     * count distinct values from [min, max), in random order.
     */
    public static List<Integer> getRandoms(int max, int min, int count) {
        List<Integer> all = new ArrayList<>();
        for (int i = min; i < max; i++) {
            all.add(i);
        }
        // Shuffling the whole range and taking a prefix gives distinct values. count must lie
        // between 0 and max - min, or subList throws IndexOutOfBoundsException. For example, max
        // 5, min 2, count 2 picks two of 2, 3 and 4.
        Collections.shuffle(all, random);
        return new ArrayList<>(all.subList(0, count));
    }

    /**
     * One value from [min, max); min when the range is empty.
     */
    public static int getRandom(int max, int min) {
        if (max <= min) {
            return min;
        }
        return min + random.nextInt(max - min);
    }

    /**
     * 网络是否已连接
     */
    public static boolean isConn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
