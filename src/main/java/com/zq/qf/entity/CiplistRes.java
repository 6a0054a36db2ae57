/*
 * Response type whose data holds a version string and a list of strings; toString nests the inner
 * object's own text.
 */
package com.zq.qf.entity;

import java.util.List;

public class CiplistRes extends ResponseCode {
    @Override
    public String toString() {
        return "CiplistRes{" +
                "data=" + data +
                '}';
    }

    private IpLists data;

    public IpLists getData() {
        return data;
    }

    public void setData(IpLists data) {
        this.data = data;
    }

    public static class IpLists {
        public String lastVer;
        /**
         * May be null, in which case the inner toString prints ipList=null.
         */
        public List<String> ipList;

        @Override
        public String toString() {
            return "IpLists{" +
                    "lastVer='" + lastVer + '\'' +
                    ", ipList=" + ipList +
                    '}';
        }
    }
}
