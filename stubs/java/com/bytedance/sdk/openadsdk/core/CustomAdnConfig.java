// Stand-in for the closed CSJ ad SDK's custom-network table: which loader classes serve a slot.
// Read from the "custom_adn" array of the mediation config kept in the app.
package com.bytedance.sdk.openadsdk.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CustomAdnConfig {
    public static class Entry {
        public final String codeId;
        public final String className;
        public final String adnSlotId;
        public final String customJson;
        public final int biddingType;

        Entry(String codeId, String className, String adnSlotId, String customJson, int biddingType) {
            this.codeId = codeId;
            this.className = className;
            this.adnSlotId = adnSlotId;
            this.customJson = customJson;
            this.biddingType = biddingType;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public CustomAdnConfig(JSONObject local) {
        JSONArray list = local == null ? null : local.optJSONArray("custom_adn");
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o == null || o.optString("class_name").isEmpty()) {
                continue;
            }
            entries.add(new Entry(o.optString("code_id"), o.optString("class_name"),
                    o.optString("adn_slot_id"), o.optString("custom_json"), o.optInt("bidding_type")));
        }
    }

    /** The entries for a slot whose class is a kind of base; in config order. */
    public List<Entry> forSlot(String codeId, Class<?> base) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : entries) {
            if (!e.codeId.equals(codeId == null ? "" : codeId)) {
                continue;
            }
            try {
                if (base.isAssignableFrom(Class.forName(e.className))) {
                    out.add(e);
                }
            } catch (ClassNotFoundException ignored) {
                // a class the app does not carry serves no slot
            }
        }
        return out;
    }
}
