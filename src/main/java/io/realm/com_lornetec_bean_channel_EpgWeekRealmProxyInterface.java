/*
 * Realm accessors for an EpgWeek item: an int today plus the f_human and f_mysql strings.
 */
package io.realm;

public interface com_lornetec_bean_channel_EpgWeekRealmProxyInterface {
    public int realmGet$today();
    public String realmGet$f_human();
    public String realmGet$f_mysql();
    public void realmSet$today(int value);
    public void realmSet$f_human(String value);
    public void realmSet$f_mysql(String value);
}
