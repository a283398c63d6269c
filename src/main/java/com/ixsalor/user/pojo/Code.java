package com.ixsalor.user.pojo;

public class Code {
    private String account;
    private String siberian;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setSiberian(String siberian) {
        this.siberian = siberian;
    }
}
