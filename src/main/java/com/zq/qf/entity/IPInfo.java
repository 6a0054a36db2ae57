package com.zq.qf.entity;

/**
 * Where the device's public address is: the address, its carrier, region and city.
 */
public class IPInfo {
    private String ip;
    private String isp;
    private String regionName;
    private String city;

    public IPInfo(String ip, String isp, String regionName) {
        this.ip = ip;
        this.isp = isp;
        this.regionName = regionName;
    }

    public String getIp() {
        return ip;
    }

    public String getIsp() {
        return isp;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return "IPInfo{ip=" + ip + ", isp=" + isp + ", regionName=" + regionName + ", city=" + city + "}";
    }
}
