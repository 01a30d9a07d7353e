package com.lornetec.bean.response.series;

/**
 * One series of a genre list: its name and icon.
 */
public class SeriesProperties {

    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
