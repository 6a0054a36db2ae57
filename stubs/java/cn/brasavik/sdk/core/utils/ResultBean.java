// Stand-in for the brasavik ad SDK's bid data of a loaded ad (cn.brasavik.sdk.core.utils.ResultBean, closed SDK).
package cn.brasavik.sdk.core.utils;

public class ResultBean {
    private final String ecpm;
    private final int price;

    public ResultBean(String ecpm, int price) {
        this.ecpm = ecpm;
        this.price = price;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getPrice() {
        return price;
    }
}
