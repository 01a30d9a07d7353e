package com.lornetec;

/**
 * One app of the mall catalogue (&lt;app id&gt;&lt;label/&gt;&lt;icon/&gt;&lt;apk/&gt;&lt;/app&gt;); id is the tab it is
 * listed under.
 */
public class DataBean {

    private Integer id;
    private String label;
    private String icon;
    private String apk;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getApk() {
        return apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }
}
