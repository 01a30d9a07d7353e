/*
 * Loosely typed kids response in which each section is a list of maps. url, icon, languages and
 * "Recently Added" are lists of string-to-string maps, and data maps a key to lists of
 * KidsIconListVal. Gson fills the fields, and the getters and setters pass the same list
 * references in and out.
 */
package com.lornetec.bean.response.kids;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class KidsResultVal {

    /**
     * url is declared as HashMap, so key order is not kept; the other sections use LinkedHashMap,
     * so Gson keeps the key order of the JSON.
     */
    private List<HashMap<String,String>> url;
    private List<LinkedHashMap<String,String>> icon;
    private List<LinkedHashMap<String,String>> languages;
    @SerializedName("Recently Added")
    private List<LinkedHashMap<String,String>> recently;
    /**
     * Each list element maps a key to its own KidsIconListVal list; for example, [{"A": [...]}]
     * gives one map whose key A holds that list.
     */
    private List<LinkedHashMap<String,List<KidsIconListVal>>> data;

    public List<HashMap<String, String>> getUrl() {
        return url;
    }

    public void setUrl(List<HashMap<String, String>> url) {
        this.url = url;
    }

    public List<LinkedHashMap<String, String>> getIcon() {
        return icon;
    }

    public void setIcon(List<LinkedHashMap<String, String>> icon) {
        this.icon = icon;
    }

    public List<LinkedHashMap<String, String>> getLanguages() {
        return languages;
    }

    public void setLanguages(List<LinkedHashMap<String, String>> languages) {
        this.languages = languages;
    }

    public List<LinkedHashMap<String, String>> getRecently() {
        return recently;
    }

    public void setRecently(List<LinkedHashMap<String, String>> recently) {
        this.recently = recently;
    }

    public List<LinkedHashMap<String, List<KidsIconListVal>>> getData() {
        return data;
    }

    public void setData(List<LinkedHashMap<String, List<KidsIconListVal>>> data) {
        this.data = data;
    }
}
