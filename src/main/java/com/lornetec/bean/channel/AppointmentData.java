/*
 * Stores a scheduled programme reminder in Realm, keyed by its start string, and sorts reminders
 * by that string.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AppointmentData extends RealmObject implements Comparable<AppointmentData> {

    /**
     * As the primary key, no two stored appointments can share a start value; a second save with
     * the same start clashes with or overwrites the first, depending on the Realm call used.
     */
    @PrimaryKey
    private String start;
    private String end;
    private String title;
    private String proName;
    private int channel_id;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    /**
     * Compares start strings character by character, so the order follows time only if every start
     * uses the same fixed-width format; a null start throws NullPointerException.
     */
    @Override
    public int compareTo(AppointmentData o) {

        return getStart().compareTo(o.getStart());
    }
}
