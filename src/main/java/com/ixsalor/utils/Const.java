package com.ixsalor.utils;

/**
 * Debug is a compile-time constant inlined into callers, so changing it needs them recompiled.
 */
public class Const {
    /**
     * 调试开关
     */
    public static final boolean Debug = true;
}
