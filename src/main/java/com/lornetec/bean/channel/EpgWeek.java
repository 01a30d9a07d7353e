/*
 * Stores one day of a week listing in Realm: two string forms of the date plus a today field.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;

public class EpgWeek extends RealmObject{

    private String f_human;
    private String f_mysql;
    /**
     * An int rather than a boolean; nothing here limits it to 0 or 1.
     */
    private int today;

    public String getF_human() {
        return f_human;
    }

    public void setF_human(String f_human) {
        this.f_human = f_human;
    }

    public String getF_mysql() {
        return f_mysql;
    }

    public void setF_mysql(String f_mysql) {
        this.f_mysql = f_mysql;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }
}
