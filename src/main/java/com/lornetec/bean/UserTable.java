package com.lornetec.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A package of the user's app row, stored with LitePal.
 */
public class UserTable extends LitePalSupport {

    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
