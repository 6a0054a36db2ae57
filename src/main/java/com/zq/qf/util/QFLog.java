package com.zq.qf.util;

/**
 * One entry of the in-app debug log.
 */
public class QFLog {
}
