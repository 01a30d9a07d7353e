/*
 * Plain holder for a background string, an APK download string and an integer version code, each
 * with a getter and setter.
 */
package com.lornetec;

public class Worldtv {
    private String background;
    private String apkDown;
    private int versionCode;

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground() {
        return background;
    }

    public void setApkDown(String apkDown) {
        this.apkDown = apkDown;
    }

    public String getApkDown() {
        return apkDown;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
