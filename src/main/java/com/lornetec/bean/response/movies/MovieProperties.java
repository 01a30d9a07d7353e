package com.lornetec.bean.response.movies;

/**
 * One movie of a genre list: its name and icon.
 */
public class MovieProperties {

    private String name;
    private String icon;
}
