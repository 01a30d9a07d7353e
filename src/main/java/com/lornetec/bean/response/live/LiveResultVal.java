/*
 * Loosely typed live response that Gson fills and callers reach through getters and setters. url,
 * icon and languages are lists of string maps, and data is a list of maps from a key to lists of
 * LiveIconListVal.
 */
package com.lornetec.bean.response.live;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class LiveResultVal {

    /**
     * url is a HashMap, so key order is lost, while the LinkedHashMap sections keep the key order
     * in which the JSON was parsed.
     */
    private List<HashMap<String,String>> url;
    private List<LinkedHashMap<String,String>> icon;
    private List<LinkedHashMap<String,String>> languages;
    /**
     * One LiveIconListVal group is reached as data.get(i).get(key).get(j).
     */
    private List<LinkedHashMap<String,List<LiveIconListVal>>> data;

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

    public List<LinkedHashMap<String, List<LiveIconListVal>>> getData() {
        return data;
    }

    public void setData(List<LinkedHashMap<String, List<LiveIconListVal>>> data) {
        this.data = data;
    }
}
