/*
 * Series icon group made of an icon string and a list of maps, each mapping a key to lists of
 * string-to-string maps.
 */
package com.lornetec.bean.response.series;

import java.util.LinkedHashMap;
import java.util.List;

public class SeriesIconListVal {

    private String icon;
    /**
     * A single string is reached through list.get(i).get(key).get(j).get(name).
     */
    private List<LinkedHashMap<String,List<LinkedHashMap<String,String>>>> list;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<LinkedHashMap<String, List<LinkedHashMap<String, String>>>> getList() {
        return list;
    }

    public void setList(List<LinkedHashMap<String, List<LinkedHashMap<String, String>>>> list) {
        this.list = list;
    }
}
