// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: the mediation side's ad request settings, read into AdConfig2
// (le() ad type, br() width, v() timeout, cw() height, sp() orientation, o() second timeout, zh()
// duration, nl() max count, uq() image size, eq() refresh interval, n() bitrate, go() frame rate,
// b() extras).
package com.bytedance.sdk.openadsdk.mediation.ad.le.br.le;

import java.util.Map;

public interface v {
    int le();

    int br();

    int v();

    int cw();

    int sp();

    int o();

    int zh();

    int nl();

    int uq();

    int eq();

    int n();

    int go();

    Map<String, Integer> b();
}
