/*
 * Empty event type; an instance carries no data, only its class.
 */
package com.zq.qf.event;

public class UserEvent {
}
