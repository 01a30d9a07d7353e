/*
 * Plain holder of one guide channel; its id is the value a programme's channel attribute refers
 * to.
 */
package com.lornetec.bean.channel;

/**
 * A &lt;channel id="..."&gt;&lt;display-name&gt;...&lt;/display-name&gt; entry of the XMLTV guide.
 */
public class EpgChannel {

    private String id;
    /**
     * The underscore name stands for the display-name element.
     */
    private String display_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}
