/*
 * Realm accessors for one page of results: four int paging counters (total_items, max_page_items,
 * cur_page, selected_item) and that page's Epg objects in a RealmList.
 */
package io.realm;

import com.lornetec.bean.channel.Epg;

public interface com_lornetec_bean_channel_JsEpgResponseRealmProxyInterface {
    public int realmGet$total_items();
    public int realmGet$max_page_items();
    public int realmGet$cur_page();
    public int realmGet$selected_item();
    public RealmList<Epg> realmGet$data();
    public void realmSet$total_items(int value);
    public void realmSet$max_page_items(int value);
    public void realmSet$cur_page(int value);
    public void realmSet$selected_item(int value);
    public void realmSet$data(RealmList<Epg> value);
}
