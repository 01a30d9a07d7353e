/*
 * Plain holder whose field names are the answer's JSON keys, so each key fills the field of the
 * same name; EsportesData extends it and orders by start.
 */
package com.lornetec.bean.channel;

/**
 * One programme of player_api.php's get_simple_data_table listing ("epg_listings"). title and
 * description arrive Base64-encoded; start and end are "yyyy-MM-dd HH:mm:ss" in the server's time
 * zone; has_archive is 1 when the programme can be replayed.
 */
public class EpgSimpleData {

    private String id;
    private String epg_id;
    private String title;
    private String lang;
    private String start;
    private String end;
    private String description;
    /**
     * channel_id is text here, while EsportesData keeps a separate int channel_int_id for the
     * channel.
     */
    private String channel_id;
    /**
     * Both timestamps stay text, unlike start and end, whose fixed format lets them be compared as
     * strings.
     */
    private String start_timestamp;
    private String stop_timestamp;
    /**
     * An int that stays 0 when the key is absent, which reads the same as a programme with no
     * archive.
     */
    private int has_archive;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEpg_id() {
        return epg_id;
    }

    public void setEpg_id(String epg_id) {
        this.epg_id = epg_id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the Base64 text as given; nothing here decodes it.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Text order is time order only because every value has the same fixed width and time zone,
     * e.g. "... 09:30:00" sorts before "... 10:15:00" because '0' is less than '1' at the first
     * hour digit.
     */
    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getStart_timestamp() {
        return start_timestamp;
    }

    public void setStart_timestamp(String start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public String getStop_timestamp() {
        return stop_timestamp;
    }

    public void setStop_timestamp(String stop_timestamp) {
        this.stop_timestamp = stop_timestamp;
    }

    public int getHas_archive() {
        return has_archive;
    }

    public void setHas_archive(int has_archive) {
        this.has_archive = has_archive;
    }
}
