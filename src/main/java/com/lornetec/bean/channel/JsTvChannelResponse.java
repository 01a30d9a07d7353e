/*
 * Realm-stored page of channels. The camelCase getters and setData wrap the realmGet$ and
 * realmSet$ accessors, so a managed object goes through Realm. cur_page and selected_item have no
 * public getter.
 */
package com.lornetec.bean.channel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_lornetec_bean_channel_JsTvChannelResponseRealmProxyInterface;

/**
 * The "js" part of an itv get_ordered_list answer: one page of channels and the paging counts,
 * under the server's snake_case keys.
 */
public class JsTvChannelResponse extends RealmObject implements com_lornetec_bean_channel_JsTvChannelResponseRealmProxyInterface {

    private int total_items;
    private int max_page_items;
    private int cur_page;
    private int selected_item;
    private RealmList<TvData> data;

    public int getTotalItems() {
        return realmGet$total_items();
    }

    /**
     * Channels per page; e.g. 120 channels at 14 per page fill 9 pages, and the last page holds 8.
     */
    public int getMaxPageItems() {
        return realmGet$max_page_items();
    }

    /**
     * Holds only this page's channels, so on the last page its size can be below getMaxPageItems.
     */
    public RealmList<TvData> getData() {
        return realmGet$data();
    }

    /**
     * Replaces the whole list rather than appending to it.
     */
    public void setData(RealmList<TvData> data) {
        realmSet$data(data);
    }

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

    public RealmList<TvData> realmGet$data() {
        return data;
    }

    public void realmSet$data(RealmList<TvData> value) {
        data = value;
    }
}
