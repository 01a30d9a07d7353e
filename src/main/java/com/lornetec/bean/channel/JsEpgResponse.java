/*
 * Holds one page of guide entries in Realm along with paging counters, exposing the snake_case
 * fields through camelCase accessors.
 */
package com.lornetec.bean.channel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class JsEpgResponse extends RealmObject{

    /**
     * Paging values are stored exactly as given; nothing checks that data fits max_page_items or
     * that cur_page and selected_item are in range.
     */
    private int total_items;
    private int max_page_items;
    private int selected_item;
    private int cur_page;
    private RealmList<Epg> data;

    public void setTotalItems(int total_items) {
        this.total_items = total_items;
    }

    public int getTotalItems() {
        return total_items;
    }

    public void setMaxPageItems(int max_page_items) {
        this.max_page_items = max_page_items;
    }

    public int getMaxPageItems() {
        return max_page_items;
    }

    public void setSelectedItem(int selected_item) {
        this.selected_item = selected_item;
    }

    public int getSelectedItem() {
        return selected_item;
    }

    public void setCurPage(int cur_page) {
        this.cur_page = cur_page;
    }

    public int getCurPage() {
        return cur_page;
    }


    /**
     * Replaces the whole list reference rather than appending to the current one.
     */
    public void setData(RealmList<Epg> data) {
        this.data = data;
    }

    public RealmList<Epg> getData() {
        return data;
    }
}
