package com.lornetec.bean.channel;

/**
 * A match of the Esportes screen: a get_simple_data_table programme together with the channel that
 * shows it (its int id, logo, name and number), whether it is on now and whether it is booked.
 */
public class EsportesData extends EpgSimpleData implements Comparable<EsportesData> {

    private int now_playing;
    private int channel_int_id;
    private String logo;
    private String tvg_name;
    private int num;
    private int book;

    public int getNow_playing() {
        return now_playing;
    }

    public void setNow_playing(int now_playing) {
        this.now_playing = now_playing;
    }

    public int getChannel_int_id() {
        return channel_int_id;
    }

    public void setChannel_int_id(int channel_int_id) {
        this.channel_int_id = channel_int_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTvg_name() {
        return tvg_name;
    }

    public void setTvg_name(String tvg_name) {
        this.tvg_name = tvg_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getBook() {
        return book;
    }

    public void setBook(int book) {
        this.book = book;
    }

    /**
     * Earlier start first. start is "yyyy-MM-dd HH:mm:ss", so text order is time order.
     */
    @Override
    public int compareTo(EsportesData o) {
        return getStart().compareTo(o.getStart());
    }
}
