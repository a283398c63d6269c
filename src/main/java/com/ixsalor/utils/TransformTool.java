package com.ixsalor.utils;

/**
 * 文本转换工具
 */
public class TransformTool {
    /**
     * Turns each unicode escape (a backslash, "u" and four hex digits, as JSON writes characters
     * outside ASCII) into its character. An escaped backslash (two backslashes) is kept as it is,
     * with the character after it, so an escape behind it stays as text; any other backslash
     * sequence stays too. null gives null.
     */
    public static String decodeUnicode(String s) {
        if (s == null || s.indexOf('\\') < 0) {
            return s;
        }
        StringBuilder out = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                out.append(c);
                i++;
            } else if (s.charAt(i + 1) == 'u' && i + 6 <= s.length() && isHex(s, i + 2, i + 6)) {
                out.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                out.append(c).append(s.charAt(i + 1));
                i += 2;
            }
        }
        return out.toString();
    }

    private static boolean isHex(String s, int from, int to) {
        for (int i = from; i < to; i++) {
            if (Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
