/*
 * Typed live response with a url, an icon, a language list and genre groups in data; unlike
 * KidsData, it has no "Recently Added" field.
 */
package com.lornetec.bean.response.live;

import com.lornetec.bean.response.common.GenresBean;
import com.lornetec.bean.response.common.IconBean;
import com.lornetec.bean.response.common.LanguagesBean;

import java.util.List;

public class LiveData {
    public String url;
    public IconBean icon;
    public List<LanguagesBean> languages;
    public List<GenresBean> data;


  }
