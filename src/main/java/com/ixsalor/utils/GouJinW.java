package com.ixsalor.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Scanner;

//按开始/结束标记把txt文本分段读入list
public class GouJinW {
    /**
     * Splits UTF-8 text into the lines between a "-s-" line and a "-e-" line. Each section is
     * added to list as one string, with every line ending in "\n". For example, the lines -s-, a,
     * b, -e- add "a\nb\n". Markers must match the whole line exactly. Lines outside a "-s-" ...
     * "-e-" pair are skipped. The first section continues whatever the section argument already
     * holds. A read error is printed and ends the loop; sections added so far stay. Closing br
     * also closes in.
     */
    public static void GJW(BufferedReader br, Scanner sc, StringBuffer section, InputStream in, List list) {
        try {
            br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            sc = new Scanner(br);
            // 用于是否判断开始记录片断内容
            boolean flag = false;
            while (sc.hasNext()) {
                String s = sc.nextLine();
                switch (s) {
                    // 开始标记出现，开始记录
                    case "-s-":
                        flag = true;
                        break;
                    // flag等于true,读取文本
                    default:
                        if (flag) {
                            if (s.equals("-e-")) {
                                // 一个标记结束，将目前整理到的section加入list中
                                list.add(section.toString());
                                // 将section重置为空白sb，以便下次使用
                                section = new StringBuffer();
                                // 到下一个开始标记前不再记录
                                flag = false;
                            } else {
                                // 如果不是结束标记，将读取到的s放入sb，以换行符分段
                                section.append(s).append("\n");
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sc.close();
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Same as GJW, with "-a-" and "-b-" as the start and end markers.
     */
    public static void GJWzip(BufferedReader br, Scanner sc, StringBuffer section, InputStream in, List list) {
        try {
            br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            sc = new Scanner(br);
            // 用于是否判断开始记录片断内容
            boolean flag = false;
            while (sc.hasNext()) {
                String s = sc.nextLine();
                switch (s) {
                    // 开始标记出现，开始记录
                    case "-a-":
                        flag = true;
                        break;
                    // flag等于true,读取文本
                    default:
                        if (flag) {
                            Log.d(s, "GJWzip: ");
                            if (s.equals("-b-")) {
                                // 一个标记结束，将目前整理到的section加入list中
                                list.add(section.toString());
                                // 将section重置为空白sb，以便下次使用
                                section = new StringBuffer();
                                // 到下一个开始标记前不再记录
                                flag = false;
                            } else {
                                // 如果不是结束标记，将读取到的s放入sb，以换行符分段
                                section.append(s).append("\n");
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sc.close();
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
