/*
 * Realm-stored page of seasons with no public getters: every field is read and written through its
 * realmGet$ or realmSet$ accessor.
 */
package com.lornetec.bean.channel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_lornetec_bean_channel_JsSeasonResponeRealmProxyInterface;

/**
 * The "js" part of a series seasons answer: one page of seasons and the paging counts.
 */
public class JsSeasonRespone extends RealmObject implements com_lornetec_bean_channel_JsSeasonResponeRealmProxyInterface {

    private int total_items;
    /**
     * The most items the server puts on one page; together with total_items it gives the page
     * count, e.g. 30 seasons at 14 per page fill 3 pages of 14, 14 and 2.
     */
    private int max_page_items;
    private int cur_page;
    /**
     * selected_item and cur_page are held exactly as the server sends them.
     */
    private int selected_item;
    private RealmList<SeasonData> data;

    public int realmGet$total_items() {
        return total_items;
    }

    public void realmSet$total_items(int value) {
        total_items = value;
    }

    public int realmGet$max_page_items() {
        return max_page_items;
    }

    public void realmSet$max_page_items(int value) {
        max_page_items = value;
    }

    public int realmGet$cur_page() {
        return cur_page;
    }

    public void realmSet$cur_page(int value) {
        cur_page = value;
    }

    public int realmGet$selected_item() {
        return selected_item;
    }

    public void realmSet$selected_item(int value) {
        selected_item = value;
    }

    public RealmList<SeasonData> realmGet$data() {
        return data;
    }

    public void realmSet$data(RealmList<SeasonData> value) {
        data = value;
    }
}
