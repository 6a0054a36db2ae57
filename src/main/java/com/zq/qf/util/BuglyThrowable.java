/*
 * Empty Throwable subclass with no members of its own; it only gives a distinct type.
 */
package com.zq.qf.util;

public class BuglyThrowable extends Throwable {
}
