/*
 * Version record filled by Gson from the server's appVerInfo data. It has getters only, so a key
 * missing from that data leaves its field at 0 or null.
 */
package com.ixsalor.entity;

/**
 * 版本信息，由 NetApi 用 Gson 从 appVerInfo 解析
 */
public class AppVerInfo {
    private int verCode;
    private String verName;
    private String apkUrl;
    private int fileSize;
    private String pgName;
    private long updateTime;
    private int type;
    private UpdataInfo updataInfo;

    public int getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getPgName() {
        return pgName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getType() {
        return type;
    }

    public UpdataInfo getUpdataInfo() {
        return updataInfo;
    }

    /**
     * Holder for the update text. getUpdataInfo returns null when the parsed data has no such
     * object.
     */
    public static class UpdataInfo {
        private String info;

        public String getInfo() {
            return info;
        }
    }
}
