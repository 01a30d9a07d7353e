package com.lornetec.bean.response.kids;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One genre tile of the kids data: its icon and the items listed under it.
 */
public class KidsIconListVal {

    private String icon;
    private List<LinkedHashMap<String, String>> list;
}
