/*
 * Realm accessors for a page of TvData: total_items, max_page_items, cur_page and selected_item as
 * ints, and the data RealmList, which its setter replaces as a whole.
 */
package io.realm;

import com.lornetec.bean.channel.TvData;

public interface com_lornetec_bean_channel_JsTvChannelResponseRealmProxyInterface {
    public int realmGet$total_items();
    public int realmGet$max_page_items();
    public int realmGet$cur_page();
    public int realmGet$selected_item();
    public RealmList<TvData> realmGet$data();
    public void realmSet$total_items(int value);
    public void realmSet$max_page_items(int value);
    public void realmSet$cur_page(int value);
    public void realmSet$selected_item(int value);
    public void realmSet$data(RealmList<TvData> value);
}
