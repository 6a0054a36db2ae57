// Stand-in for the JD ad SDK's com.jd.ad.sdk.bl.initsdk.JADPrivateController (the app's privacy switches handed to the JD SDK).
package com.jd.ad.sdk.bl.initsdk;

import com.jd.ad.sdk.dl.baseinfo.JADLocation;

public abstract class JADPrivateController {
    public boolean isCanUseLocation() {
        return false;
    }

    public JADLocation getLocation() {
        return null;
    }

    public boolean isCanUseIP() {
        return false;
    }

    public String getIP() {
        return "";
    }

    public String getOaid() {
        return "";
    }
}
