/*
 * Icon reference with a url and an ext string, filled by Gson using the field names.
 */
package com.lornetec.bean.response.common;

public class IconBean {
    public String url;
    public String ext;
}
