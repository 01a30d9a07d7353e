/*
 * Typed series response with a url, an icon, languages, "Recently Added" strings and a flat list
 * of SeriesGenres, each a title with SeriesProperties.
 */
package com.lornetec.bean.response.series;

import com.google.gson.annotations.SerializedName;
import com.lornetec.bean.response.common.IconBean;
import com.lornetec.bean.response.common.LanguagesBean;

import java.util.List;

public class SeriesData {

    @SerializedName("Recently Added")
    public List<String> recently;
    public String url;
    public IconBean icon;
    public List<LanguagesBean> languages;
    public List<SeriesGenres> data;


    public static class SeriesGenres {
        public String title;
        public List<SeriesProperties> genresList;
    }
}
