/*
 * Request body for activation, turned into JSON by Gson. The protected fields use short wire names
 * from @SerializedName and start as empty strings. The key, mac, firstlaunch and dashboard fields
 * go out under their own field names, and sn and udid are renamed.
 */
package com.lornetec.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * Activation request parameters:
 * <p>
 * key, mac
 * <p>
 * sn – device serial number
 * <p>
 * udid – unique device ID
 * <p>
 * firstlaunch
 */
public class Activation {
    /**
     * Each protected field starts as "", so it is written as an empty string even when never set,
     * whereas Gson by default drops fields that are null.
     */
    @SerializedName("prtl")
    protected String protocol = "";

    @SerializedName("devpx")
    protected String devicePrefix = "";

    @SerializedName("hwv")
    protected String hardwareVersion = "";

    @SerializedName("swv")
    protected String softwareVersion = "";

    @SerializedName("usr")
    protected String userName = "";

    @SerializedName("pwd")
    protected String password = "";

    protected String dashboard = "";

    /**
     * key and mac have no initial value and stay null until their setters are called.
     */
    private String key;
    private String mac;

    @SerializedName("sn")
    private String deviceSerialNo;
    @SerializedName("udid")
    private String uniqueDeviceId;

    private String firstlaunch;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceSerialNo() {
        return deviceSerialNo;
    }

    public void setDeviceSerialNo(String deviceSerialNo) {
        this.deviceSerialNo = deviceSerialNo;
    }

    public String getUniqueDeviceId() {
        return uniqueDeviceId;
    }

    public void setUniqueDeviceId(String uniqueDeviceId) {
        this.uniqueDeviceId = uniqueDeviceId;
    }

    public String getFirstlaunch() {
        return firstlaunch;
    }

    public void setFirstlaunch(String firstlaunch) {
        this.firstlaunch = firstlaunch;
    }
}
