/*
 * Represents one video-on-demand item both as a Realm record keyed by vod_id and as a Parcelable,
 * so the same class can be stored and also passed between Android components. Getters and setters
 * only read and assign fields. writeToParcel flattens every field into a Parcel, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in the same order and with the same
 * types; that shared order is the only thing linking the two sides. A copy rebuilt from a Parcel
 * is a new unmanaged object, not tied to any Realm.
 */
package com.lornetec.iptv.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class VodProgramEntity extends RealmObject implements Parcelable {
    /**
     * Realm keeps this key unique; it is exposed through getId and setId rather than under its own
     * field name.
     */
    @PrimaryKey
    private int vod_id;
    private String vod_streaming_url;
    private String vod_name;
    private String vod_show_name;
    private String stream_type;//流类型
    private String vod_logo;

    private String vod_group_name;
    private int vod_type_id;
    /**
     * Read and written through getTVserial and setTVserial; across a Parcel it travels as a single
     * byte.
     */
    private boolean isTVserial;
    /**
     * This and the next two fields are reached through getVod_playdate, getVod_playtime and
     * getVod_playNum and their setters, and all three stay as unparsed strings.
     */
    private String playdate;
    private String playtime;
    private String playNum;
    private String container_extension;
    private String vod_stream_type;

    private int fav;
    private String rating;
    private String added;
    private String duration;

    private String genre;
    private String releasedate;
    private String director;
    private String plot;
    private String cast;

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    /**
     * Realm needs this public no-argument constructor to create instances when reading records
     * back.
     */
    public VodProgramEntity(){}
    /**
     * Parcels carry no field names, so each read here must match writeToParcel in position and
     * type; reading one value out of place shifts every later field, for example swapping the
     * group name and stream type reads would put each value into the other's field.
     */
    protected VodProgramEntity(Parcel in) {

        this.vod_id = in.readInt();
        this.vod_streaming_url = in.readString();
        this.vod_name = in.readString();
        this.vod_show_name = in.readString();
        this.vod_group_name=in.readString();
        this.stream_type =in.readString();
        this.vod_logo = in.readString();
        this.vod_type_id=in.readInt();
        // writeToParcel stores 1 for true and 0 for false; any nonzero byte is read as true.
        this.isTVserial =in.readByte() != 0;
        this.playdate =in.readString();
        this.playtime=in.readString();
        this.playNum =in.readString();
        this.container_extension=in.readString();
        this.vod_stream_type =in.readString();

        // fav is the one int among the later strings, so it must stay a readInt to match the
        // writeInt on the writing side.
        this.fav =in.readInt();
        this.rating =in.readString();

        this.added =in.readString();
        this.duration =in.readString();
        this.genre =in.readString();
        this.releasedate =in.readString();
        this.director =in.readString();
        this.plot =in.readString();
        this.cast =in.readString();
    }
    public String getVod_streaming_url() {
        return vod_streaming_url;
    }

    public void setVod_streaming_url(String vod_streaming_url) {
        this.vod_streaming_url = vod_streaming_url;
    }

    public String getVod_name() {
        return vod_name;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public String getVod_show_name() {
        return vod_show_name;
    }

    public void setVod_show_name(String vod_show_name) {
        this.vod_show_name = vod_show_name;
    }

    public String getVod_group_name() {
        return vod_group_name;
    }

    public void setVod_group_name(String vod_group_name) {
        this.vod_group_name = vod_group_name;
    }

    public String getStream_type() {
        return stream_type;
    }

    /**
     * Despite its parameter name, this writes stream_type.
     */
    public void setStream_type(String tvg_type_name) {
        this.stream_type = tvg_type_name;
    }

    public String getVod_logo() {
        return vod_logo;
    }

    public void setVod_logo(String vod_logo) {
        this.vod_logo = vod_logo;
    }

    public int getId() {
        return vod_id;
    }

    public void setId(int vod_id) {
        this.vod_id = vod_id;
    }

    public int getVod_type_id() {
        return vod_type_id;
    }

    public void setVod_type_id(int vod_type_id) {
        this.vod_type_id = vod_type_id;
    }

    public boolean getTVserial() {
        return isTVserial;
    }

    public void setTVserial(boolean TVserial) {
        isTVserial = TVserial;
    }

    public String getVod_playdate() {
        return playdate;
    }

    public void setVod_playdate(String vod_playdate) {
        this.playdate = vod_playdate;
    }

    public String getVod_playtime() {
        return playtime;
    }

    public void setVod_playtime(String vod_playtime) {
        this.playtime = vod_playtime;
    }

    public String getVod_playNum() {
        return playNum;
    }

    public void setVod_playNum(String vod_playNum) {
        this.playNum = vod_playNum;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public void setContainer_extension(String container_extension) {
        this.container_extension = container_extension;
    }

    public String getVod_stream_type() {
        return vod_stream_type;
    }

    public void setVod_stream_type(String vod_stream_type) {
        this.vod_stream_type = vod_stream_type;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which holds here since only ints,
        // strings and one byte are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.vod_id);
        dest.writeString(this.vod_streaming_url);
        dest.writeString(this.vod_name);
        dest.writeString(this.vod_show_name);
        dest.writeString(this.vod_group_name);
        dest.writeString(this.stream_type);
        dest.writeString(this.vod_logo);
        dest.writeInt(this.vod_type_id);
        // The boolean is packed as a byte, 1 or 0, and decoded by the != 0 test in the Parcel
        // constructor.
        dest.writeByte((byte) (this.isTVserial ? 1 : 0));
        dest.writeString(this.playdate);
        dest.writeString(this.playtime);
        dest.writeString(this.playNum);
        dest.writeString(this.container_extension);
        dest.writeString(this.vod_stream_type);

        dest.writeInt(this.fav);
        dest.writeString(this.rating);

        dest.writeString(this.added);
        dest.writeString(this.duration);
        dest.writeString(this.genre);
        dest.writeString(this.releasedate);
        dest.writeString(this.director);
        dest.writeString(this.plot);
        dest.writeString(this.cast);
    }

    /**
     * Android finds this public static field by name when unparcelling; createFromParcel delegates
     * to the protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<VodProgramEntity> CREATOR = new Parcelable.Creator<VodProgramEntity>() {
        @Override
        public VodProgramEntity createFromParcel(Parcel source) {
            return new VodProgramEntity(source);
        }

        @Override
        public VodProgramEntity[] newArray(int size) {
            return new VodProgramEntity[size];
        }
    };
}
