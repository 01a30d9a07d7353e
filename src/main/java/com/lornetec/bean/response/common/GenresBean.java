/*
 * Gson-mapped genre group holding a title, an icon string and a list of string entries.
 */
package com.lornetec.bean.response.common;

import java.util.List;

public class GenresBean {
    public String title;

    public String icon;

    public List<String> list;
}
