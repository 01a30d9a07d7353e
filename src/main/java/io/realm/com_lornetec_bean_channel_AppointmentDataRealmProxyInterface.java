/*
 * Realm accessor pairs for an appointment record: an int channel_id and the title, start, end and
 * proName strings, each with a matching setter.
 */
package io.realm;

public interface com_lornetec_bean_channel_AppointmentDataRealmProxyInterface {
    public int realmGet$channel_id();
    public String realmGet$title();
    public String realmGet$start();
    public String realmGet$end();
    public String realmGet$proName();
    public void realmSet$channel_id(int value);
    public void realmSet$title(String value);
    public void realmSet$start(String value);
    public void realmSet$end(String value);
    public void realmSet$proName(String value);
}
