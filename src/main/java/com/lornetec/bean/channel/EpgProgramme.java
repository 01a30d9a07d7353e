package com.lornetec.bean.channel;

/**
 * A &lt;programme start stop channel&gt; entry of the XMLTV guide with its title and desc. start and
 * stop are kept as the parser formats them.
 */
public class EpgProgramme {

    private String start;
    private String stop;
    private String channel;
    private String title;
    private String desc;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
