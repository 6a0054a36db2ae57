// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: the SDK-side ad request config made from an AdConfig2.
package com.bytedance.msdk.le.v.br;

import com.bytedance.msdk.api.v.le.uq.AdConfig2;

public class le {
    public final AdConfig2 config;

    public le(AdConfig2 config) {
        this.config = config;
    }
}
