/*
 * Holds the custom adapter JSON parsed by JsonParser2, with keys appid, drawtype, pd and type
 * mapped by JsonKey onto fields that the loaders read through getters.
 */
package com.my.adpoymer.adapter.csj;

import com.my.adpoymer.json.JsonKey;

public class CustomEntry {
    @JsonKey(key = "appid")
    private String appid;
    @JsonKey(key = "drawtype")
    private int drawtype;
    @JsonKey(key = "pd")
    private int pd;
    @JsonKey(key = "type")
    private int type;

    public String getAppid() {
        return this.appid;
    }

    public int getDrawtype() {
        return this.drawtype;
    }

    public int getPd() {
        return this.pd;
    }

    public int getType() {
        return this.type;
    }
}
