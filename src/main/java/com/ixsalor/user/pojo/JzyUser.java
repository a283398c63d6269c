/*
 * User record plus two statics shared across the app. MainActivity treats an isLogin of 0 as
 * logged out. user is the current account: AuthorizationActivity sends its phone, and a successful
 * authorization reply that carries data replaces it.
 */
package com.ixsalor.user.pojo;

import java.util.Date;

public class JzyUser {
    public static int isLogin;
    public static JzyUser user;
    private String name;
    private String phone;
    private String password;
    private int isActivate;
    private Date activateEndDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getIsActivate() {
        return isActivate;
    }

    public void setIsActivate(int isActivate) {
        this.isActivate = isActivate;
    }

    public Date getActivateEndDate() {
        return activateEndDate;
    }

    public void setActivateEndDate(Date activateEndDate) {
        this.activateEndDate = activateEndDate;
    }
}
