/*
 * Typed movies response with a url, a language list and data as a list of lists of MovieGenres,
 * each pairing a title with its MovieProperties.
 */
package com.lornetec.bean.response.movies;

import com.lornetec.bean.response.common.LanguagesBean;

import java.util.List;

public class MovieData {
    public String url;
    public List<LanguagesBean> languages;
    public List<List<MovieGenres>> data;


    public static class MovieGenres {
        public String title;
        public List<MovieProperties> genresList;
    }
}
