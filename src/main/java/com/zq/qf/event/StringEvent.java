/*
 * Event carrying one public String, msg, which is null until assigned.
 */
package com.zq.qf.event;

public class StringEvent {
    public String msg;//事件携带值
}
