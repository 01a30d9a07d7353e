/*
 * Holds the inner payload of an episode URL reply in Realm: an id, a cmd string, a load string and
 * an error string, each with a plain get/set pair.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;

public class JsEpisodeUrlResponse extends RealmObject {

    private String id;
    private String cmd;
    private String load;
    /**
     * Kept alongside cmd with no link between them; setting one never clears the other, so callers
     * decide which to read.
     */
    private String error;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
