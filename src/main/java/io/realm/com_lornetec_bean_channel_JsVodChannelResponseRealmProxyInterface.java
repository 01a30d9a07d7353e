/*
 * Realm accessors for a page of VodData: total_items, max_page_items, cur_page and selected_item
 * as ints, and the data RealmList, which its setter replaces as a whole.
 */
package io.realm;

import com.lornetec.bean.channel.VodData;

public interface com_lornetec_bean_channel_JsVodChannelResponseRealmProxyInterface {
    public int realmGet$total_items();
    public int realmGet$max_page_items();
    public int realmGet$cur_page();
    public int realmGet$selected_item();
    public RealmList<VodData> realmGet$data();
    public void realmSet$total_items(int value);
    public void realmSet$max_page_items(int value);
    public void realmSet$cur_page(int value);
    public void realmSet$selected_item(int value);
    public void realmSet$data(RealmList<VodData> value);
}
