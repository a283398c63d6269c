/*
 * Plain holder of an integer id.
 */
package com.ixsalor.user.pojo;

public class AppSystem {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
