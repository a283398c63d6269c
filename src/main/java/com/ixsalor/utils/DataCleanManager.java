package com.ixsalor.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 计算与清理本地数据
 */
public class DataCleanManager {
    /**
     * Bytes of all files in the folder and its sub-folders (a file gives its own length; a
     * missing one 0).
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] list = file.listFiles();
        if (list != null) {
            for (File f : list) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Bytes as text with units stepping by 1024 and two decimals: 0 gives "0B", 512 gives "512B",
     * 1536 gives "1.50KB", 3145728 gives "3.00MB".
     */
    public static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size < 1024) {
            return (long) Math.max(size, 0) + "B";
        }
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + units[unit];
    }

    /**
     * Deletes everything inside the folder, sub-folders included; the folder itself stays. A
     * missing folder or a plain file is left alone.
     */
    public static void cleanCustomCache(String filePath) {
        if (filePath == null) {
            return;
        }
        File dir = new File(filePath);
        if (dir.isDirectory()) {
            deleteContents(dir);
        }
    }

    private static void deleteContents(File dir) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
