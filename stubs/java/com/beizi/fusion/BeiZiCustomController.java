// Stand-in for the BeiZi SDK's com.beizi.fusion.BeiZiCustomController (the app's privacy switches handed to BeiZis.init).
package com.beizi.fusion;

public abstract class BeiZiCustomController {
    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isCanUseAppList() {
        return false;
    }

    public String getDevOaid() {
        return "";
    }
}
