/*
 * One language entry; the constructor sets id, area and url together, and the fields stay public
 * and writable.
 */
package com.lornetec.bean.response.common;

public class LanguagesBean {
    public LanguagesBean(String id, String area, String url) {
        this.id = id;
        this.area = area;
        this.url = url;
    }

    public String id;
    public String area;
    public String url;
}
