/*
 * Mutable snapshot of connectivity checks. It records whether the network, a cached host, the last
 * host, a CDN and baidu are reachable, plus an online host string and the HostsV2 host data.
 * Instances start optimistic, with network and baidu reachability true and the CDN and last-host
 * flags false. They are filled either through the eight-argument constructor or one setter at a
 * time.
 */
package com.zq.qf.entity;

public class HostModel {

    public HostModel() {
    }

    /**
     * Sets only the network flag; every other field keeps its default.
     */
    public HostModel(boolean networkAvailable) {
        this.netWorkAvailable = networkAvailable;
    }

    /**
     * Argument onlineHost lands in onlineAvailableHost and baidu in baiduReachable.
     * lastHostAvailable and cdnAvailable take the given values, replacing their false defaults.
     */
    public HostModel(boolean netWorkAvailable, String cacheHost, boolean cacheHostReachable, HostsV2 host, boolean lastHostAvailable, boolean cdnAvailable, String onlineHost, boolean baidu) {
        this.netWorkAvailable = netWorkAvailable;
        this.cacheHost = cacheHost;
        this.cacheHostReachable = cacheHostReachable;
        this.host = host;
        this.lastHostAvailable = lastHostAvailable;
        this.cdnAvailable = cdnAvailable;
        this.onlineAvailableHost = onlineHost;
        baiduReachable = baidu;

    }

    public boolean isLastHostAvailable() {
        return lastHostAvailable;
    }

    public void setLastHostAvailable(boolean lastHostAvailable) {
        this.lastHostAvailable = lastHostAvailable;
    }

    /**
     * Same field as isNetworkAvailable further down; both spellings read and write
     * netWorkAvailable.
     */
    public boolean isNetWorkAvailable() {
        return netWorkAvailable;
    }

    public void setNetWorkAvailable(boolean netWorkAvailable) {
        this.netWorkAvailable = netWorkAvailable;
    }

    public String getOnlineAvailableHost() {
        return onlineAvailableHost;
    }

    public void setOnlineAvailableHost(String onlineAvailableHost) {
        this.onlineAvailableHost = onlineAvailableHost;
    }

    public boolean isCacheHostReachable() {
        return cacheHostReachable;
    }

    public String getCacheHost() {
        return cacheHost;
    }

    /**
     * 缓存的host是否可用
     */
    private boolean cacheHostReachable;
    /**
     * 缓存host
     */
    private String cacheHost;
    /**
     * 网络是否可用
     */

    boolean netWorkAvailable = true;
    /**
     * The network flag declared just above lacks private, so same-package code can write it
     * without going through either setter.
     */
    private boolean cdnAvailable = false;

    private String onlineAvailableHost;
    private boolean lastHostAvailable = false;
    /**
     * 百度是否可达
     */
    private boolean baiduReachable = true;

    /**
     * lastHostAvailable is left out of this text, so two models that differ only there print
     * alike.
     */
    @Override
    public String toString() {
        return "HostModel{" +
                "cacheHost='" + cacheHost + '\'' +
                ", cacheHostReachable=" + cacheHostReachable +
                ", networkAvailable=" + netWorkAvailable +
                ", cdnAvailable=" + cdnAvailable +
                ", onlineHost='" + onlineAvailableHost + '\'' +
                ", baiduReachable=" + baiduReachable +
                ", host=" + host +
                '}';
    }

    public void setCacheHost(String cacheHost) {
        this.cacheHost = cacheHost;
    }

    public void setCacheHostReachable(boolean cacheHostReachable) {
        this.cacheHostReachable = cacheHostReachable;
    }

    /**
     * Null unless it was passed to the full constructor or set here.
     */
    public HostsV2 getHost() {
        return host;
    }

    public void setHost(HostsV2 host) {
        this.host = host;
    }

    public boolean isNetworkAvailable() {
        return netWorkAvailable;
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        this.netWorkAvailable = networkAvailable;
    }

    public boolean isBaiduReachable() {
        return baiduReachable;
    }

    public void setBaiduReachable(boolean baiduReachable) {
        this.baiduReachable = baiduReachable;
    }

    public boolean isCdnAvailable() {
        return cdnAvailable;
    }

    public void setCdnAvailable(boolean cdnAvailable) {
        this.cdnAvailable = cdnAvailable;
    }

    /**
     * 服务器返回的域名信息
     */
    private HostsV2 host;
}
