/*
 * Loosely typed series response read through getters and setters. url, icon and languages are
 * lists of string maps, and "Recently Added" items stay as raw Gson JsonObject trees. data nests
 * one level deeper than the kids and live versions: each map goes from a key to lists of maps, and
 * each of those maps a key to SeriesIconListVal lists.
 */
package com.lornetec.bean.response.series;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SeriesResultVal {

    /**
     * HashMap loses key order, while the other map sections are LinkedHashMap and keep the parsed
     * order.
     */
    private List<HashMap<String,String>> url;
    private List<LinkedHashMap<String,String>> icon;
    private List<LinkedHashMap<String,String>> languages;
    /**
     * JsonObject keeps each item as an untyped JSON tree, so callers read its members by name.
     */
    @SerializedName("Recently Added")
    private List<JsonObject> recently;
    /**
     * One icon group is reached as data.get(i).get(outerKey).get(j).get(innerKey).get(k).
     */
    private List<LinkedHashMap<String,List<LinkedHashMap<String,List<SeriesIconListVal>>>>> data;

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

    public List<JsonObject> getRecently() {
        return recently;
    }

    public void setRecently(List<JsonObject> recently) {
        this.recently = recently;
    }

    public List<LinkedHashMap<String, List<LinkedHashMap<String, List<SeriesIconListVal>>>>> getData() {
        return data;
    }

    public void setData(List<LinkedHashMap<String, List<LinkedHashMap<String, List<SeriesIconListVal>>>>> data) {
        this.data = data;
    }
}
