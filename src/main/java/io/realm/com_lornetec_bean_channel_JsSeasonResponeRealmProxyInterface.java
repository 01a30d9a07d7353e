/*
 * Realm accessors for a paged response: the same four int paging counters used by the other Js
 * responses, plus a RealmList of SeasonData items.
 */
package io.realm;

import com.lornetec.bean.channel.SeasonData;

public interface com_lornetec_bean_channel_JsSeasonResponeRealmProxyInterface {
    public int realmGet$total_items();
    public int realmGet$max_page_items();
    public int realmGet$cur_page();
    public int realmGet$selected_item();
    public RealmList<SeasonData> realmGet$data();
    public void realmSet$total_items(int value);
    public void realmSet$max_page_items(int value);
    public void realmSet$cur_page(int value);
    public void realmSet$selected_item(int value);
    public void realmSet$data(RealmList<SeasonData> value);
}
