package com.ixsalor.utils;

import java.io.File;

public class DataCleanManager {
    public static long getFolderSize(File file) {
        return 0;
    }

    public static String getFormatSize(double size) {
        return "";
    }

    public static void cleanCustomCache(String filePath) {
    }
}
