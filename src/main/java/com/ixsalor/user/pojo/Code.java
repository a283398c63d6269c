/*
 * Holder for an account and password; nothing here reads them back.
 */
package com.ixsalor.user.pojo;

public class Code {
    private String account;
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
