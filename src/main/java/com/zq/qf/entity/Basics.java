/*
 * Response type adding a cid string and an int saveType to the inherited ResponseCode fields;
 * saveType is 0 until set, and toString prints only these two fields.
 */
package com.zq.qf.entity;

public class Basics extends ResponseCode {

    private String cid;
    private int saveType;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getSaveType() {
        return saveType;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    @Override
    public String toString() {
        return "Basics{" +
                "cid='" + cid + '\'' +
                ", saveType=" + saveType +
                '}';
    }
}
