package com.lornetec.bean.response.live;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One genre tile of the live data: its icon and the channels listed under it.
 */
public class LiveIconListVal {

    private String icon;
    private List<LinkedHashMap<String, String>> list;
}
