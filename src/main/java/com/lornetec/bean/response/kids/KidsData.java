/*
 * Typed kids response holding a url, an icon, a language list and genre groups in data, with the
 * JSON key "Recently Added" mapped to recently.
 */
package com.lornetec.bean.response.kids;

import com.google.gson.annotations.SerializedName;
import com.lornetec.bean.response.common.GenresBean;
import com.lornetec.bean.response.common.IconBean;
import com.lornetec.bean.response.common.LanguagesBean;

import java.util.List;

public class KidsData {

    @SerializedName("Recently Added")
    public List<String> recently;
    public String url;
    public IconBean icon;
    public List<LanguagesBean> languages;
    public List<GenresBean> data;


  }
