/*
 * Marker event; its only field, a self-typed reference, stays null after construction.
 */
package com.zq.qf.event;

public class HostChangeEvent {

    public HostChangeEvent hostChangeEvent;

    public HostChangeEvent() {

    }
}
