/*
 * Marks methods with a long value, default 2000, kept at runtime so reflection can read it.
 */
package com.zq.qf.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ThrottleClick {
    long value() default 2000;
}
