/*
 * Enumerates four host states: cache, loading, loadSuccess and loadFail.
 */
package com.zq.qf.entity;

public enum HostEvent {
    cache,loading, loadSuccess, loadFail,
}
