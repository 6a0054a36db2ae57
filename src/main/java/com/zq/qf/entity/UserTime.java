/*
 * Response carrying two long totals, totalTime and totalBean, and an int firstBuy, all zero until
 * set.
 */
package com.zq.qf.entity;

public class UserTime extends ResponseCode {
    private long totalTime;
    private long totalBean;
    private int firstBuy;

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getTotalBean() {
        return totalBean;
    }

    public void setTotalBean(long totalBean) {
        this.totalBean = totalBean;
    }

    public int getFirstBuy() {
        return firstBuy;
    }

    public void setFirstBuy(int firstBuy) {
        this.firstBuy = firstBuy;
    }

    @Override
    public String toString() {
        // Reads code and msg directly from ResponseCode, so those inherited fields are accessible
        // here, and interleaves them with this class's own fields.
        return "UserTime{" +
                "code=" + code +
                ", totalTime=" + totalTime +
                ", totalBean=" + totalBean +
                ", msg='" + msg + '\'' +
                ", firstBuy=" + firstBuy +
                '}';
    }
}
