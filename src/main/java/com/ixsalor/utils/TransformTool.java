package com.ixsalor.utils;

public class TransformTool {
    public static String decodeUnicode(String s) {
        return s;
    }
}
