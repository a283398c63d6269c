package com.ixsalor.user.pojo;

public class Code {
    private String account;
    private String siberian;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSiberian() {
        return siberian;
    }

    public void setSiberian(String siberian) {
        this.siberian = siberian;
    }
}
